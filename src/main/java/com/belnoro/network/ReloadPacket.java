package com.belnoro.network;

import com.belnoro.item.ShotgunItem;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client-to-server request to reload the held shotgun (the R key). Carries no data.
 */
public class ReloadPacket {
    public ReloadPacket() {}
    public ReloadPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ModNetwork.handleWithShotgun(ctx, (player, stack) -> ((ShotgunItem) stack.m_41720_()).startReload(stack, player.m_9236_(), player));
    }
}
