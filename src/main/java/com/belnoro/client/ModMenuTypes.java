/*
 * Declares the belnoro menu-type register and its single ammo converter entry, built through
 * Forge's buffer-aware menu factory.
 */
package com.belnoro.client;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "belnoro");

    /**
     * IForgeMenuType.create lets the client build AmmoConverterMenu from extra data sent in a
     * network buffer. For that reason, the constructor reference must accept that buffer.
     */
    public static final RegistryObject<MenuType<AmmoConverterMenu>> AMMO_CONVERTER_MENU =
            MENUS.register("ammo_converter_menu",
                    () -> IForgeMenuType.create(AmmoConverterMenu::new));
}
