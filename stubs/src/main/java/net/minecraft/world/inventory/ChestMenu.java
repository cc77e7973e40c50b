// Stand-in for Minecraft's ChestMenu: a 3-row chest over the player's inventory.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class ChestMenu extends AbstractContainerMenu {
    private final int size;

    public ChestMenu(int containerId, Inventory inventory, Container chest) {
        // No size check or startOpen call on the chest, unlike vanilla.
        super(MenuType.GENERIC_9x3, containerId);
        size = chest.m_6643_();
        for (int i = 0; i < size; i++) m_38897_(new Slot(chest, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        for (int i = 9; i < 36; i++) m_38897_(new Slot(inventory, i, 8 + i % 9 * 18, 103 + (i / 9 - 1) * 18));
        for (int i = 0; i < 9; i++) m_38897_(new Slot(inventory, i, 8 + i * 18, 161));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        boolean moved = index < size ? m_38903_(stack, size, f_38839_.size(), true) : m_38903_(stack, 0, size, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Always true; vanilla asks the chest container's stillValid.
        return true;
    }
}
