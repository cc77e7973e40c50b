// Stand-in for Minecraft's ChestBlock: a 27-slot chest that opens a plain chest menu.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

/**
 * Never forms a double chest, unlike Minecraft.
 */
public class ChestBlock extends BaseEntityBlock {
    public ChestBlock(Properties properties) {
        super(properties);
    }

    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new ChestBlockEntity(pos, state); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_ && player instanceof ServerPlayer sp && level.m_7702_(pos) instanceof ChestBlockEntity chest)
            NetworkHooks.openScreen(sp, chest, pos);
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        // Only drops the contents; Minecraft also calls super and updates comparator output here.
        if (!state.m_60713_(newState.m_60734_()) && level.m_7702_(pos) instanceof ChestBlockEntity chest)
            Containers.m_19002_(level, pos, chest);
    }
}
