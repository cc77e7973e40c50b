// Stand-in for Minecraft's Tag: a value that can go into a CompoundTag.
package net.minecraft.nbt;

public interface Tag {
    Tag m_6426_(); // copy
}
