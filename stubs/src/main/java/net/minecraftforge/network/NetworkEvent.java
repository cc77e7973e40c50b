// Stand-in for Forge's NetworkEvent: only the handler context of a received message.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) { this.sender = sender; }
        /** The sending player for PLAY_TO_SERVER messages, else null. */
        public ServerPlayer getSender() { return sender; }
        /** Single-threaded stand-in: runs the task at once. */
        public void enqueueWork(Runnable task) { task.run(); }
        public void setPacketHandled(boolean handled) { }
    }
}
