package com.belnoro.network;

import com.belnoro.item.ShotgunItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server shot with the held shotgun (the attack key). Carries no data.
 */
public class ShootPacket {
    public ShootPacket() {}
    public ShootPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ModNetwork.handleWithShotgun(ctx, ShotgunItem::performShootServer);
    }
}
