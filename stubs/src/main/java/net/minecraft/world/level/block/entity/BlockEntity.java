// Stand-in for Minecraft's BlockEntity (with Forge's capability hooks): data kept at a block position.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_; // level
    protected final BlockPos f_58858_; // worldPosition
    private BlockState state;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.state = state;
    }

    public BlockPos m_58899_() { return f_58858_; } // getBlockPos
    public BlockEntityType<?> m_58903_() { return type; } // getType
    /** Stand-in: the level sets these when it adds the block entity or changes its state. */
    public void setLevel(Level level) { f_58857_ = level; }
    public void setBlockState(BlockState state) { this.state = state; }
    // setChanged marks nothing: the whole world is saved
    public void m_6596_() { } // setChanged
    protected static void m_155232_(Level level, BlockPos pos, BlockState state) { } // setChanged
    protected void m_183515_(CompoundTag tag) { } // saveAdditional
    public void m_142466_(CompoundTag tag) { } // load

    /** Stand-in: the tag the world save keeps for this block entity. */
    public CompoundTag saveTag() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return LazyOptional.empty();
    }

    public void onLoad() { }
    public void invalidateCaps() { }
}
