// Stand-in for GeckoLib's SingletonGeoAnimatable: one object (an item) animated per instance id; triggers from the server reach the client.
package software.bernie.geckolib.animatable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Out;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.GeckoLib;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
        GeckoLib.registerSynced(animatable);
    }

    /** On the server it is sent to the client (refused unless registered as synced); the client's controller for that id plays it. */
    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        if (!relatedEntity.m_9236_().f_46443_) {
            if (!GeckoLib.syncs(this)) {
                Out.line("anim", "error: " + getClass().getSimpleName() + " is not a synced animatable, " + animName + " not sent");
                return;
            }
            if (Minecraft.m_91087_().f_91073_ == null) return;
        }
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }
}
