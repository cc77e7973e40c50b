// Stand-in for Minecraft's Slot: one container slot shown in a menu.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private final Container container;
    private final int slot;

    /**
     * x and y are dropped; vanilla Slot keeps them as its screen position.
     */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public ItemStack m_7993_() { // getItem
        return container.m_8020_(slot);
    }

    public boolean m_6657_() { // hasItem
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) { // set
        container.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() { // setChanged
        container.m_6596_();
    }

    public void m_142406_(Player player, ItemStack stack) { // onTake
        m_6654_();
    }

    public boolean m_5857_(ItemStack stack) { // mayPlace
        return true;
    }

    public int m_5866_(ItemStack stack) { // getMaxStackSize
        return Math.min(64, stack.m_41741_());
    }
}
