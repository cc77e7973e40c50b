package com.belnoro.item;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

/**
 * Shell that gets a deadline on its first server-side inventory tick in a player's hands and turns
 * into corrupted shells afterwards.
 */
public class SpecialShellItem extends Item {

    // 24000 ticks is exactly 1 Minecraft day (20 real minutes)
    private static final long EXPIRY_DURATION = 24000L;

    public SpecialShellItem(Properties properties) {
        super(properties);
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        // Only player inventories start or check the timer.
        if (!level.f_46443_ && entity instanceof Player player) {
            CompoundTag tag = stack.m_41784_();

            // Start the timer if it doesn't exist
            if (!tag.m_128441_("ExpiryTick")) {
                // Stores an absolute game time. For example, first seen at 1000 means it expires
                // after 25000. The first tick only sets the deadline.
                tag.m_128356_("ExpiryTick", level.m_46467_() + EXPIRY_DURATION);
                return;
            }

            // Check if the time limit has passed
            long expiryTick = tag.m_128454_("ExpiryTick");
            // Strict comparison, so the deadline tick itself still counts as fresh.
            if (level.m_46467_() > expiryTick) {

                // Create the corrupted version with the exact same stack size
                ItemStack corruptedStack = new ItemStack(ModItems.CORRUPTED_SHELL.get(), stack.m_41613_());

                // Replace the Special Shell in the player's inventory with the corrupted one. The
                // slot index counts within the main, armour or off-hand part, so the stack is found.
                Inventory inventory = player.m_150109_();
                for (int i = 0; i < inventory.m_6643_(); i++) {
                    if (inventory.m_8020_(i) == stack) inventory.m_6836_(i, corruptedStack);
                }

                // Warn the player!
                player.m_5661_(Component.m_237113_("Your Anti-Curse Shells have corrupted from the darkness!").m_130940_(ChatFormatting.DARK_RED), false);
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, @javax.annotation.Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        // Never-ticked stacks have no tag and show no line.
        CompoundTag tag = stack.m_41783_();

        if (tag != null && tag.m_128441_("ExpiryTick") && level != null) {
            // For example, 30500 remaining shows "1d 6h"; hours are 1000-tick game hours, rounded
            // down.
            long remainingTicks = tag.m_128454_("ExpiryTick") - level.m_46467_();

            if (remainingTicks > 0) {
                long days = remainingTicks / 24000L;
                long hours = (remainingTicks % 24000L) / 1000L;
                tooltip.add(Component.m_237113_("Corrupts in: " + days + "d " + hours + "h").m_130940_(ChatFormatting.GRAY));
            } else {
                // Shown once client time passes the deadline before the server swap arrives.
                tooltip.add(Component.m_237113_("CORRUPTED").m_130940_(ChatFormatting.DARK_RED));
            }
        }
    }
}
