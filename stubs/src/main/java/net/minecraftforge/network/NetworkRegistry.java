// Stand-in for Forge's NetworkRegistry: creates the mod's channels.
package net.minecraftforge.network;

import java.util.function.*;
import net.minecraft.client.main.Out;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
            Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        String version = networkProtocolVersion.get();
        // Forge checks these against the remote version; this stub checks its own.
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version))
            throw new IllegalStateException("Channel " + name + " rejects its own protocol version " + version);
        Out.line("load", "channel " + name + " version " + version);
        return new SimpleChannel();
    }
}
