// Stand-in for Minecraft's Advancement: an id, its title and the names of its criteria.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.ResourceLocation;

public record Advancement(ResourceLocation id, String title, List<String> criteria) {
}
