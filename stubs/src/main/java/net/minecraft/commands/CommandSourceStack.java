// Stand-in for Minecraft's CommandSourceStack: who runs a command (a player or the console) and at what permission.
package net.minecraft.commands;

import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.client.main.Out;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.server.ServerLifecycleHooks;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(MinecraftServer server, ServerPlayer player, int permissionLevel) {
        this.server = server;
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this(player != null ? player.m_20194_() : ServerLifecycleHooks.getCurrentServer(), player, permissionLevel);
    }

    public boolean m_6761_(int level) { // hasPermission
        return permissionLevel >= level;
    }

    public ServerPlayer m_230896_() { // getPlayer
        return player;
    }

    public MinecraftServer m_81377_() { // getServer
        return server;
    }

    public Vec3 m_81371_() { // getPosition
        return player != null ? new Vec3(player.m_20185_(), player.m_20186_(), player.m_20189_()) : new Vec3(0, 0, 0);
    }

    /**
     * broadcastToAdmins is ignored in this stub, while Minecraft may also pass the message on to
     * operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { // sendSuccess
        Out.line("chat", message.get().describe());
    }

    public void m_81352_(Component message) { // sendFailure
        // The message is flattened to plain text, so its own styling is dropped, while Minecraft
        // wraps the component itself.
        Out.line("chat", Component.m_237113_(message.getString()).m_130940_(ChatFormatting.RED).describe());
    }
}
