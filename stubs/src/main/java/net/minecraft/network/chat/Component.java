// Stand-in for Minecraft's Component: chat text, literal or translated through the lang files.
package net.minecraft.network.chat;

public interface Component extends FormattedText {
    static MutableComponent m_237113_(String text) { // literal
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent m_237115_(String key) { // translatable
        return new MutableComponent(null, key, new Object[0]);
    }

    static MutableComponent m_237110_(String key, Object... args) { // translatable
        return new MutableComponent(null, key, args);
    }

    /** The text, then its colour and format names in parentheses if styled, e.g. "hi (red, bold)". */
    String describe();
}
