// Stand-in for Minecraft's ServerGamePacketListenerImpl: a player's connection, which can kick the player.
package net.minecraft.server.network;

import net.minecraft.client.main.Out;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer f_9743_; // player
    private boolean disconnected;

    public ServerGamePacketListenerImpl(ServerPlayer player) {
        this.f_9743_ = player;
    }

    /** Prints the kick at once; the PlayerList removes disconnected players at the end of the tick or login. */
    public void m_9942_(Component reason) { // disconnect
        if (disconnected) return;
        disconnected = true;
        Out.line("kick", f_9743_.name() + ": " + reason.describe());
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
