// Stand-in for Minecraft's GuiGraphics: prints each fill, text and blit as a [gui] line with its colour in hex.
package net.minecraft.client.gui;

import net.minecraft.client.main.Out;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private int dx, dy;

    /** Stand-in: moves everything drawn next by this offset (what a pose translation does). */
    public void translate(int x, int y) {
        dx += x;
        dy += y;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) { // fill
        Out.line("gui", "fill " + (x1 + dx) + " " + (y1 + dy) + " " + (x2 + dx) + " " + (y2 + dy) + " " + hex(colour));
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) { // drawString
        return text(font, text.describe(), text.getString(), x, y, colour, shadow);
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) { // drawString
        return text(font, text, text, x, y, colour, shadow);
    }

    private int text(Font font, String shown, String plain, int x, int y, int colour, boolean shadow) {
        Out.line("gui", "text \"" + shown + "\" at " + (x + dx) + " " + (y + dy) + " " + hex(colour) + (shadow ? " shadow" : ""));
        return x + font.width(plain) + (shadow ? 1 : 0);
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { // blit
        Out.line("gui", "blit " + texture + " at " + (x + dx) + " " + (y + dy) + " uv " + u + " " + v + " size " + width + " " + height);
    }

    private static String hex(int colour) {
        return String.format("#%08X", colour);
    }
}
