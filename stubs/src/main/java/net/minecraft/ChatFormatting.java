// Stand-in for Minecraft's ChatFormatting: the chat colours and formats the mod uses, colours first.
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, GOLD, GRAY, DARK_GRAY, GREEN, RED, YELLOW, OBFUSCATED;

    /** Whether this is a colour rather than a format. */
    public boolean isColour() {
        return ordinal() < OBFUSCATED.ordinal();
    }
}
