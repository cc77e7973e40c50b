// Stand-in for Minecraft's AbstractContainerMenu: slots and data slots of an open container screen.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Out;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>(); // slots
    private final MenuType<?> type;
    private final List<ContainerData> data = new ArrayList<>();
    /** The client's copy of this server menu (set by NetworkHooks.openScreen). */
    public AbstractContainerMenu clientCopy;

    protected AbstractContainerMenu(MenuType<?> type, int containerId) {
        this.type = type;
    }

    public MenuType<?> m_6772_() { // getType
        return type;
    }

    protected Slot m_38897_(Slot slot) { // addSlot
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData values) { // addDataSlots
        data.add(values);
    }

    public abstract ItemStack m_7648_(Player player, int index); // quickMoveStack

    public abstract boolean m_6875_(Player player); // stillValid

    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) { // stillValid
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0).orElse(true);
    }

    /** Moves the stack into slots start..end-1 (merging first, then empty slots) where mayPlace allows; true if any moved. */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) { // moveItemStackTo
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int k = 0; k < end - start && !stack.m_41619_(); k++) {
                Slot slot = f_38839_.get(reverse ? end - 1 - k : start + k);
                ItemStack in = slot.m_7993_();
                int max = slot.m_5866_(stack);
                if (!slot.m_5857_(stack)) continue;
                if (pass == 0 && !in.m_41619_() && ItemStack.m_150942_(in, stack) && in.m_41613_() < max) {
                    int n = Math.min(stack.m_41613_(), max - in.m_41613_());
                    in.m_41764_(in.m_41613_() + n);
                    stack.m_41774_(n);
                    slot.m_6654_();
                    moved = true;
                } else if (pass == 1 && in.m_41619_()) {
                    slot.m_5852_(stack.m_41620_(max));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /** Copies this menu's data slot values into the other menu's (server menu to the client's copy). */
    public void syncDataTo(AbstractContainerMenu other) {
        for (int i = 0; i < data.size(); i++)
            for (int j = 0; j < data.get(i).m_6499_(); j++) other.data.get(i).m_8050_(j, data.get(i).m_6413_(j));
    }

    /** Each server tick for a player: an open menu that is no longer valid closes. */
    public static void tickOpenMenu(Player player) {
        if (player.f_36096_ != null && !player.f_36096_.m_6875_(player)) close(player);
    }

    /** Closes the player's open menu and its screen. */
    public static void close(Player player) {
        if (player.f_36096_ == null) return;
        player.f_36096_ = null;
        if (Minecraft.m_91087_().serverPlayer() != player) return;
        Minecraft.m_91087_().m_91152_(null);
        Out.line("screen", "closed");
    }
}
