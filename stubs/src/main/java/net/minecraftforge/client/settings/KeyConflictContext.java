// Stand-in for Forge's KeyConflictContext: in game, i.e. while no screen is open.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext implements IKeyConflictContext {
    IN_GAME;

    @Override
    public boolean isActive() {
        return Minecraft.m_91087_().f_91080_ == null;
    }
}
