// Stand-in for Minecraft's Items: the vanilla items the mod and the house use, registered under minecraft:.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.*;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only these four items and the ten block items below exist; vanilla Items declares every vanilla
 * item.
 */
public class Items {
    public static final Item f_41852_ = register("air", new Item(new Item.Properties())); // AIR
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties())); // DIAMOND
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties())); // COPPER_INGOT
    public static final Item f_42615_ = register("written_book", new Item(new Item.Properties().m_41487_(16))); // WRITTEN_BOOK

    static {
        for (Block block : new Block[] {Blocks.f_50081_, Blocks.f_50154_, Blocks.f_50087_, Blocks.f_50652_,
                Blocks.f_50705_, Blocks.f_50058_, Blocks.f_50069_, Blocks.f_50493_, Blocks.f_50440_, Blocks.f_50752_})
            ForgeRegistries.ITEMS.register(ForgeRegistries.BLOCKS.getKey(block), new BlockItem(block, new Item.Properties()));
    }

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), item);
        return item;
    }
}
