/*
 * Sets up the mod's deferred block register with the converter block, and adds the converter's
 * block item to the ModItems register. Each supplier runs only when its register fires. The item's
 * supplier calls AMMO_CONVERTER.get(), so the block must already exist by then.
 */
package com.belnoro.block;

import com.belnoro.Belnoro;
import com.belnoro.item.ModItems;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, Belnoro.MOD_ID);

    /**
     * The supplier builds the block with 3.5F passed to m_60978_, and it does so only when the
     * register fires, not when the class loads.
     */
    public static final RegistryObject<Block> AMMO_CONVERTER = BLOCKS.register("ammo_converter",
            () -> new AmmoConverterBlock(BlockBehaviour.Properties.m_284310_().m_60978_(3.5F)));

    /**
     * The block item goes on ModItems' register after ModItems' own entries, so it is listed last.
     */
    public static final RegistryObject<Item> AMMO_CONVERTER_ITEM = ModItems.ITEMS.register("ammo_converter",
            () -> new BlockItem(AMMO_CONVERTER.get(), new Item.Properties()));
}
