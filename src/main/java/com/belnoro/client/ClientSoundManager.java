/*
 * Turns effect codes from HorrorEffectPacket into client state and locally played sounds.
 * handleEffect writes darkness, flash and glitch values into ClientHorrorState, where ClientEvents
 * reads and ticks them. It also plays sounds at the player, at a random nearby point, or behind
 * the player. getBehindPlayer works out that rear point and is also called by ClientEvents for its
 * phantom sounds. Every sound goes through the client level, and nothing is sent back to the
 * server.
 */
package com.belnoro.client;

import com.belnoro.ModSounds;
import com.belnoro.network.HorrorEffectPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientSoundManager {

    /**
     * Returns early when there is no player or level, for example outside a world. Only the
     * darkness, glitch and cave cases use intensity. Unknown codes match no case and do nothing.
     */
    public static void handleEffect(int effectType, float intensity) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        switch (effectType) {
            case HorrorEffectPacket.SCREEN_DARK: // Screen darken
                ClientHorrorState.screenDarkness = intensity;
                break;
                
            case HorrorEffectPacket.SCREEN_FLASH: // Flash
                ClientHorrorState.flashActive = true;
                // ClientEvents counts this down once per unpaused client tick and clears
                // flashActive when it reaches zero.
                ClientHorrorState.flashTimer = 6; // 0.3 seconds
                break;
                
            case HorrorEffectPacket.GLITCH: // Glitch
                ClientHorrorState.glitchIntensity = intensity;
                // An intensity of zero clears the glitch silently. Only a positive value also
                // plays the noise.
                if (intensity > 0) {
                    mc.f_91073_.m_7785_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), 
                        ModSounds.GLITCH_NOISE.get(), SoundSource.MASTER, 1.0f, 1.0f, false);
                }
                break;
                
            case HorrorEffectPacket.PLAY_BREATHING: // Heavy breathing
                Vec3 behind = getBehindPlayer();
                playPositionalSound(ModSounds.HEAVY_BREATHING.get(), behind.f_82479_, behind.f_82480_, behind.f_82481_, 2.0f, 1.0f);
                break;
                
            case HorrorEffectPacket.PLAY_MINING: // Phantom mining
                // Each axis is offset by (r - 0.5) * 6, with r in [0, 1), so the sound lands
                // within 3 blocks of the player per axis. For example, r = 0.9 gives +2.4.
                double mx = mc.f_91074_.m_20185_() + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 6.0;
                double my = mc.f_91074_.m_20186_() + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 6.0;
                double mz = mc.f_91074_.m_20189_() + (mc.f_91074_.m_217043_().m_188500_() - 0.5) * 6.0;
                playPositionalSound(ModSounds.PHANTOM_MINING.get(), mx, my, mz, 1.5f, 1.0f);
                break;
                
            case HorrorEffectPacket.PLAY_FOOTSTEPS: // Footsteps
                playPositionalSound(ModSounds.PHANTOM_FOOTSTEPS.get(), mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), 1.0f, 0.8f);
                break;
                
            case HorrorEffectPacket.PLAY_CAVE: // Horror ambient
                mc.f_91073_.m_7785_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), 
                    ModSounds.HORROR_AMBIENT.get(), SoundSource.AMBIENT, intensity * 2.0f, 0.5f, false);
                break;
                
            case HorrorEffectPacket.PLAY_CACOPHONY: // Jumpscare
                // Play several horror sounds at once
                mc.f_91073_.m_7785_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), 
                    ModSounds.HEAVY_BREATHING.get(), SoundSource.MASTER, 2.0f, 0.8f, false);
                mc.f_91073_.m_7785_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), 
                    ModSounds.PHANTOM_MINING.get(), SoundSource.MASTER, 2.0f, 0.5f, false);
                mc.f_91073_.m_7785_(mc.f_91074_.m_20185_(), mc.f_91074_.m_20186_(), mc.f_91074_.m_20189_(), 
                    ModSounds.HORROR_AMBIENT.get(), SoundSource.MASTER, 3.0f, 0.3f, false);
                break;
                
            case HorrorEffectPacket.STOP_ALL_SOUNDS:
                mc.m_91106_().m_120405_(); // Stop music
                break;
        }
    }

    /**
     * Relies on the caller having confirmed that f_91073_ is non-null, as handleEffect does.
     */
    private static void playPositionalSound(SoundEvent sound, double x, double y, double z, float volume, float pitch) {
        Minecraft.m_91087_().f_91073_.m_7785_(x, y, z, sound, SoundSource.MASTER, volume, pitch, false);
    }

    public static Vec3 getBehindPlayer() {
        Minecraft mc = Minecraft.m_91087_();
        // Returns Vec3.f_82478_ when there is no player, so callers always get a vector back.
        if (mc.f_91074_ == null) return Vec3.f_82478_;
        Vec3 look = mc.f_91074_.m_20252_(1.0f);
        double distance = 2.0;
        // Steps 2 blocks against the look vector on x and z only, then adds 1 to y whatever the
        // pitch. With look (0, 0, 1) the point is (x, y + 1, z - 2). When looking steeply up or
        // down, the x and z parts shrink and the point drifts back toward the player.
        return new Vec3(
            mc.f_91074_.m_20185_() - look.f_82479_ * distance,
            mc.f_91074_.m_20186_() + 1.0, // Up in head
            mc.f_91074_.m_20189_() - look.f_82481_ * distance
        );
    }
}
