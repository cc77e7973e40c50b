// Stand-in for Forge's EntityAttributeCreationEvent: gives mod entity types their default attributes.
package net.minecraftforge.event.entity;

import net.minecraft.client.main.Out;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityAttributeCreationEvent extends Event {
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier map) {
        DefaultAttributes.put(entity, map);
        // Logging each registration is this stub's own; Forge's put records the attributes
        // silently.
        Out.line("load", "attributes " + ForgeRegistries.ENTITY_TYPES.getKey(entity));
    }
}
