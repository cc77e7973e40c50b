// Stand-in for Forge's ComputeFovModifierEvent: lets mods change the player's field-of-view modifier.
package net.minecraftforge.client.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Event;

public class ComputeFovModifierEvent extends Event {
    private final Player player;
    private float newFovModifier;

    public ComputeFovModifierEvent(Player player, float fovModifier) {
        this.player = player;
        this.newFovModifier = fovModifier;
    }

    public Player getPlayer() { return player; }
    /**
     * Unlike Forge, no getFovModifier keeps the starting value.
     */
    public float getNewFovModifier() { return newFovModifier; }
    public void setNewFovModifier(float v) { newFovModifier = v; }
}
