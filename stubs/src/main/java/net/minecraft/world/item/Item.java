// Stand-in for Minecraft's Item (with Forge's IForgeItem hooks): an item type with its stack size and behaviour.
package net.minecraft.world.item;

import java.util.*;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
    }

    /** The item placing this block, or air. */
    public static Item byBlock(Block block) {
        return BY_BLOCK.getOrDefault(block, Items.f_41852_);
    }

    @Override
    public Item m_5456_() { // asItem
        return this;
    }

    public int m_41459_() { // getMaxStackSize
        return maxStackSize;
    }

    /** Lang key: item.<namespace>.<path>. */
    public String descriptionId() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return "item." + id.m_135827_() + "." + id.m_135815_();
    }

    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) { // canAttackBlock
        return true;
    }

    public float m_8102_(ItemStack stack, BlockState state) { // getDestroySpeed
        return 1.0F;
    }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) { // use
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    /**
     * NONE for every item; vanilla returns EAT for food items.
     */
    public UseAnim m_6164_(ItemStack stack) { // getUseAnimation
        return UseAnim.NONE;
    }

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) { // inventoryTick
    }

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { // appendHoverText
    }

    public ItemStack m_7968_() { // getDefaultInstance
        return new ItemStack(this);
    }

    public boolean onBlockStartBreak(ItemStack stack, BlockPos pos, Player player) {
        return false;
    }

    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        return slotChanged || !ItemStack.m_150942_(oldStack, newStack);
    }

    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return false;
    }

    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        return null;
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int size) { // stacksTo
            maxStackSize = size;
            return this;
        }

        public Properties m_41486_() { // fireResistant: nothing burns item entities in the stand-in
            return this;
        }
    }
}
