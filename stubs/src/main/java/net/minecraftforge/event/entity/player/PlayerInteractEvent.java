// Stand-in for Forge's PlayerInteractEvent: right-clicks with an item or on a block; cancelable.
package net.minecraftforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    private final InteractionHand hand;

    public PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        this.hand = hand;
    }

    @Override public boolean isCancelable() { return true; }
    public ItemStack getItemStack() { return getEntity().m_21120_(hand); } // getItemInHand
    public Level getLevel() { return getEntity().m_9236_(); } // level

    public static class RightClickItem extends PlayerInteractEvent {
        public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
    }

    public static class RightClickBlock extends PlayerInteractEvent {
        /**
         * Only the position is kept; Forge's event also gives the clicked face and hit result.
         */
        private final BlockPos pos;

        public RightClickBlock(Player player, InteractionHand hand, BlockPos pos) {
            super(player, hand);
            this.pos = pos;
        }

        public BlockPos getPos() { return pos; }
    }
}
