// Stand-in for Minecraft's TagKey: a tag with its members.
package net.minecraft.tags;

import java.util.*;

public class TagKey<T> {
    private final Set<T> members = new HashSet<>();

    /** Stand-in: tag membership, filled by the vanilla holders. */
    public void add(T value) { members.add(value); }
    public boolean contains(T value) { return members.contains(value); }
}
