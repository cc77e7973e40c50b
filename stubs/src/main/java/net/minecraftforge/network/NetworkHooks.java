// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the client.
package net.minecraftforge.network;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.main.Out;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.*;

public class NetworkHooks {
    private static int nextId;

    /** Server menu from the provider; for the attached client its copy (menu type + buffer with the pos) and screen. */
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        AbstractContainerMenu.close(player);
        int id = ++nextId;
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        player.f_36096_ = menu;
        if (Minecraft.m_91087_().serverPlayer() != player) return;
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130064_(pos);
        MenuType<?> type = menu.m_6772_();
        menu.clientCopy = type.create(id, player.m_150109_(), buf);
        Component title = provider.m_5446_();
        Out.line("screen", "opened " + title.describe());
        MenuScreens.open(type, menu.clientCopy, title);
    }
}
