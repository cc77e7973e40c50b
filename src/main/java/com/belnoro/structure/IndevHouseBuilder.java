package com.belnoro.structure;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * The Indev house: a 7x7 footprint from origin to origin + 6 on x and z, floor at origin's y,
 * walls three high, roof at y + 4. The door is at (3, 1, 0), the chest at (5, 1, 5).
 */
public class IndevHouseBuilder {

    /**
     * Searches square rings of growing size around center; the first column within the distances
     * whose top block is solid and not liquid is taken.
     */
    @Nullable
    public static BlockPos findSuitableSurface(ServerLevel level, BlockPos center, int minDistance, int maxDistance) {
        for (int r = minDistance; r <= maxDistance; r++) {
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    // Only the ring's edge; inner columns were tried with a smaller radius.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;
                    double dist = Math.sqrt(dx * dx + dz * dz);
                    if (dist < minDistance || dist > maxDistance) continue;

                    int x = center.m_123341_() + dx;
                    int z = center.m_123343_() + dz;
                    BlockPos surface = new BlockPos(x, level.m_6924_(Heightmap.Types.MOTION_BLOCKING, x, z) - 1, z);
                    BlockState state = level.m_8055_(surface);
                    if (!state.m_60795_() && !state.m_278721_()) {
                        return surface;
                    }
                }
            }
        }
        return null;
    }

    public static void buildHouse(ServerLevel level, BlockPos origin) {
        for (int x = 0; x <= 6; x++) {
            for (int z = 0; z <= 6; z++) {
                boolean wall = x == 0 || x == 6 || z == 0 || z == 6;
                for (int y = 0; y <= 4; y++) {
                    Block block = (y == 0 || y == 4) ? Blocks.f_50652_ : wall ? Blocks.f_50705_ : Blocks.f_50016_;
                    set(level, origin, x, y, z, block);
                }
            }
        }
        set(level, origin, 0, 2, 3, Blocks.f_50058_);
        set(level, origin, 6, 2, 3, Blocks.f_50058_);
        set(level, origin, 3, 2, 6, Blocks.f_50058_);

        // Doorway in the north wall
        set(level, origin, 3, 1, 0, Blocks.f_50154_);
        level.m_7731_(origin.m_7918_(3, 2, 0), Blocks.f_50154_.m_49966_().m_61124_(DoorBlock.f_52730_, DoubleBlockHalf.UPPER), 3);

        set(level, origin, 1, 1, 5, Blocks.f_50081_);
        // The wall torch faces north by default, so it hangs on the south wall.
        set(level, origin, 5, 2, 5, Blocks.f_50082_);

        // The chest holds the cursed book that BookReadHandler reacts to.
        set(level, origin, 5, 1, 5, Blocks.f_50087_);
        ItemStack book = new ItemStack(Items.f_42615_);
        book.m_41784_().m_128379_("belnoro_cursed", true);
        if (level.m_7702_(origin.m_7918_(5, 1, 5)) instanceof Container chest) {
            chest.m_6836_(0, book);
        }
    }

    /**
     * Dark and closed: every torch inside goes out and the doorway, door included, becomes bedrock.
     */
    public static void buildFinalTrap(ServerLevel level, BlockPos origin) {
        for (BlockPos pos : BlockPos.m_121940_(origin.m_7918_(1, 1, 1), origin.m_7918_(5, 3, 5))) {
            BlockState state = level.m_8055_(pos);
            if (state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_)) {
                level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
            }
        }
        set(level, origin, 3, 1, 0, Blocks.f_50752_);
        set(level, origin, 3, 2, 0, Blocks.f_50752_);
    }

    private static void set(ServerLevel level, BlockPos origin, int x, int y, int z, Block block) {
        level.m_7731_(origin.m_7918_(x, y, z), block.m_49966_(), 3);
    }
}
