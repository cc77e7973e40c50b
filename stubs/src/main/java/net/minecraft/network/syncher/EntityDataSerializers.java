// Stand-in for Minecraft's EntityDataSerializers: the kinds of synced values the mod uses.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>("byte"); // BYTE
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>("int"); // INT
}
