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

    /** Prints the kick and, as the game does on its own thread, takes the player off the list at once. */
    public void m_9942_(Component reason) { // disconnect
        if (disconnected) return;
        disconnected = true;
        Out.line("kick", f_9743_.name() + ": " + reason.describe());
        f_9743_.f_8924_.m_6846_().remove(f_9743_);
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
