// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod plays, registered under minecraft:.
package net.minecraft.sounds;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class SoundEvents {
    private static final SoundEvent CAVE = reg("ambient.cave");
    /**
     * A plain Supplier here, where Minecraft's field is a registry Holder.
     */
    public static final Supplier<SoundEvent> f_11689_ = () -> CAVE; // AMBIENT_CAVE (a holder)
    public static final SoundEvent f_11837_ = reg("entity.elder_guardian.curse");
    public static final SoundEvent f_11841_ = reg("item.crossbow.loading_end");
    public static final SoundEvent f_11843_ = reg("item.crossbow.loading_start");
    public static final SoundEvent f_11850_ = reg("entity.enderman.scream");
    public static final SoundEvent f_11851_ = reg("entity.enderman.stare");
    public static final SoundEvent f_11852_ = reg("entity.enderman.teleport");
    public static final SoundEvent f_11913_ = reg("entity.generic.explode");
    public static final SoundEvent f_11937_ = reg("block.fire.extinguish");
    public static final SoundEvent f_12346_ = reg("item.shield.block");
    public static final SoundEvent f_12447_ = reg("block.stone.step");
    public static final SoundEvent f_12507_ = reg("entity.villager.no");
    public static final SoundEvent f_12508_ = reg("entity.villager.trade");
    public static final SoundEvent f_12556_ = reg("item.totem.use");
    public static final SoundEvent f_12601_ = reg("entity.wither.hurt");
    public static final SoundEvent f_12627_ = reg("block.wooden_door.open");

    private static SoundEvent reg(String id) {
        SoundEvent e = SoundEvent.m_262824_(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(e.m_11660_(), e);
        return e;
    }
}
