// Stand-in for Forge's PacketDistributor: which server players a message goes to.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.server.ServerLifecycleHooks;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(p -> List.of(p.get()));
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(v -> {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no running server this stub sends to nobody, while Forge's ALL uses the current
        // server directly.
        return server == null ? List.of() : new ArrayList<>(server.m_6846_().m_11314_()); // getPlayerList().getPlayers()
    });

    private final Function<Supplier<T>, List<ServerPlayer>> players;

    private PacketDistributor(Function<Supplier<T>, List<ServerPlayer>> players) { this.players = players; }
    public PacketTarget with(Supplier<T> input) { return new PacketTarget(() -> players.apply(input)); }
    public PacketTarget noArg() { return with(() -> null); }

    public record PacketTarget(Supplier<List<ServerPlayer>> players) {
    }
}
