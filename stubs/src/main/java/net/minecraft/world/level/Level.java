// Stand-in for Minecraft's Level: a flat world's blocks (only changes stored), entities, sounds, particles, ray casts, light.
package net.minecraft.world.level;

import java.math.BigDecimal;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.client.main.Out;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public abstract class Level {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("overworld")); // OVERWORLD

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public final boolean f_46443_; // isClientSide
    public final RandomSource f_46441_ = RandomSource.m_216327_(); // random
    private final ResourceKey<Level> dimension;
    protected final Level view;
    protected final Map<BlockPos, BlockState> blocks;
    protected final Map<BlockPos, BlockEntity> blockEntities;
    protected final List<Entity> entities;
    protected long gameTime, dayTime;
    protected Difficulty difficulty = Difficulty.NORMAL;
    private final DamageSources damageSources = new DamageSources();

    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        f_46443_ = false;
        view = null;
        blocks = new HashMap<>();
        blockEntities = new HashMap<>();
        entities = new ArrayList<>();
    }

    /** A client-side level showing the given server level's blocks, entities and clock. */
    protected Level(Level view) {
        dimension = view.dimension;
        f_46443_ = true;
        this.view = view;
        blocks = view.blocks;
        blockEntities = view.blockEntities;
        entities = view.entities;
    }

    public ResourceKey<Level> m_46472_() { return dimension; } // dimension
    /**
     * Always null; a vanilla server level returns its server.
     */
    public MinecraftServer m_7654_() { return null; } // getServer
    public long m_46467_() { return view != null ? view.m_46467_() : gameTime; } // getGameTime
    public long m_46468_() { return view != null ? view.m_46468_() : dayTime; } // getDayTime
    public Difficulty m_46791_() { return view != null ? view.m_46791_() : difficulty; } // getDifficulty
    public DamageSources m_269111_() { return damageSources; } // damageSources
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity
    public boolean m_46597_(BlockPos pos, BlockState state) { return set(pos, state, true); } // setBlockAndUpdate
    /**
     * Flags are ignored; vanilla uses them to choose neighbour updates and client sync.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) { return set(pos, state, true); } // setBlock

    // ---- blocks ----

    /** The flat world as generated: grass at 64, dirt 61-63, stone 0-60, air elsewhere. */
    private static BlockState generated(int y) {
        return (y == 64 ? Blocks.f_50440_ : y >= 61 && y < 64 ? Blocks.f_50493_ : y >= 0 && y < 61 ? Blocks.f_50069_ : Blocks.f_50016_).m_49966_();
    }

    public BlockState m_8055_(BlockPos pos) { BlockState s = blocks.get(pos); return s != null ? s : generated(pos.m_123342_()); } // getBlockState

    private boolean set(BlockPos pos, BlockState state, boolean print) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state == generated(pos.m_123342_())) blocks.remove(pos);
        else blocks.put(pos, state);
        if (print) Out.line("block", state + " at " + xyz(pos));
        // Only the old block's onRemove runs; vanilla also calls the new state's onPlace and
        // updates neighbours.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            be.invalidateCaps();
            blockEntities.remove(pos);
            be = null;
        }
        if (be != null) be.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock eb && (be = eb.m_142194_(pos, state)) != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
            be.onLoad();
        }
        return true;
    }

    public boolean m_46961_(BlockPos pos, boolean drop) { // destroyBlock
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        Out.line("block", "broke " + state.m_60734_() + " at " + xyz(pos));
        set(pos, Blocks.f_50016_.m_49966_(), false);
        // Drops one of the block's own item and plays no break effect; vanilla rolls the block's
        // loot table.
        ItemStack stack = new ItemStack(state.m_60734_().m_5456_());
        if (drop && !stack.m_41619_())
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        return true;
    }

    public int m_6924_(Heightmap.Types type, int x, int z) { // getHeight: y above the top motion-blocking block
        for (int y = 320; y >= 0; y--) if (m_8055_(new BlockPos(x, y, z)).blocksMotion()) return y + 1;
        return 0;
    }

    public int m_45517_(LightLayer layer, BlockPos pos) { // getBrightness
        // Skylight is 15 or 0 by whether anything above occludes; vanilla also spreads and dims it
        // sideways.
        if (layer == LightLayer.SKY) {
            for (int y = pos.m_123342_() + 1; y <= 320; y++)
                if (m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_60815_()) return 0;
            return 15;
        }
        // Block light is the best emission minus Manhattan distance over changed blocks, walls
        // ignored (emission 14 three away gives 11); vanilla stops it at opaque blocks.
        int light = 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            int d = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_()) + Math.abs(p.m_123343_() - pos.m_123343_());
            light = Math.max(light, e.getValue().m_60791_() - d);
        }
        return light;
    }

    /** Steps through the block grid; every block but air and fire counts as a full cube. */
    public BlockHitResult m_45547_(ClipContext c) { // clip
        // Block and fluid modes aren't kept, so every cast behaves alike; vanilla uses each
        // block's chosen shape.
        Vec3 a = c.from, b = c.to;
        double[] s = {a.f_82479_, a.f_82480_, a.f_82481_}, d = {b.f_82479_ - s[0], b.f_82480_ - s[1], b.f_82481_ - s[2]};
        int[] cell = new int[3], step = new int[3];
        double[] next = new double[3], delta = new double[3];
        for (int i = 0; i < 3; i++) {
            cell[i] = (int) Math.floor(s[i]);
            step[i] = d[i] > 0 ? 1 : d[i] < 0 ? -1 : 0;
            delta[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : 1 / Math.abs(d[i]);
            next[i] = step[i] == 0 ? Double.POSITIVE_INFINITY : (step[i] > 0 ? cell[i] + 1 - s[i] : s[i] - cell[i]) * delta[i];
        }
        Direction[][] faces = {{Direction.EAST, Direction.WEST}, {Direction.UP, Direction.DOWN}, {Direction.SOUTH, Direction.NORTH}};
        Direction face = Direction.UP;
        double t = 0;
        while (t <= 1) {
            BlockPos p = new BlockPos(cell[0], cell[1], cell[2]);
            BlockState st = m_8055_(p);
            if (!st.m_60795_() && !st.m_60713_(Blocks.f_50083_))
                return new BlockHitResult(new Vec3(s[0] + d[0] * t, s[1] + d[1] * t, s[2] + d[2] * t), face, p);
            int i = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
            t = next[i];
            next[i] += delta[i];
            cell[i] += step[i];
            face = faces[i][step[i] > 0 ? 1 : 0];
        }
        return BlockHitResult.m_82426_(b, face, BlockPos.m_274561_(b.f_82479_, b.f_82480_, b.f_82481_));
    }

    // ---- entities ----

    public boolean m_7967_(Entity e) { // addFreshEntity
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(e, this))) {
            Out.line("entity", "refused " + e.m_6095_().id());
            return false;
        }
        e.setLevel(this);
        entities.add(e);
        Out.line("entity", "spawned " + e.name() + " at " + xyz(e.m_20185_(), e.m_20186_(), e.m_20189_()));
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> c, AABB box, Predicate<? super T> filter) { // getEntitiesOfClass
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities))
            if (c.isInstance(e) && !e.isRemoved() && e.m_20191_().m_82381_(box) && filter.test(c.cast(e))) out.add(c.cast(e));
        return out;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> c, AABB box) { return m_6443_(c, box, e -> true); } // getEntitiesOfClass
    public List<? extends Player> m_6907_() { return m_45976_(Player.class, new AABB(-3e7, -3e7, -3e7, 3e7, 3e7, 3e7)); } // players

    public Player m_45930_(Entity from, double maxDistance) { // getNearestPlayer
        return m_6907_().stream().filter(p -> maxDistance < 0 || p.m_20280_(from) < maxDistance * maxDistance)
                .min(Comparator.comparingDouble(p -> p.m_20280_(from))).orElse(null);
    }

    /** Hurts living entities within twice the power and breaks blocks softer than the power within it. */
    public void m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) { // explode
        Out.line("explosion", xyz(x, y, z) + " power " + num(power));
        Vec3 c = new Vec3(x, y, z);
        for (LivingEntity e : m_45976_(LivingEntity.class, new AABB(c, c).m_82400_(power * 2))) {
            double d = Math.sqrt(c.m_82531_(e.m_20185_(), e.m_20186_(), e.m_20189_())) / (power * 2);
            // Power 4, entity 4 away: d is 0.5, damage 0.5*28+1 = 15; vanilla also weighs exposure
            // and knocks back.
            if (d < 1) e.m_6469_(damageSources.explosion(source), (float) ((1 - d) * 7 * power + 1));
        }
        if (interaction == ExplosionInteraction.NONE) return;
        int r = (int) Math.ceil(power);
        BlockPos at = BlockPos.m_274561_(x, y, z);
        for (BlockPos p : BlockPos.m_121940_(at.m_7918_(-r, -r, -r), at.m_7918_(r, r, r))) {
            // Hardness stands in for blast resistance, no rays are cast and broken blocks never
            // drop, unlike vanilla.
            float h = m_8055_(p).m_60800_(this, p);
            if (h >= 0 && h < power && c.m_82531_(p.m_123341_() + 0.5, p.m_123342_() + 0.5, p.m_123343_() + 0.5) <= power * power) m_46961_(p, false);
        }
    }

    // ---- sounds and particles ----

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        // The except player still hears it; a vanilla server leaves that player out.
        Out.line(f_46443_ ? "client sound" : "sound", sound.m_11660_() + " " + source.m_12676_() + " " + xyz(x, y, z) + " " + num(volume) + " "
                + num(pitch) + (sound.hasDefinition() ? "" : " (no sounds.json entry)"));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { // playSound
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean delayed) { // playLocalSound
        m_6263_(null, x, y, z, sound, source, volume, pitch);
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) { // addParticle
        // Printed on either side with the velocity dropped; vanilla's server-side addParticle does
        // nothing.
        Out.line("particle", particle.describe() + " " + xyz(x, y, z) + " 1");
    }

    // ---- printing helpers (stand-in) ----

    /** A number rounded to 2 decimals without trailing zeros, e.g. 65, 0.5, 1.25. */
    public static String num(double v) {
        return BigDecimal.valueOf(Math.round(v * 100) / 100.0).stripTrailingZeros().toPlainString();
    }

    public static String xyz(double x, double y, double z) { return num(x) + " " + num(y) + " " + num(z); }
    public static String xyz(BlockPos p) { return p.m_123341_() + " " + p.m_123342_() + " " + p.m_123343_(); }
}
