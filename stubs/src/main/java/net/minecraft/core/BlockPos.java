// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

import java.util.*;

public class BlockPos {
    public static final BlockPos f_121853_ = new BlockPos(0, 0, 0); // ZERO
    private final int x, y, z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static BlockPos m_274561_(double x, double y, double z) { // containing
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int m_123341_() { return x; } // getX
    public int m_123342_() { return y; } // getY
    public int m_123343_() { return z; } // getZ
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(x + dx, y + dy, z + dz); } // offset
    public BlockPos m_7494_() { return m_7918_(0, 1, 0); } // above
    public BlockPos m_121945_(Direction d) { return m_7918_(d.x, d.y, d.z); } // relative

    /**
     * This builds a list of new positions, unlike Minecraft, which reuses one mutable position
     * across the whole iteration.
     */
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) { // betweenClosed
        List<BlockPos> out = new ArrayList<>();
        for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++)
            for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++)
                for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) out.add(new BlockPos(x, y, z));
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlockPos p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (x * 31 + y) * 31 + z;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
