/*
 * Declares the items of the belnoro namespace and one creative tab through two Forge deferred
 * registers, ITEMS and TABS. Each RegistryObject field holds a factory lambda that runs only once
 * its register has been attached to an event bus and has fired, so calling .get() on a field
 * before then fails. The tab's display lambda resolves every item, plus the converter block from
 * ModBlocks, only when it is invoked, so it depends on item registration having already run.
 */
package com.belnoro.item;

import com.belnoro.block.ModBlocks;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "belnoro");

    /**
     * The tab register names its target registry by the key minecraft:creative_mode_tab instead of
     * by a ForgeRegistries constant.
     */
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            new ResourceLocation("minecraft", "creative_mode_tab"), "belnoro");

    /**
     * Built with default Properties and no chained calls, unlike the shells below.
     */
    public static final RegistryObject<Item> SHOTGUN = ITEMS.register("shotgun",
            () -> new ShotgunItem(new Item.Properties()));

    /**
     * All six shell types chain m_41487_(8); SPECIAL_SHELL, CORRUPTED_SHELL, INCENDIARY_SHELL and
     * EXPLOSIVE_SHELL also chain m_41486_(), while SHELL and JUMP_SHELL do not.
     */
    public static final RegistryObject<Item> SHELL = ITEMS.register("shell",
            () -> new Item(new Item.Properties().m_41487_(8)));

    /**
     * This is the only shell built from its own class, SpecialShellItem; the others are plain Item
     * instances.
     */
    public static final RegistryObject<Item> SPECIAL_SHELL = ITEMS.register("special_shell",
            () -> new SpecialShellItem(new Item.Properties().m_41486_().m_41487_(8)));

    public static final RegistryObject<Item> CORRUPTED_SHELL = ITEMS.register("corrupted_shell",
            () -> new Item(new Item.Properties().m_41486_().m_41487_(8)));

    public static final RegistryObject<Item> JUMP_SHELL = ITEMS.register("jump_shell",
            () -> new Item(new Item.Properties().m_41487_(8)));

    public static final RegistryObject<Item> INCENDIARY_SHELL = ITEMS.register("incendiary_shell",
            () -> new Item(new Item.Properties().m_41486_().m_41487_(8)));

    public static final RegistryObject<Item> EXPLOSIVE_SHELL = ITEMS.register("explosive_shell",
            () -> new Item(new Item.Properties().m_41486_().m_41487_(8)));

    public static final RegistryObject<Item> SOUL = ITEMS.register("soul",
            () -> new Item(new Item.Properties().m_41486_()));

    public static final RegistryObject<Item> DOPPELGANGER_ESSENCE = ITEMS.register("doppelganger_essence",
            () -> new Item(new Item.Properties().m_41486_()));

    /**
     * The amulet chains m_41487_(1) where the shells pass 8.
     */
    public static final RegistryObject<Item> OMINOUS_AMULET = ITEMS.register("ominous_amulet",
            () -> new OminousAmuletItem(new Item.Properties().m_41486_().m_41487_(1)));

    public static final RegistryObject<CreativeModeTab> BELNORO_TAB = TABS.register("belnoro_tab",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237113_("belnoro"))
                    .m_257737_(() -> SHOTGUN.get().m_7968_())
                    .m_257501_((parameters, output) -> {
                        output.m_246326_(SHOTGUN.get());
                        output.m_246326_(SHELL.get());
                        output.m_246326_(SPECIAL_SHELL.get());
                        output.m_246326_(CORRUPTED_SHELL.get());
                        output.m_246326_(JUMP_SHELL.get());
                        output.m_246326_(INCENDIARY_SHELL.get());
                        output.m_246326_(EXPLOSIVE_SHELL.get());
                        output.m_246326_(SOUL.get());
                        output.m_246326_(DOPPELGANGER_ESSENCE.get());
                        output.m_246326_(OMINOUS_AMULET.get());
                        // This entry comes from ModBlocks, so that register must also have fired
                        // before this lambda runs; entries appear in the order of these calls.
                        output.m_246326_(ModBlocks.AMMO_CONVERTER.get());
                    }).m_257652_()
    );
}
