// Stand-in for Minecraft's ParticleOptions: what a spawned particle looks like.
package net.minecraft.core.particles;

public interface ParticleOptions {
    ParticleType<?> m_6012_(); // getType

    /** Stand-in: the id printed in [particle] lines. */
    default String describe() {
        return m_6012_().id;
    }
}
