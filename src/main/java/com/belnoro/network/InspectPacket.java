package com.belnoro.network;

import com.belnoro.item.ModItems;
import com.belnoro.item.ShotgunItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request for the shotgun's inspect animation (the F key). Carries no data.
 */
public class InspectPacket {
    public InspectPacket() {}
    public InspectPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // Acts only when the sender still holds the shotgun in the main hand.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;
            ItemStack stack = player.m_21205_();
            if (stack.m_41720_() == ModItems.SHOTGUN.get()) {
                ((ShotgunItem) stack.m_41720_()).playInspectAnimation(player, stack);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
