// Stand-in for Minecraft's BooleanProperty: a true/false block state property.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) {
        super(name);
    }

    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); } // create
    @Override public List<Boolean> values() { return List.of(false, true); }
}
