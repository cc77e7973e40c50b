package com.belnoro.network;

import com.belnoro.item.ShotgunItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request for the shotgun's inspect animation (the F key). Carries no data.
 */
public class InspectPacket {
    public InspectPacket() {}
    public InspectPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ModNetwork.handleWithShotgun(ctx, (player, stack) -> ((ShotgunItem) stack.m_41720_()).playInspectAnimation(player, stack));
    }
}
