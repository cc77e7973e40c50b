/*
 * Paints client-side horror effects over the screen from values held in ClientHorrorState: a black
 * fade, a white flash, random coloured glitch bars and a fading red line of text. Each layer is
 * drawn only when its value is positive or its flag is set. The layers go in that fixed order, so
 * later ones cover earlier ones.
 */
package com.belnoro.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HorrorOverlay {

    public static void render(GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        // Uses the world's random source when a world is loaded, otherwise a fresh one. The glitch
        // bars are redrawn from it on every call, so they land in new places each frame.
        RandomSource random = mc.f_91073_ != null ? mc.f_91073_.f_46441_ : RandomSource.m_216327_();

        // ── Global screen darkness ───────────────────────────────────────────
        if (ClientHorrorState.screenDarkness > 0.0F) {
            // Clamped so that darkness above 1 gives full opacity; for example, 0.5 gives alpha
            // 127.
            int alpha = (int)(Math.min(1.0F, ClientHorrorState.screenDarkness) * 255);
            int color = (alpha << 24) | 0x000000;
            guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, color);
        }

        // ── Flash transition ─────────────────────────────────────────────────
        if (ClientHorrorState.flashActive) {
            // Alpha scales with flashTimer over 6: a timer of 6 gives 255, and 3 gives 127.
            int alpha = (int)((ClientHorrorState.flashTimer / 6.0F) * 255.0F);
            int color = (alpha << 24) | 0xFFFFFF;
            guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, color);
        }

        // ── Glitch overlay ───────────────────────────────────────────────────
        if (ClientHorrorState.glitchIntensity > 0.0F) {
            // The bar count truncates 10 times the intensity, so 0.35 gives 3 bars and anything
            // below 0.1 gives none. Each channel is independently 255 or 0, so every bar is one of
            // eight colours at alpha 0x64.
            int glitchLines = (int)(10 * ClientHorrorState.glitchIntensity);
            for (int i = 0; i < glitchLines; i++) {
                int y      = random.m_188503_(screenHeight);
                int height = 1 + random.m_188503_(5);
                int r = random.m_188499_() ? 255 : 0;
                int g = random.m_188499_() ? 255 : 0;
                int b = random.m_188499_() ? 255 : 0;
                int color  = (0x64 << 24) | (r << 16) | (g << 8) | b;
                guiGraphics.m_280509_(0, y, screenWidth, y + height, color);
            }
        }

        // ── Sleep denied message ─────────────────────────────────────────────
        if (ClientHorrorState.sleepDeniedTimer > 0) {
            Component msg = Component.m_237115_("belnoro.sleep.denied");
            int textWidth = mc.f_91062_.m_92852_(msg);
            int x = (screenWidth - textWidth) / 2;
            int y = screenHeight - 60;
            // Stays at full strength while the timer is 40 or more, then fades as it drops; for
            // example, 20 gives 0.5 and alpha 127.
            float fade = Math.min(1.0F, ClientHorrorState.sleepDeniedTimer / 40.0F);
            int alpha = (int)(fade * 255);
            int color = (alpha << 24) | 0xAA0000;
            guiGraphics.m_280614_(mc.f_91062_, msg, x, y, color, true);
        }
    }
}
