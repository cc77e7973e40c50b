// Stand-in for Minecraft's DoorBlock: a door block (lower or upper half) whose OPEN flag a right click toggles.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.BlockHitResult;

public class DoorBlock extends Block {
    public static final BooleanProperty f_52727_ = BooleanProperty.m_61465_("open"); // OPEN
    public static final EnumProperty<DoubleBlockHalf> f_52730_ = EnumProperty.m_61587_("half", DoubleBlockHalf.class); // HALF

    public DoorBlock(Properties properties) {
        super(properties);
        m_49959_(m_49966_().m_61124_(f_52727_, false).m_61124_(f_52730_, DoubleBlockHalf.LOWER));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Flips OPEN on this half only, with no sound, unlike Minecraft, where both halves open
        // with a sound.
        level.m_7731_(pos, state.m_61122_(f_52727_), 10);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
