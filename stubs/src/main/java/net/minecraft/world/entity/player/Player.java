// Stand-in for Minecraft's Player: a named living entity with an inventory, game mode and chat output.
package net.minecraft.world.entity.player;

import net.minecraft.client.main.Out;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public enum BedSleepingProblem { OTHER_PROBLEM }

    private final String playerName;
    private boolean creative;
    public Inventory f_36093_ = new Inventory(this); // inventory
    public AbstractContainerMenu f_36096_; // containerMenu (null when none is open)
    public void closeMenu() { AbstractContainerMenu.close(this); } // console `close`: the open menu and its screen

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.playerName = name;
    }

    @Override
    public String name() {
        return playerName;
    }

    @Override
    protected float eyeHeight() {
        return 1.62f;
    }

    public Inventory m_150109_() { return f_36093_; } // getInventory
    public boolean m_7500_() { return creative; } // isCreative
    public void setCreative(boolean b) { creative = b; }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) { // getItemBySlot
        return slot == EquipmentSlot.MAINHAND ? f_36093_.m_36056_() : slot == EquipmentSlot.OFFHAND ? f_36093_.offhand.get(0)
                : f_36093_.armor.get(slot.m_20749_());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { // setItemSlot
        if (slot == EquipmentSlot.MAINHAND) f_36093_.items.set(f_36093_.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) f_36093_.offhand.set(0, stack);
        else f_36093_.armor.set(slot.m_20749_(), stack);
    }

    public void m_5661_(Component message, boolean actionBar) { // displayClientMessage
        Out.line(actionBar ? "actionbar" : "chat", message.describe());
    }

    public void m_213846_(Component message) { // sendSystemMessage
        Out.line("chat", message.describe());
    }

    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) { // drop
        if (stack.m_41619_()) return null;
        // No throw speed, and includeThrower is ignored; Minecraft throws the item forward and can
        // record the thrower.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.pickupDelay = 40;
        return m_9236_().m_7967_(item) ? item : null;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) { // hurt
        // Creative blocks every source here; in Minecraft, out-of-world damage still hurts a
        // creative player.
        return !creative && super.m_6469_(source, amount);
    }

    /** Players are not removed: the death is printed and the player stands up again with full health. */
    @Override
    protected void die(DamageSource source) {
        Out.line("entity", "died " + name());
        // Minecraft instead drops the inventory unless keepInventory is set and waits for a
        // respawn.
        m_21153_(m_21233_());
    }

    @Override
    public void m_8119_() { // tick
        super.m_8119_();
        if (m_9236_().f_46443_) return;
        f_36093_.tick();
        AbstractContainerMenu.tickOpenMenu(this);
    }
}
