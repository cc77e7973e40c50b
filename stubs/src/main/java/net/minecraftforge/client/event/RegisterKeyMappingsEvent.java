// Stand-in for Forge's RegisterKeyMappingsEvent: mods hand in their key mappings for the controls list.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.main.Out;
import net.minecraftforge.eventbus.api.Event;

public class RegisterKeyMappingsEvent extends Event {
    public void register(KeyMapping mapping) {
        Out.line("load", "key mapping " + mapping.m_90860_()); // getName
    }
}
