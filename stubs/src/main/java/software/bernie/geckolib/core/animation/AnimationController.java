// Stand-in for GeckoLib's AnimationController: named triggerable animations, checked against the model's animation json when triggered.
package software.bernie.geckolib.core.animation;

import java.util.*;
import net.minecraft.client.main.Out;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.GeoItemRenderer;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();

    /**
     * transitionTicks and handler are ignored, so the stub never blends between animations or runs
     * the state predicate the way GeckoLib's controller does.
     */
    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public AnimationController<T> triggerableAnim(String animName, RawAnimation animation) {
        triggerableAnimations.put(animName, animation);
        return this;
    }

    /** Plays a triggerable animation if every animation it names is in the model's animation json; prints what happened. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void tryTriggerAnimation(String animName, long id) {
        RawAnimation animation = triggerableAnimations.get(animName);
        if (animation == null) {
            Out.line("anim", "error: " + name + " has no triggerable animation " + animName);
            return;
        }
        if (!(animatable instanceof Item item && IClientItemExtensions.of(item).getCustomRenderer() instanceof GeoItemRenderer<?> renderer)) {
            Out.line("anim", "error: no model to animate for " + animatable.getClass().getSimpleName());
            return;
        }
        GeoModel model = renderer.getGeoModel();
        Set<String> known = model.animationNames(animatable);
        for (String stage : animation.animationNames()) {
            if (!known.contains(stage)) {
                Out.line("anim", "error: animation " + stage + " not found in " + model.getAnimationResource(animatable));
                return;
            }
        }
        // This only prints the trigger, unlike GeckoLib, which queues the animation and then plays
        // it.
        Out.line("anim", name + " " + animName + " (stack " + id + ")");
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
