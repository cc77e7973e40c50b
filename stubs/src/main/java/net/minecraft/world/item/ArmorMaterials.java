// Stand-in for Minecraft's ArmorMaterials: the vanilla armour materials (only the one the mod uses).
package net.minecraft.world.item;

public enum ArmorMaterials {
    LEATHER
}
