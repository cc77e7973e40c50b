// Stand-in for Forge's IKeyConflictContext: when a key mapping may react.
package net.minecraftforge.client.settings;

public interface IKeyConflictContext {
    boolean isActive();
}
