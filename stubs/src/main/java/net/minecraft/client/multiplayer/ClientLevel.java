// Stand-in for Minecraft's ClientLevel: the client's view of the server level (same blocks, entities, clock); its players are the LocalPlayer and a client copy of each other player.
package net.minecraft.client.multiplayer;

import java.util.*;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final Map<Player, AbstractClientPlayer> others = new HashMap<>();
    private LocalPlayer player;

    public ClientLevel(Level server) {
        super(server);
    }

    public void setPlayer(LocalPlayer player) {
        this.player = player;
    }

    @Override
    public List<? extends Player> m_6907_() { // players
        List<Player> all = new ArrayList<>();
        if (player == null) return all;
        all.add(player);
        for (Player p : view.m_6907_()) {
            if (p.name().equals(player.name())) continue;
            AbstractClientPlayer copy = others.computeIfAbsent(p, k -> new AbstractClientPlayer(this, k.name()) {});
            copy.m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_());
            all.add(copy);
        }
        return all;
    }
}
