// Stand-in for Minecraft's RandomSource: a random number source.
package net.minecraft.util;

import java.util.Random;

public class RandomSource {
    private final Random r = new Random();

    public static RandomSource m_216327_() { return new RandomSource(); } // create
    public boolean m_188499_() { return r.nextBoolean(); } // nextBoolean
    public double m_188500_() { return r.nextDouble(); } // nextDouble
    public float m_188501_() { return r.nextFloat(); } // nextFloat
    public int m_188503_(int bound) { return r.nextInt(bound); } // nextInt
}
