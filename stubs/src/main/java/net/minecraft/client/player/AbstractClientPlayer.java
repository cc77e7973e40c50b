// Stand-in for Minecraft's AbstractClientPlayer: a player on the client, with a skin named after the player.
package net.minecraft.client.player;

import java.util.Locale;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(Level level, String name) {
        super(level, name);
    }

    public ResourceLocation m_108560_() { // getSkinTextureLocation
        return new ResourceLocation("minecraft", "skins/" + name().toLowerCase(Locale.ROOT));
    }
}
