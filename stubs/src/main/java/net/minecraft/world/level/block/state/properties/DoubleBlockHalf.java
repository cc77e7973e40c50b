// Stand-in for Minecraft's DoubleBlockHalf: the upper or lower half of a two-block block such as a door.
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

public enum DoubleBlockHalf {
    UPPER, LOWER;

    @Override public String toString() { return name().toLowerCase(Locale.ROOT); }
}
