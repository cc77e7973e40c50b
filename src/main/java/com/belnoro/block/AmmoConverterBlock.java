/*
 * Provides a block that carries an AmmoConverterBlockEntity, draws its normal model, runs the
 * entity's static tick method, opens the converter menu on the server when used, and drops its
 * contents when the block is replaced. The block entity holds all the state. The block only
 * creates it, routes ticks and use to it, and triggers the drops.
 */
package com.belnoro.block;

import com.belnoro.block.entity.AmmoConverterBlockEntity;
import com.belnoro.block.entity.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.network.NetworkHooks;

public class AmmoConverterBlock extends BaseEntityBlock {

    public AmmoConverterBlock(Properties pProperties) {
        super(pProperties);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // A new block entity is made for each placement, with pPos and pState passed straight
        // through.
        return new AmmoConverterBlockEntity(pPos, pState);
    }

    // BaseEntityBlock defaults to INVISIBLE
    @Override
    public RenderShape m_7514_(BlockState pState) {
        return RenderShape.MODEL;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pType) {
        // Passes the requested type, the type registered in ModBlockEntities and
        // AmmoConverterBlockEntity::tick to m_152132_, so ticking is tied to that registered type.
        return m_152132_(pType, ModBlockEntities.AMMO_CONVERTER.get(), AmmoConverterBlockEntity::tick);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // The server opens the menu; the client gets it through the network hook.
        if (!pLevel.f_46443_ && pLevel.m_7702_(pPos) instanceof AmmoConverterBlockEntity converter) {
            // The cast only runs on the server branch. The converter is the menu provider, and
            // pPos is written out for the client menu's constructor to read back.
            NetworkHooks.openScreen((ServerPlayer) pPlayer, converter, pPos);
        }
        // This line is reached on both sides, and also when the position holds no converter. The
        // result depends only on f_46443_.
        return InteractionResult.m_19078_(pLevel.f_46443_);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // Only a real replacement drops the contents, not a state change of this block.
        if (pState.m_60734_() != pNewState.m_60734_() && pLevel.m_7702_(pPos) instanceof AmmoConverterBlockEntity converter) {
            converter.drops();
        }
        // Runs after drops, so the converter is still found at pPos when its contents are dropped.
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }
}
