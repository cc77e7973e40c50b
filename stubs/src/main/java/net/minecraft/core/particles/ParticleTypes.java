// Stand-in for Minecraft's ParticleTypes: the vanilla particle kinds the mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<?> f_123744_ = new ParticleType<>("flame"); // FLAME
    public static final ParticleType<?> f_123748_ = new ParticleType<>("happy_villager"); // HAPPY_VILLAGER
    public static final ParticleType<?> f_123762_ = new ParticleType<>("smoke"); // SMOKE
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>("block"); // BLOCK
    public static final ParticleType<?> f_123812_ = new ParticleType<>("flash"); // FLASH
    public static final ParticleType<?> f_123813_ = new ParticleType<>("explosion"); // EXPLOSION
}
