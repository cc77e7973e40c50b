// Stand-in for Minecraft's Property: a named block state property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.*;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) { this.name = name; }
    public String m_61708_() { return name; } // getName

    public abstract List<T> values();

    public Optional<T> m_6215_(String value) { return values().stream().filter(v -> v.toString().equals(value)).findFirst(); } // getValue
}
