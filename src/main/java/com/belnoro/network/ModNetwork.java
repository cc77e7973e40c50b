/*
 * Sets up the single SimpleChannel belnoro:main and registers five message types on it, two sent
 * to clients and three sent to the server. init must run before sendToPlayer or sendToAllPlayers,
 * since CHANNEL stays null until then. handleWithShotgun is a shared gate for client-to-server
 * handlers that runs their action only for a sender holding the shotgun.
 */
package com.belnoro.network;

import com.belnoro.item.ModItems;

import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class ModNetwork {
    /**
     * Both sides must report exactly this string; the equality checks reject a peer with any other
     * version.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static SimpleChannel CHANNEL;

    public static void init() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("belnoro", "main"), () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals
        );

        // Ids follow registration order, from PhaseUpdatePacket at 0 to InspectPacket at 4, so
        // reordering these calls changes the ids, and both sides must register in the same order.
        int id = 0;
        // SERVER TO CLIENT
        CHANNEL.messageBuilder(PhaseUpdatePacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(PhaseUpdatePacket::new).encoder(PhaseUpdatePacket::encode).consumerMainThread(PhaseUpdatePacket::handle).add();
        CHANNEL.messageBuilder(HorrorEffectPacket.class, id++, NetworkDirection.PLAY_TO_CLIENT)
                .decoder(HorrorEffectPacket::new).encoder(HorrorEffectPacket::encode).consumerMainThread(HorrorEffectPacket::handle).add();

        // CLIENT TO SERVER
        CHANNEL.messageBuilder(ReloadPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ReloadPacket::new).encoder(ReloadPacket::encode).consumerMainThread(ReloadPacket::handle).add();
        CHANNEL.messageBuilder(ShootPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(ShootPacket::new).encoder(ShootPacket::encode).consumerMainThread(ShootPacket::handle).add();
        CHANNEL.messageBuilder(InspectPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .decoder(InspectPacket::new).encoder(InspectPacket::encode).consumerMainThread(InspectPacket::handle).add();
    }

    /**
     * Runs a client-to-server request on the main thread, and only when the sender still holds the
     * shotgun in the main hand.
     */
    static void handleWithShotgun(Supplier<NetworkEvent.Context> ctx, BiConsumer<ServerPlayer, ItemStack> action) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender is null when the packet did not come from a player connection, and the
            // request is then dropped.
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            // The held item is read when the queued work runs, not when the packet arrived, and
            // any other item skips the action without a reply.
            if (stack.m_41720_() == ModItems.SHOTGUN.get()) {
                action.accept(player, stack);
            }
        });
        // The packet is marked handled even when the action is skipped.
        ctx.get().setPacketHandled(true);
    }

    public static void sendToPlayer(ServerPlayer player, Object msg) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToAllPlayers(MinecraftServer server, Object msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }
}
