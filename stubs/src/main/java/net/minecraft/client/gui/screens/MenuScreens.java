// Stand-in for Minecraft's MenuScreens: the screen factory registered for each menu type; opens the client's menu screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Out;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraftforge.registries.ForgeRegistries;

public class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    public static <M extends AbstractContainerMenu, U extends Screen> void m_96206_(MenuType<? extends M> type, ScreenConstructor<M, U> factory) { // register
        SCREENS.put(type, factory);
        Out.line("load", "screen for " + ForgeRegistries.MENU_TYPES.getKey(type));
    }

    /** Stand-in: builds the registered screen for a client menu and opens it. */
    @SuppressWarnings("unchecked")
    public static void open(MenuType<?> type, AbstractContainerMenu menu, Component title) {
        ScreenConstructor<AbstractContainerMenu, ?> factory = (ScreenConstructor<AbstractContainerMenu, ?>) SCREENS.get(type);
        Minecraft mc = Minecraft.m_91087_();
        if (factory == null) Out.line("screen", "no screen registered for " + ForgeRegistries.MENU_TYPES.getKey(type));
        else mc.m_91152_(factory.m_96214_(menu, mc.f_91074_.m_150109_(), title));
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
        U m_96214_(T menu, Inventory inventory, Component title); // create
    }
}
