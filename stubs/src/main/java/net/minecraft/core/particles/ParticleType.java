// Stand-in for Minecraft's ParticleType: a particle kind with its id (itself the options of a plain particle).
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> implements ParticleOptions {
    public final String id;

    public ParticleType(String id) { this.id = "minecraft:" + id; }
    @Override public ParticleType<?> m_6012_() { return this; }
}
