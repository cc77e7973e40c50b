// Stand-in for Minecraft's Inventory: 36 main slots, 4 armour (36-39: feet..head) and the offhand (40).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_; // player
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> armor = new ArrayList<>(Collections.nCopies(4, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int selected;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    @Override
    public int m_6643_() { // getContainerSize
        return 41;
    }

    @Override
    public ItemStack m_8020_(int slot) { // getItem
        return slot < 36 ? items.get(slot) : slot < 40 ? armor.get(slot - 36) : offhand.get(0);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) { // setItem
        if (slot < 36) items.set(slot, stack);
        else if (slot < 40) armor.set(slot - 36, stack);
        else offhand.set(0, stack);
    }

    public ItemStack m_36056_() { // getSelected
        return items.get(selected);
    }

    /** Merges into matching main stacks, then fills empty main slots; true when all of it went in. */
    public boolean m_36054_(ItemStack stack) { // add
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int i = 0; i < 36 && !stack.m_41619_(); i++) {
                ItemStack s = items.get(i);
                // Merges into main slots in order; Minecraft tries the selected slot and offhand
                // first.
                if (pass == 0 && !s.m_41619_() && ItemStack.m_150942_(s, stack)) {
                    int n = Math.min(stack.m_41613_(), s.m_41741_() - s.m_41613_());
                    s.m_41769_(n);
                    stack.m_41774_(n);
                } else if (pass == 1 && s.m_41619_()) {
                    ItemStack put = stack.m_41777_();
                    put.m_41764_(Math.min(stack.m_41613_(), stack.m_41741_()));
                    items.set(i, put);
                    stack.m_41774_(put.m_41613_());
                }
            }
        }
        return stack.m_41619_();
    }

    /** Each stack's inventoryTick with its slot index in its part (main 0-35, armour 0-3, offhand 0). */
    public void tick() {
        for (List<ItemStack> part : List.of(items, armor, offhand)) {
            for (int i = 0; i < part.size(); i++) {
                ItemStack s = part.get(i);
                // Only main stacks report selected here; Minecraft passes selected == index in
                // every part, armour and offhand too.
                if (!s.m_41619_()) s.m_41720_().m_6883_(s, f_35978_.m_9236_(), f_35978_, i, part == items && i == selected);
            }
        }
    }
}
