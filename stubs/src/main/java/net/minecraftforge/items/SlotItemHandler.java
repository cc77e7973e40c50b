// Stand-in for Forge's SlotItemHandler: a menu slot showing one slot of an IItemHandler.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu slot over one handler slot; unlike Forge's, removal and stack limits bypass the handler.
 */
public class SlotItemHandler extends Slot {
    private final IItemHandler handler;
    private final int slot;

    public SlotItemHandler(IItemHandler handler, int slot, int x, int y) {
        super(new SimpleContainer(0), slot, x, y);
        this.handler = handler;
        this.slot = slot;
    }

    @Override
    public ItemStack m_7993_() {
        return handler.getStackInSlot(slot);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) handler).setStackInSlot(slot, stack);
        m_6654_();
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && handler.isItemValid(slot, stack);
    }
}
