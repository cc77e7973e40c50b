// Stand-in for Minecraft's ResourceKey: an id inside a named registry (e.g. a dimension).
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
}
