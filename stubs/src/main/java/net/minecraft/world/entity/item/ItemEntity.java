// Stand-in for Minecraft's ItemEntity: a dropped stack that falls and is picked up by a player within 2 blocks.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack stack = ItemStack.f_41583_;
    public int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }


    @Override
    public void m_8119_() {
        super.m_8119_();
        // Items never despawn here; Minecraft removes them after 6000 ticks.
        if (m_9236_().f_46443_ || isRemoved() || pickupDelay-- > 0) return;
        for (Player p : m_9236_().m_6907_()) {
            if (p.m_20280_(this) > 4 || !p.m_6084_()) continue;
            p.m_150109_().m_36054_(stack);
            if (stack.m_41619_()) {
                m_146870_();
                return;
            }
        }
    }
}
