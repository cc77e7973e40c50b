// Stand-in for Minecraft's EntityDataAccessor: the id and serializer of one synced entity value.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int m_135015_) { // getId
}
