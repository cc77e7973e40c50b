// Stand-in for Minecraft's DefaultAttributes: base stats per entity type, vanilla ones built in.
package net.minecraft.world.entity.ai.attributes;

import java.util.*;
import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.COW, 10, 0.2);
        put(EntityType.VILLAGER, 20, 0.5);
        put(EntityType.WANDERING_TRADER, 20, 0.5);
        put(EntityType.ZOMBIE, 20, 0.23);
        put(EntityType.PLAYER, 20, 0.1);
    }

    private static void put(EntityType<?> type, double health, double speed) {
        put(type, AttributeSupplier.builder().m_22268_(Attributes.f_22276_, health).m_22268_(Attributes.f_22279_, speed).m_22265_());
    }

    /**
     * Vanilla's table is fixed and has no put; Forge mods add attributes through
     * EntityAttributeCreationEvent.
     */
    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier get(EntityType<?> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("Entity " + type + " has no attributes");
        return s;
    }
}
