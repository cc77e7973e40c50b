// Stand-in for Minecraft's SoundType: the sounds of a block material (only breaking is played).
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone"), WOOD = new SoundType("wood"), GRASS = new SoundType("grass"),
            GRAVEL = new SoundType("gravel"), GLASS = new SoundType("glass"), METAL = new SoundType("metal");
    private final SoundEvent breakSound;

    public SoundType(String material) { breakSound = SoundEvent.m_262824_(new ResourceLocation("block." + material + ".break")); }
    public SoundEvent m_56775_() { return breakSound; } // getBreakSound
}
