/*
 * Creates the belnoro entity-type register and two entries, doppelganger and survivor, both in
 * MobCategory.MISC with the same size and range values. Each type is built lazily in its supplier
 * when the registry event fires. Belnoro attaches ENTITIES to the mod bus and uses both
 * RegistryObjects to register attributes.
 */
package com.belnoro;

import com.belnoro.entity.DoppelgangerEntity;
import com.belnoro.entity.SurvivorEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Belnoro.MOD_ID);

    /**
     * Unlike survivor, this builder also calls m_20717_(1) and turns velocity updates off.
     */
    public static final RegistryObject<EntityType<DoppelgangerEntity>> DOPPELGANGER = ENTITIES.register("doppelganger",
            () -> EntityType.Builder.m_20704_(DoppelgangerEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(80)
                    .m_20717_(1)
                    .setShouldReceiveVelocityUpdates(false)
                    .m_20712_(new ResourceLocation(Belnoro.MOD_ID, "doppelganger").toString()));

    public static final RegistryObject<EntityType<SurvivorEntity>> SURVIVOR = ENTITIES.register("survivor",
            () -> EntityType.Builder.m_20704_(SurvivorEntity::new, MobCategory.MISC)
                    .m_20699_(0.6f, 1.8f)
                    .m_20702_(80)
                    .m_20712_(new ResourceLocation(Belnoro.MOD_ID, "survivor").toString()));
}
