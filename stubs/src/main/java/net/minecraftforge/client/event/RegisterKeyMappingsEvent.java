// Stand-in for Forge's RegisterKeyMappingsEvent: collects the mods' key mappings for the controls list.
package net.minecraftforge.client.event;

import java.util.*;
import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> mappings = new ArrayList<>();

    public void register(KeyMapping mapping) {
        mappings.add(mapping);
    }

    public List<KeyMapping> getMappings() { return mappings; }
}
