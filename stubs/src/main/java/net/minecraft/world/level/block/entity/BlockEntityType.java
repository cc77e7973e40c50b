// Stand-in for Minecraft's BlockEntityType: the kind of a block entity, a registry entry.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> f_58918_ = Builder.m_155273_(ChestBlockEntity::new, Blocks.f_50087_).m_58966_(null); // CHEST

    static {
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("chest"), f_58918_);
    }

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T m_155267_(BlockPos pos, BlockState state); // create
    }

    public static final class Builder<T extends BlockEntity> {
        // neither factory nor blocks are kept: each block's newBlockEntity makes its own entity
        public static <T extends BlockEntity> Builder<T> m_155273_(BlockEntitySupplier<? extends T> factory, Block... blocks) { return new Builder<>(); } // of
        public BlockEntityType<T> m_58966_(Object dataFixerType) { return new BlockEntityType<>(); } // build
    }
}
