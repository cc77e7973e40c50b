// Stand-in for Minecraft's ChestBlockEntity: 27 item slots, a plain chest menu, saved by slot number.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class ChestBlockEntity extends BlockEntity implements Container, MenuProvider {
    private final ItemStack[] items = new ItemStack[27];

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.f_58918_, pos, state);
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override public int m_6643_() { return items.length; }
    @Override public ItemStack m_8020_(int slot) { return items[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }
    @Override public Component m_5446_() { return Component.m_237113_("Chest"); }
    @Override public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) { return new ChestMenu(id, inventory, this); }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Minecraft saves Items as a list of stacks tagged with a Slot byte; this keys stacks by
        // slot number instead, so the tags differ.
        CompoundTag list = new CompoundTag();
        for (int i = 0; i < items.length; i++) if (!items[i].m_41619_()) list.m_128365_(String.valueOf(i), items[i].m_41739_(new CompoundTag()));
        tag.m_128365_("Items", list);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        CompoundTag list = tag.m_128469_("Items");
        for (int i = 0; i < items.length; i++) items[i] = list.m_128441_(String.valueOf(i)) ? ItemStack.m_41712_(list.m_128469_(String.valueOf(i))) : ItemStack.f_41583_;
    }
}
