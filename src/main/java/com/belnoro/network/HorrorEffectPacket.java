/*
 * Carries one effect code and a float intensity from server to client, where both are passed to
 * ClientSoundManager.handleEffect. The buffer constructor must read the int and then the float,
 * the same order in which encode writes them.
 */
package com.belnoro.network;

import com.belnoro.client.ClientSoundManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class HorrorEffectPacket {
    /**
     * These are the codes sent in effectType; decoding does not check the range, so any int
     * reaches the client handler.
     */
    public static final int SCREEN_DARK = 0;
    public static final int SCREEN_FLASH = 1;
    public static final int GLITCH = 2;
    public static final int PLAY_BREATHING = 3;
    public static final int PLAY_MINING = 4;
    public static final int PLAY_FOOTSTEPS = 5;
    public static final int PLAY_CAVE = 6;
    public static final int PLAY_CACOPHONY = 7;
    public static final int STOP_ALL_SOUNDS = 8;

    public final int effectType;
    public final float intensity;

    public HorrorEffectPacket(int effectType, float intensity) {
        this.effectType = effectType;
        this.intensity = intensity;
    }
    public HorrorEffectPacket(FriendlyByteBuf buf) {
        this.effectType = buf.readInt();
        this.intensity = buf.readFloat();
    }
    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(this.effectType);
        buf.writeFloat(this.intensity);
    }
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        // The work is queued for the main thread and runs only on the client dist, so a server
        // receiving it does nothing.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            ClientSoundManager.handleEffect(effectType, intensity);
        }));
        ctx.get().setPacketHandled(true);
    }
}
