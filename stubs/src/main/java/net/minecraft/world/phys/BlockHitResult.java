// Stand-in for Minecraft's BlockHitResult: a ray cast that hit a block face, or missed.
package net.minecraft.world.phys;

import net.minecraft.core.*;

public class BlockHitResult extends HitResult {
    private final Direction direction;
    private final BlockPos pos;
    private boolean miss;

    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos) {
        super(location);
        this.direction = direction;
        this.pos = pos;
    }

    public static BlockHitResult m_82426_(Vec3 location, Direction direction, BlockPos pos) { // miss
        BlockHitResult r = new BlockHitResult(location, direction, pos);
        r.miss = true;
        return r;
    }

    public BlockPos m_82425_() { return pos; } // getBlockPos
    public Direction m_82434_() { return direction; } // getDirection
    @Override public Type m_6662_() { return miss ? Type.MISS : Type.BLOCK; }
}
