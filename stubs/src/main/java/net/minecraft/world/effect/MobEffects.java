// Stand-in for Minecraft's MobEffects: the status effects the mod applies.
package net.minecraft.world.effect;

public class MobEffects {
    public static final MobEffect f_19599_ = new MobEffect("minecraft:slowness"); // MOVEMENT_SLOWDOWN
    public static final MobEffect f_19610_ = new MobEffect("minecraft:blindness"); // BLINDNESS
}
