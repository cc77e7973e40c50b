/*
 * Creates the belnoro block-entity register with one type, ammo_converter, built from the
 * AmmoConverterBlockEntity constructor and tied to ModBlocks.AMMO_CONVERTER. The block is resolved
 * inside the supplier, so it is read only when the registry event fires.
 */
package com.belnoro.block.entity;

import com.belnoro.Belnoro;
import com.belnoro.block.ModBlocks;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, Belnoro.MOD_ID);

    public static final RegistryObject<BlockEntityType<AmmoConverterBlockEntity>> AMMO_CONVERTER =
            BLOCK_ENTITIES.register("ammo_converter", () ->
                    BlockEntityType.Builder.m_155273_(AmmoConverterBlockEntity::new,
                            ModBlocks.AMMO_CONVERTER.get()).m_58966_(null));
}
