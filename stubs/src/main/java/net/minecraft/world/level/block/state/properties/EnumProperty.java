// Stand-in for Minecraft's EnumProperty: a block state property taking one of an enum's constants.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;

    private EnumProperty(String name, Class<T> type) {
        super(name);
        values = List.of(type.getEnumConstants());
    }

    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) { return new EnumProperty<>(name, type); } // create
    @Override public List<T> values() { return values; }
}
