// Stand-in for Forge's KeyConflictContext: in game (no screen open), in a screen, or always.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    UNIVERSAL, GUI, IN_GAME;

    @Override
    public boolean isActive() {
        return this == UNIVERSAL || (this == GUI) == (Minecraft.m_91087_().f_91080_ != null);
    }
}
