/*
 * Block entity for a five-slot converting machine: slots 0–3 hold diamond, copper, soul and shell
 * inputs, and slot 4 holds the output. The static tick raises progress by one on each call while
 * hasRecipe holds. When progress reaches maxProgress, craftItem takes 1 diamond, 2 copper, 1 soul
 * and 4 shells and adds 4 special shells to the output. Progress and maxProgress reach the menu
 * through the ContainerData object. The item handler is offered as a capability from onLoad until
 * invalidateCaps. Inventory and progress are stored in NBT.
 */
package com.belnoro.block.entity;

import com.belnoro.client.AmmoConverterMenu;
import com.belnoro.item.ModItems;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class AmmoConverterBlockEntity extends BlockEntity implements MenuProvider {

    /**
     * Whenever any slot changes, m_6596_ is called on the enclosing block entity.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler(5) {
        @Override
        protected void onContentsChanged(int slot) {
            AmmoConverterBlockEntity.this.m_6596_();
        }

        @Override
        public boolean isItemValid(int slot, @Nonnull ItemStack stack) {
            // insertItem checks these rules, but setStackInSlot does not, so craftItem can fill
            // slot 4 even though it refuses every inserted stack.
            return switch (slot) {
                case 0 -> stack.m_41720_() == Items.f_42415_; // Diamond
                case 1 -> stack.m_41720_() == Items.f_151052_; // Copper
                case 2 -> stack.m_41720_() == ModItems.SOUL.get(); // Soul
                case 3 -> stack.m_41720_() == ModItems.SHELL.get(); // Normal Ammo
                case 4 -> false; // Output slot can't accept items manually
                default -> super.isItemValid(slot, stack);
            };
        }
    };

    /**
     * Empty until onLoad runs, so item-handler capability queries made before then get an empty
     * optional.
     */
    private LazyOptional<IItemHandler> lazyItemHandler = LazyOptional.empty();

    /**
     * Index 0 is progress and index 1 is maxProgress, with a count of 2. The setter lets the menu
     * side write synced values back into the same fields.
     */
    protected final ContainerData data;
    private int progress = 0;
    /**
     * Only progress is saved, so after loading maxProgress comes back as this initializer value,
     * 3000.
     */
    private int maxProgress = 3000;

    public AmmoConverterBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntities.AMMO_CONVERTER.get(), pPos, pBlockState);
        this.data = new ContainerData() {
            @Override
            public int m_6413_(int pIndex) {
                return switch (pIndex) {
                    case 0 -> AmmoConverterBlockEntity.this.progress;
                    case 1 -> AmmoConverterBlockEntity.this.maxProgress;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int pIndex, int pValue) {
                switch (pIndex) {
                    case 0 -> AmmoConverterBlockEntity.this.progress = pValue;
                    case 1 -> AmmoConverterBlockEntity.this.maxProgress = pValue;
                }
            }

            @Override
            public int m_6499_() {
                return 2;
            }
        };
    }

    @Override
    public Component m_5446_() {
        return Component.m_237113_("Ammo Converter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory, Player pPlayer) {
        // The menu gets this entity and the same data object, so it reads the live progress values
        // and not a copy.
        return new AmmoConverterMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Nonnull
    @Override
    public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored: every direction gets the same five-slot handler.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps()  {
        super.invalidateCaps();
        // Invalidating the optional tells any holder that the handler must no longer be used.
        lazyItemHandler.invalidate();
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        // The keys "inventory" and "ammo_converter.progress" must match the ones read in
        // m_142466_.
        pTag.m_128365_("inventory", itemHandler.serializeNBT());
        pTag.m_128405_("ammo_converter.progress", this.progress);
        super.m_183515_(pTag);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        itemHandler.deserializeNBT(pTag.m_128469_("inventory"));
        this.progress = pTag.m_128451_("ammo_converter.progress");
    }

    /**
     * Copies each slot's stack into a SimpleContainer of the same size, which Containers.m_19002_
     * then takes together with this entity's f_58857_ and f_58858_ fields.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        Containers.m_19002_(this.f_58857_, this.f_58858_, inventory);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, AmmoConverterBlockEntity pBlockEntity) {
        // When level.f_46443_ is true the method returns at once, so progress and crafting change
        // only where that flag is false.
        if (level.f_46443_) {
            return;
        }

        // Example: with all inputs present and progress at 2999, this call raises it to 3000,
        // which meets maxProgress, so craftItem runs and sets progress back to 0.
        if (hasRecipe(pBlockEntity)) {
            pBlockEntity.progress++;
            m_155232_(level, pos, state);

            if (pBlockEntity.progress >= pBlockEntity.maxProgress) {
                craftItem(pBlockEntity);
            }
        } else {
            // Any missing input, or an output slot that is blocked, drops progress to 0, so taking
            // out an item mid-way loses all progress made so far.
            pBlockEntity.resetProgress();
            m_155232_(level, pos, state);
        }
    }

    private void resetProgress() {
        this.progress = 0;
    }

    private static void craftItem(AmmoConverterBlockEntity pEntity) {
        // The amounts taken equal the minimums that hasRecipe checked, so none of these
        // extractions can come up short.
        pEntity.itemHandler.extractItem(0, 1, false); // Diamond
        pEntity.itemHandler.extractItem(1, 2, false); // Copper
        pEntity.itemHandler.extractItem(2, 1, false); // Soul
        pEntity.itemHandler.extractItem(3, 4, false); // Normal Ammo

        // The output stack is rebuilt as special shells with the old count plus 4, for example 0
        // becomes 4 and 8 becomes 12. hasRecipe has already checked that the slot is empty or
        // holds special shells.
        pEntity.itemHandler.setStackInSlot(4, new ItemStack(ModItems.SPECIAL_SHELL.get(), pEntity.itemHandler.getStackInSlot(4).m_41613_() + 4));

        pEntity.resetProgress();
    }

    private static boolean hasRecipe(AmmoConverterBlockEntity entity) {
        // All four input checks must pass, along with room in the output slot and a matching
        // output type, before any progress is made.
        boolean hasDiamondInFirstSlot = entity.itemHandler.getStackInSlot(0).m_41720_() == Items.f_42415_ && entity.itemHandler.getStackInSlot(0).m_41613_() >= 1;
        boolean hasCopperInSecondSlot = entity.itemHandler.getStackInSlot(1).m_41720_() == Items.f_151052_ && entity.itemHandler.getStackInSlot(1).m_41613_() >= 2;
        boolean hasSoulInThirdSlot = entity.itemHandler.getStackInSlot(2).m_41720_() == ModItems.SOUL.get() && entity.itemHandler.getStackInSlot(2).m_41613_() >= 1;
        boolean hasNormalAmmoInFourthSlot = entity.itemHandler.getStackInSlot(3).m_41720_() == ModItems.SHELL.get() && entity.itemHandler.getStackInSlot(3).m_41613_() >= 4;
        return hasDiamondInFirstSlot && hasCopperInSecondSlot && hasSoulInThirdSlot && hasNormalAmmoInFourthSlot && canInsertAmountIntoOutputSlot(entity.itemHandler) &&
                canInsertItemIntoOutputSlot(entity.itemHandler, new ItemStack(ModItems.SPECIAL_SHELL.get(), 4));
    }

    private static boolean canInsertItemIntoOutputSlot(ItemStackHandler itemHandler, ItemStack itemStack) {
        // Output is allowed when slot 4 is empty or already holds the same item as the result.
        return itemHandler.getStackInSlot(4).m_41720_() == itemStack.m_41720_() || itemHandler.getStackInSlot(4).m_41619_();
    }

    private static boolean canInsertAmountIntoOutputSlot(ItemStackHandler itemHandler) {
        // Requires that the count plus 4 is not above the value m_41741_ gives for the current
        // output stack; for example, with a value of 64, a count of 60 passes and 61 fails.
        return itemHandler.getStackInSlot(4).m_41741_() >= itemHandler.getStackInSlot(4).m_41613_() + 4;
    }
}
