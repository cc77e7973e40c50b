// Stand-in for Minecraft's LocalPlayer: the client's copy of Dev; shares the server player's inventory, follows its position.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.server.level.ServerPlayer;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, ServerPlayer server) {
        super(level, server.name());
        f_36093_ = server.f_36093_;
        m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        follow(server);
    }

    /** Takes the server player's position, rotation, crouch and game mode; walk distance grows with the horizontal move. */
    public void follow(ServerPlayer server) {
        f_19867_ = f_19787_;
        f_19787_ += (float) Math.hypot(server.m_20185_() - m_20185_(), server.m_20189_() - m_20189_());
        m_6034_(server.m_20185_(), server.m_20186_(), server.m_20189_());
        setRot(server.yRot(), server.xRot());
        setCrouching(server.m_6047_());
        setCreative(server.m_7500_());
    }
}
