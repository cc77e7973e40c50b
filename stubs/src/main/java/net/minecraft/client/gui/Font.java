// Stand-in for Minecraft's Font: measures text at a flat 6 pixels per character.
package net.minecraft.client.gui;

import net.minecraft.network.chat.FormattedText;

public class Font {
    public int m_92852_(FormattedText text) { // width
        return width(text.getString());
    }

    public int width(String text) {
        return text.length() * 6;
    }
}
