// Stand-in for Forge's SimpleChannel: encodes each message, then decodes and handles it on the other side at once.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Out;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) {
        return new MessageBuilder<>(type);
    }

    /** Server to client: printed per target player; handled only for the player the client is attached to. */
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        ServerPlayer attached = Minecraft.m_91087_().serverPlayer(); // getInstance
        for (ServerPlayer player : target.players().get()) deliver(message, "to client", attached == player, null);
    }

    /** Client to server: handled with the player the client is attached to as sender. */
    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().serverPlayer();
        deliver(message, "to server", sender != null, sender);
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M message, String way, boolean handled, ServerPlayer sender) {
        MessageBuilder<M> m = (MessageBuilder<M>) messages.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        Out.line("packet", message.getClass().getSimpleName() + " " + way);
        if (!handled) return;
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        m.handler.accept(m.decoder.apply(buf), () -> context);
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> handler;

        MessageBuilder(Class<M> type) { this.type = type; }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> value) { encoder = value; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> value) { decoder = value; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> value) { handler = value; return this; }
        public void add() { messages.put(type, this); }
    }
}
