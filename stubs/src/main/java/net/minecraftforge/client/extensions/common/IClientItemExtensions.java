// Stand-in for Forge's IClientItemExtensions: an item's client hooks (custom renderer, armour model), got once per item.
package net.minecraftforge.client.extensions.common;

import java.util.*;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() { };

    /** The item's extensions: its initializeClient is asked once, the answer kept. */
    static IClientItemExtensions of(Item item) {
        return Cache.BY_ITEM.computeIfAbsent(item, i -> {
            IClientItemExtensions[] found = {DEFAULT};
            i.initializeClient(e -> found[0] = e);
            return found[0];
        });
    }

    /** Null: the item has no custom renderer. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return null;
    }

    default HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack, EquipmentSlot slot, HumanoidModel<?> original) {
        return original;
    }

    final class Cache {
        private static final Map<Item, IClientItemExtensions> BY_ITEM = new HashMap<>();
    }
}
