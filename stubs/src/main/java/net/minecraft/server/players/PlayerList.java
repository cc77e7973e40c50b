// Stand-in for Minecraft's PlayerList: the logged-in players and server-wide messages.
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.ChatFormatting;
import net.minecraft.client.main.Out;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public PlayerList(MinecraftServer server) { this.server = server; }
    public List<ServerPlayer> m_11314_() { return players; } // getPlayers
    public void m_240416_(Component message, boolean overlay) { Out.line(overlay ? "actionbar" : "chat", message.describe()); } // broadcastSystemMessage

    /** Stand-in: the player joins at spawn, the join line is broadcast, PlayerLoggedInEvent posted. */
    public void login(ServerPlayer player) {
        ServerLevel level = server.m_129880_(Level.f_46428_);
        player.m_6034_(level.m_220360_().m_123341_() + 0.5, level.m_220360_().m_123342_(), level.m_220360_().m_123343_() + 0.5);
        players.add(player);
        level.addPlayer(player);
        m_240416_(Component.m_237110_("multiplayer.player.joined", player.m_6302_()).m_130940_(ChatFormatting.YELLOW), false);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Stand-in: the player leaves the list and the level; the left line is broadcast. */
    public void remove(ServerPlayer player) {
        if (!players.remove(player)) return;
        server.m_129880_(Level.f_46428_).removePlayer(player);
        m_240416_(Component.m_237110_("multiplayer.player.left", player.m_6302_()).m_130940_(ChatFormatting.YELLOW), false);
    }
}
