// Stand-in for Forge's ItemStackHandler: an IItemHandler backed by an array, saved to a CompoundTag.
package net.minecraftforge.items;

import java.util.Arrays;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandlerModifiable {
    protected ItemStack[] stacks;

    public ItemStackHandler(int size) {
        stacks = new ItemStack[size];
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    public int getSlots() {
        return stacks.length;
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        // An out-of-range slot throws ArrayIndexOutOfBoundsException here, while Forge throws a
        // RuntimeException.
        return stacks[slot];
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        stacks[slot] = stack;
        onContentsChanged(slot);
    }

    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack in = stacks[slot];
        if (amount <= 0 || in.m_41619_()) return ItemStack.f_41583_;
        int n = Math.min(amount, in.m_41613_());
        ItemStack out = in.m_41777_();
        out.m_41764_(n);
        if (!simulate) {
            ItemStack left = in.m_41777_();
            left.m_41774_(n);
            setStackInSlot(slot, left.m_41619_() ? ItemStack.f_41583_ : left);
        }
        return out;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    protected void onContentsChanged(int slot) {
    }

    /** {Size: n, "0": {stack}, ...} for the non-empty slots. */
    public CompoundTag serializeNBT() {
        // Forge saves an Items list of stacks, each tagged with a Slot byte, beside Size; this
        // stub keys each non-empty stack by its slot number.
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.length);
        for (int i = 0; i < stacks.length; i++)
            if (!stacks[i].m_41619_()) tag.m_128365_(String.valueOf(i), stacks[i].m_41739_(new CompoundTag()));
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        stacks = new ItemStack[tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.length];
        for (int i = 0; i < stacks.length; i++) {
            String key = String.valueOf(i);
            stacks[i] = tag.m_128441_(key) ? ItemStack.m_41712_(tag.m_128469_(key)) : ItemStack.f_41583_;
        }
    }
}
