// Stand-in for Minecraft's ServerLevel: the server's flat overworld, its tick, save data and the console's break/place.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.main.Out;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir) {
        super(dimension);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override public MinecraftServer m_7654_() { return server; }
    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage
    public BlockPos m_220360_() { return new BlockPos(0, 65, 0); } // getSharedSpawnPos
    public Iterable<Entity> m_8583_() { return new ArrayList<>(entities); } // getAllEntities

    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { // sendParticles
        Out.line("particle", particle.describe() + " " + xyz(x, y, z) + " " + count);
        return count;
    }

    /** Stand-in: the console's `time` and `difficulty` (and the server's m_129827_). */
    public void setDayTime(long time) { dayTime = time; }
    public void setDifficulty(Difficulty d) { difficulty = d; }

    /** Stand-in: one tick: clock, entities (then their hurt-marked push), block entity tickers, removal of the removed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tick() {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (!e.isRemoved()) e.m_8119_();
            if (e.f_19812_) { // also for one removed since the last tick (knocked back by a killing shot)
                Out.line("entity", e.name() + " pushed, motion " + xyz(e.m_20184_().f_82479_, e.m_20184_().f_82480_, e.m_20184_().f_82481_));
                e.f_19812_ = false;
            }
        }
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockPos pos = be.m_58899_();
            BlockState state = m_8055_(pos);
            if (blockEntities.get(pos) != be || !(state.m_60734_() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, state, be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, pos, state, be);
        }
        for (Iterator<Entity> it = entities.iterator(); it.hasNext(); ) {
            Entity e = it.next();
            if (!e.isRemoved()) continue;
            it.remove();
            Out.line("entity", (e.removalReason() == Entity.RemovalReason.KILLED ? "died " : "removed ") + e.name());
        }
    }

    /** Stand-in for the console's `break`: BreakEvent first, then the held item's veto, then the block breaks. */
    public boolean playerBreak(ServerPlayer player, BlockPos pos) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_() || MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(this, pos, state, player))) return false;
        ItemStack held = player.m_21205_();
        if (!held.m_41720_().m_6777_(state, this, pos, player) || held.m_41720_().onBlockStartBreak(held, pos, player)) return false;
        if (!player.m_7500_() && state.m_60800_(this, pos) < 0) return false;
        return m_46961_(pos, !player.m_7500_());
    }

    /** Stand-in for the console's `place`: the block goes in, EntityPlaceEvent follows, a cancel puts the old block back. */
    public boolean playerPlace(ServerPlayer player, BlockPos pos, BlockState state) {
        BlockState old = m_8055_(pos);
        if (!old.m_60795_() && !old.m_60713_(Blocks.f_50083_)) return false;
        m_7731_(pos, state, 3);
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(this, pos, state, player))) return true;
        m_7731_(pos, old, 3);
        return false;
    }

    /** Stand-in: the save's clock, difficulty and changed blocks (with block entity tags) keyed "x,y,z". */
    public void save(CompoundTag t) {
        t.m_128356_("GameTime", gameTime);
        t.m_128356_("DayTime", dayTime);
        t.m_128359_("Difficulty", difficulty.name());
        CompoundTag all = new CompoundTag();
        blocks.forEach((p, state) -> {
            CompoundTag b = new CompoundTag();
            b.m_128359_("State", state.toString());
            if (blockEntities.containsKey(p)) b.m_128365_("Tag", blockEntities.get(p).saveTag());
            all.m_128365_(p.m_123341_() + "," + p.m_123342_() + "," + p.m_123343_(), b);
        });
        t.m_128365_("Blocks", all);
    }

    public void load(CompoundTag t) {
        gameTime = t.m_128454_("GameTime");
        dayTime = t.m_128454_("DayTime");
        difficulty = Difficulty.valueOf(t.m_128461_("Difficulty"));
        CompoundTag all = t.m_128469_("Blocks");
        for (String key : all.m_128431_()) {
            String[] c = key.split(",");
            BlockPos p = new BlockPos(Integer.parseInt(c[0]), Integer.parseInt(c[1]), Integer.parseInt(c[2]));
            BlockState state = BlockState.parse(all.m_128469_(key).m_128461_("State"));
            blocks.put(p, state);
            BlockEntity be = state.m_60734_() instanceof EntityBlock eb ? eb.m_142194_(p, state) : null;
            if (be == null) continue;
            be.setLevel(this);
            be.m_142466_(all.m_128469_(key).m_128469_("Tag"));
            blockEntities.put(p, be);
        }
        blockEntities.values().forEach(BlockEntity::onLoad);
    }

    /** Stand-in: a logged-in player enters or leaves the level, without the join event or spawn line. */
    public void addPlayer(Player player) { player.setLevel(this); entities.add(player); }
    public void removePlayer(Player player) { entities.remove(player); }
}
