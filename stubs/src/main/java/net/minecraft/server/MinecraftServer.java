// Stand-in for Minecraft's integrated server: one flat overworld, its tick, and the save in the world folder.
package net.minecraft.server;

import java.io.*;
import java.nio.file.*;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    private final Path worldDir;
    private boolean hardcore;
    private ServerLevel overworld;
    private final PlayerList playerList = new PlayerList(this);
    private int tickCount;
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public MinecraftServer(Path worldDir, boolean hardcore) { this.worldDir = worldDir; this.hardcore = hardcore; }

    /** Stand-in: creates the overworld, or loads it (clock, difficulty, hardcore, changed blocks) from level.dat. */
    public void start() {
        overworld = new ServerLevel(this, Level.f_46428_, worldDir.resolve("data"));
        Path file = worldDir.resolve("level.dat");
        try {
            if (Files.exists(file)) {
                CompoundTag t = CompoundTag.parse(Files.readString(file));
                hardcore = t.m_128471_("Hardcore");
                overworld.load(t);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ServerLifecycleHooks.setServer(this);
    }

    public void tickServer() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        overworld.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        tickCount++;
    }

    public void save() {
        CompoundTag t = new CompoundTag();
        t.m_128379_("Hardcore", hardcore);
        overworld.save(t);
        try {
            Files.createDirectories(worldDir);
            Files.writeString(worldDir.resolve("level.dat"), t.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        overworld.m_8895_().save();
    }

    public void stop() { save(); }
    /**
     * Only the overworld exists, so any other key gives null.
     */
    public ServerLevel m_129880_(ResourceKey<Level> key) { return key == Level.f_46428_ ? overworld : null; } // getLevel
    public Iterable<ServerLevel> m_129785_() { return List.of(overworld); } // getAllLevels
    public PlayerList m_6846_() { return playerList; } // getPlayerList
    public int m_129921_() { return tickCount; } // getTickCount
    public boolean m_7035_() { return hardcore; } // isHardcore
    /**
     * forced is ignored and hardcore does not force HARD, unlike vanilla, which keeps a locked
     * difficulty unless forced.
     */
    public void m_129827_(Difficulty difficulty, boolean forced) { overworld.setDifficulty(difficulty); } // setDifficulty
    public ServerAdvancementManager m_129889_() { return advancements; } // getAdvancements
}
