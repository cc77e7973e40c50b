// Stand-in for Minecraft's TagKey: a named tag with its members.
package net.minecraft.tags;

import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class TagKey<T> {
    private final ResourceLocation location;
    private final Set<T> members = new HashSet<>();

    public TagKey(ResourceLocation location) { this.location = location; }

    /** Stand-in: tag membership, filled by the vanilla holders. */
    public void add(T value) { members.add(value); }
    public boolean contains(T value) { return members.contains(value); }
}
