// Stand-in for Minecraft's BlockBehaviour: a block's properties and its overridable reactions.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) { // use
        return InteractionResult.PASS;
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) { // onRemove
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; } // getRenderShape

    public static class Properties {
        public float hardness;
        public boolean canOcclude = true, hasCollision = true;
        public int light;
        public SoundType sound = SoundType.STONE;

        public static Properties m_284310_() { return new Properties(); } // of
        /**
         * Sets only hardness; Minecraft's strength(float) also sets explosion resistance to the
         * same value.
         */
        public Properties m_60978_(float hardness) { this.hardness = hardness; return this; } // strength
        public Properties m_60955_() { canOcclude = false; return this; } // noOcclusion

        public Properties m_60910_() { // noCollission
            hasCollision = false;
            canOcclude = false;
            return this;
        }

        public Properties m_60918_(SoundType sound) { this.sound = sound; return this; } // sound

        /** Stand-in: the block light it gives off. */
        public Properties light(int level) { light = level; return this; }
    }
}
