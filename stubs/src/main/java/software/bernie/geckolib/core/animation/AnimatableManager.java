// Stand-in for GeckoLib's AnimatableManager: the controllers the animatable registers for one instance id.
package software.bernie.geckolib.core.animation;

import java.util.*;
import net.minecraft.client.main.Out;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    private final Map<String, AnimationController<?>> controllers = new LinkedHashMap<>();
    private final long id;

    public AnimatableManager(GeoAnimatable animatable, long id) {
        this.id = id;
        animatable.registerControllers(new ControllerRegistrar(controllers));
    }

    /**
     * When no controller has that name this prints an error, whereas GeckoLib's manager simply
     * does nothing.
     */
    public void tryTriggerAnimation(String controllerName, String animName) {
        AnimationController<?> controller = controllers.get(controllerName);
        if (controller == null) Out.line("anim", "error: no controller " + controllerName + ", " + animName + " not played");
        else controller.tryTriggerAnimation(animName, id);
    }

    public static final class ControllerRegistrar {
        private final Map<String, AnimationController<?>> controllers;

        ControllerRegistrar(Map<String, AnimationController<?>> controllers) {
            this.controllers = controllers;
        }

        public ControllerRegistrar add(AnimationController<?>... added) {
            for (AnimationController<?> c : added) controllers.put(c.getName(), c);
            return this;
        }
    }
}
