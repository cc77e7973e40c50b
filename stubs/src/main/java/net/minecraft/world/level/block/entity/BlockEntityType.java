// Stand-in for Minecraft's BlockEntityType: makes a block entity for its blocks.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> f_58918_ = Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null); // CHEST
    private final BlockEntitySupplier<? extends T> factory;

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("chest"), f_58918_);
    }

    private BlockEntityType(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state); // create
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;

        private Builder(BlockEntitySupplier<? extends T> factory) { this.factory = factory; }
        // the blocks are not kept: each block's newBlockEntity picks its type
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(factory); } // of
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(factory); } // build
    }
}
