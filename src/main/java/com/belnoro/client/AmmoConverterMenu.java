/*
 * Builds the converter's menu on both sides. The first five slots are backed by the block entity's
 * item handler, followed by the player's 27 storage slots and 9 hotbar slots, plus two synced
 * values: progress and its maximum. The client constructor finds the block entity at the position
 * the server wrote and starts with an empty two-value container that sync then fills. Shift-click
 * moves stacks between the converter and the player. The menu stays valid only against the
 * converter block at the entity's position.
 */
package com.belnoro.client;

import com.belnoro.block.ModBlocks;
import com.belnoro.block.entity.AmmoConverterBlockEntity;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.items.SlotItemHandler;

/**
 * Slots 0 to 4 are the converter's, 5 to 40 the player's. The layout follows the vanilla hopper
 * texture that AmmoConverterScreen draws.
 */
public class AmmoConverterMenu extends AbstractContainerMenu {
    /**
     * This is the boundary index between converter slots and player slots, used both when adding
     * slots and when routing shift-clicks.
     */
    private static final int CONVERTER_SLOTS = 5;

    public final AmmoConverterBlockEntity blockEntity;
    private final Level level;
    private final ContainerData data;

    /**
     * Client side: the server wrote the block position into the buffer.
     */
    public AmmoConverterMenu(int pContainerId, Inventory inv, FriendlyByteBuf extraData) {
        // The position read from the buffer must hold an AmmoConverterBlockEntity in the player's
        // level, or the cast in the other constructor throws.
        this(pContainerId, inv, inv.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(2));
    }

    public AmmoConverterMenu(int pContainerId, Inventory inv, BlockEntity entity, ContainerData data) {
        super(ModMenuTypes.AMMO_CONVERTER_MENU.get(), pContainerId);
        this.blockEntity = (AmmoConverterBlockEntity) entity;
        this.level = inv.f_35978_.m_9236_();
        this.data = data;

        this.blockEntity.getCapability(ForgeCapabilities.ITEM_HANDLER, null).ifPresent(handler -> {
            for (int i = 0; i < CONVERTER_SLOTS; i++) {
                // Menu slot i maps to handler slot i, laid out 18 pixels apart from x 44 in one
                // row at y 20; for example, slot 4 sits at x 116.
                this.m_38897_(new SlotItemHandler(handler, i, 44 + 18 * i, 20));
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices run 9 to 35 in three rows. For example, row 2, col 8 gives
                // index 8 + 18 + 9 = 35, drawn at x 152, y 87.
                this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Hotbar indices 0 to 8 sit on the bottom row and become menu slots 32 to 40, after
            // the 5 converter slots and the 27 storage slots.
            this.m_38897_(new Slot(inv, col, 8 + col * 18, 109));
        }

        // Registers the two values so the client's copy follows the server's.
        this.m_38884_(data);
    }

    public boolean isCrafting() {
        // Value 0 is the current progress, and any value above zero counts as crafting.
        return data.m_6413_(0) > 0;
    }

    /**
     * Progress as 0 to 100; the screen also uses it as the bar width in pixels.
     */
    public int getScaledProgress() {
        int progress = this.data.m_6413_(0);
        int maxProgress = this.data.m_6413_(1);
        // The multiply happens first, in integer maths: 37 of 74 gives 3700 / 74 = 50. A maximum
        // of zero returns 0 instead of dividing.
        return maxProgress != 0 ? progress * 100 / maxProgress : 0;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack stack = slot.m_7993_();
        // The copy from before the move is returned, while the live stack is shrunk in place by
        // the merge below.
        ItemStack original = stack.m_41777_();

        if (index < CONVERTER_SLOTS) {
            // Converter to player
            if (!this.m_38903_(stack, CONVERTER_SLOTS, this.f_38839_.size(), true)) return ItemStack.f_41583_;
        } else {
            // Player to the input slots; each slot's isItemValid decides what it takes
            if (!this.m_38903_(stack, 0, CONVERTER_SLOTS - 1, false)) return ItemStack.f_41583_;
        }

        // A fully moved stack empties the slot, while a partial move only marks the slot changed.
        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        slot.m_142406_(player, stack);
        return original;
    }

    @Override
    public boolean m_6875_(Player pPlayer) {
        // Checks against the converter block at the block entity's own position in this menu's
        // level.
        return m_38889_(ContainerLevelAccess.m_39289_(level, blockEntity.m_58899_()), pPlayer, ModBlocks.AMMO_CONVERTER.get());
    }
}
