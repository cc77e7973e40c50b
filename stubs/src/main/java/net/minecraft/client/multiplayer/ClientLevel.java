// Stand-in for Minecraft's ClientLevel: the client's view of the server level (same blocks, entities, clock); its one player is the LocalPlayer.
package net.minecraft.client.multiplayer;

import java.util.List;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private LocalPlayer player;

    public ClientLevel(Level server) {
        super(server);
    }

    public void setPlayer(LocalPlayer player) {
        this.player = player;
    }

    @Override
    public List<? extends Player> m_6907_() { // players
        return player == null ? List.of() : List.of(player);
    }
}
