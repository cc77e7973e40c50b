// Stand-in for Forge's PlayerSleepInBedEvent: a player trying to sleep; a set problem refuses it.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;

public class PlayerSleepInBedEvent extends PlayerEvent {
    private Player.BedSleepingProblem result;

    public PlayerSleepInBedEvent(Player player) { super(player); }
    public void setResult(Player.BedSleepingProblem problem) { result = problem; }
    public Player.BedSleepingProblem getResultStatus() { return result; }
}
