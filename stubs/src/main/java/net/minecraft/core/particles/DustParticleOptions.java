// Stand-in for Minecraft's DustParticleOptions: coloured dust (printed as minecraft:dust).
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {
    private static final ParticleType<DustParticleOptions> DUST = new ParticleType<>("dust");

    public DustParticleOptions(Vector3f color, float scale) { }
    @Override public ParticleType<?> m_6012_() { return DUST; }
}
