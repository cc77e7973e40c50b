// Stand-in for Forge's LivingFallEvent: an entity landing; cancel it or change the damage multiplier.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class LivingFallEvent extends Event {
    private final LivingEntity entity;
    /**
     * Fixed here, unlike Forge's, whose setDistance lets a listener change the fall distance.
     */
    private final float distance;
    private float damageMultiplier;

    public LivingFallEvent(LivingEntity entity, float distance, float damageMultiplier) {
        this.entity = entity;
        this.distance = distance;
        this.damageMultiplier = damageMultiplier;
    }

    @Override public boolean isCancelable() { return true; }
    public LivingEntity getEntity() { return entity; }
    public float getDistance() { return distance; }
    public float getDamageMultiplier() { return damageMultiplier; }
    public void setDamageMultiplier(float value) { damageMultiplier = value; }
}
