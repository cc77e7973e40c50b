// Stand-in for Minecraft's ArmorItem: an item worn in an armour slot, equipped by using it.
package net.minecraft.world.item;

import net.minecraft.world.*;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ArmorItem extends Item {
    private final Type type;

    public ArmorItem(ArmorMaterials material, Type type, Properties properties) {
        super(properties);
        this.type = type;
    }

    /** Moves the held stack into its armour slot if that slot is empty. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        if (!player.m_6844_(type.slot).m_41619_()) return InteractionResultHolder.m_19100_(held);
        player.m_8061_(type.slot, held.m_41777_());
        held.m_41764_(0);
        return InteractionResultHolder.m_19092_(held, level.f_46443_);
    }

    public enum Type {
        HELMET(EquipmentSlot.HEAD);

        final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }
    }
}
