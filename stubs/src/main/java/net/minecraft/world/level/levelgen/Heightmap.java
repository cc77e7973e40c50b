// Stand-in for Minecraft's Heightmap: which blocks count for a column's surface.
package net.minecraft.world.level.levelgen;

public class Heightmap {
    public enum Types { MOTION_BLOCKING }
}
