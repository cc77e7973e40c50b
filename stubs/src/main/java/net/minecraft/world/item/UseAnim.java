// Stand-in for Minecraft's UseAnim: the animation an item plays while used.
package net.minecraft.world.item;

public enum UseAnim {
    NONE
}
