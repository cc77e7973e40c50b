/*
 * Adds a chance-based soul item to the drops of villagers and wandering traders when their drop
 * list is built.
 */
package com.belnoro.event;

import com.belnoro.item.ModItems;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EntityDeathHandler {

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity() instanceof Villager || event.getEntity() instanceof WanderingTrader) {
            // A random float from the level's random source must come out below 0.6f for the extra
            // item to be added.
            if (event.getEntity().m_9236_().f_46441_.m_188501_() < 0.6f) {
                // The soul is spawned at the entity's position with the second coordinate raised
                // by 0.5, and it is appended to the existing drops rather than replacing them.
                event.getDrops().add(new ItemEntity(
                        event.getEntity().m_9236_(),
                        event.getEntity().m_20185_(),
                        event.getEntity().m_20186_() + 0.5,
                        event.getEntity().m_20189_(),
                        new ItemStack(ModItems.SOUL.get(), 1)
                ));
            }
        }
    }
}
