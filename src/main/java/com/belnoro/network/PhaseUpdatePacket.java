/*
 * Sends the current phase number and a cursed flag from server to client, where the handler copies
 * both into ClientHorrorState's static fields on the main thread. The wire order is int then
 * boolean, and the buffer constructor must read them in that order.
 */
package com.belnoro.network;

import com.belnoro.client.ClientHorrorState;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class PhaseUpdatePacket {
    public final int phase; public final boolean isCursed;
    public PhaseUpdatePacket(int phase, boolean isCursed) { this.phase = phase; this.isCursed = isCursed; }
    public PhaseUpdatePacket(FriendlyByteBuf buf) { this.phase = buf.readInt(); this.isCursed = buf.readBoolean(); }
    public void encode(FriendlyByteBuf buf) { buf.writeInt(this.phase); buf.writeBoolean(this.isCursed); }
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientHorrorState.currentPhase = this.phase;
            ClientHorrorState.isCursed = this.isCursed;
        }));
        ctx.get().setPacketHandled(true);
    }
}
