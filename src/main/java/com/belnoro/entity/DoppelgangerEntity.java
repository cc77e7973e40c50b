/*
 * A hostile stalker that runs its behaviour on the server. Each tick it syncs its hit count from
 * HorrorSavedData and finds the nearest player. Within 15 blocks, or always once it has rolled
 * aggressive at night, it charges and breaks soft blocks in its way; otherwise it lingers and
 * vanishes if a player looks at it. Climbing and hit count sit in synced entity data, while
 * ageTicks, isCharging and isAggressive are updated only on the server. Hits arrive through
 * hurtCustom, which adds to the saved boss-hit count, so progress carries across separate spawns
 * until the fourth hit resets the phase and raises the curse level.
 */
package com.belnoro.entity;

import com.belnoro.data.HorrorSavedData;
import com.belnoro.item.ModItems;
import com.belnoro.network.ModNetwork;
import com.belnoro.network.PhaseUpdatePacket;

import net.minecraft.ChatFormatting;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Silent, wall-climbing doppelganger that stalks the nearest player.
 * Despawns after 30 seconds (60 when aggressive); four hits break the curse.
 */
public class DoppelgangerEntity extends PathfinderMob {

    /**
     * Mirrors the saved boss-hit count; m_8119_ resyncs it every 20 ticks and hurtCustom sets it
     * directly.
     */
    private static final EntityDataAccessor<Integer> HIT_COUNT =
            SynchedEntityData.m_135353_(DoppelgangerEntity.class, EntityDataSerializers.f_135028_);
    /**
     * Bit field in which only bit 1 is used, as the climbing flag.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID =
            SynchedEntityData.m_135353_(DoppelgangerEntity.class, EntityDataSerializers.f_135027_);

    /**
     * breakBlocksOnPath acts only on ticks that are multiples of this value, so that method breaks
     * at most one block per 10 ticks.
     */
    private static final int BREAK_INTERVAL = 10;
    /**
     * Counted only on the server; tick 1 triggers the aggression roll and the count drives the
     * despawn limit.
     */
    private int ageTicks;
    private boolean isCharging;
    private boolean isAggressive;

    public DoppelgangerEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.ageTicks = 0;
        this.isCharging = false;
        this.isAggressive = false;
        this.m_20242_(false);
        this.m_20225_(true);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both keys need defaults registered here before getHitCount, isClimbing or setClimbing
        // read them.
        this.f_19804_.m_135372_(HIT_COUNT, 0);
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte) 0);
    }

    public int getHitCount() {
        return this.f_19804_.m_135370_(HIT_COUNT);
    }

    public void setHitCount(int hits) {
        this.f_19804_.m_135381_(HIT_COUNT, hits);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.4);
    }

    @Override
    protected PathNavigation m_6037_(Level level) {
        return new WallClimberNavigation(this, level);
    }

    @Override
    public boolean m_6147_() {
        return this.isClimbing();
    }

    public boolean isClimbing() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & 1) != 0;
    }

    /**
     * Sets or clears bit 1 and leaves the other bits alone, e.g. 0b10 with climbing true becomes
     * 0b11 and goes back to 0b10 when cleared.
     */
    public void setClimbing(boolean climbing) {
        byte b = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (climbing) {
            b = (byte) (b | 1);
        } else {
            b = (byte) (b & ~1);
        }
        this.f_19804_.m_135381_(DATA_FLAGS_ID, b);
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new LeapAtTargetGoal(this, 0.4f));
        this.f_21345_.m_25352_(2, new LookAtPlayerGoal(this, Player.class, 100.0f, 1.0f));
    }

    /**
     * Counts as seen if the player's m_142582_ check passes. Otherwise it casts a visual-shape ray
     * from this mob's m_146892_ point to the player's; a miss, or a first hit on glass, still
     * counts, so players can spot it through windows.
     */
    private boolean hasThroughGlassLineOfSight(Player player) {
        Vec3 eyePos = this.m_146892_();
        Vec3 playerEye = player.m_146892_();
        if (player.m_142582_(this)) return true;
        BlockHitResult hit = this.m_9236_().m_45547_(new ClipContext(
                eyePos, playerEye,
                ClipContext.Block.VISUAL,
                ClipContext.Fluid.NONE,
                this
        ));
        if (hit.m_6662_() == HitResult.Type.MISS) return true;
        BlockPos hitPos = hit.m_82425_();
        BlockState hitState = this.m_9236_().m_8055_(hitPos);
        return isGlass(hitState);
    }

    /**
     * Matches on a block tag, two specific blocks, or any block whose class simple name contains
     * "glass" in any letter case.
     */
    private static boolean isGlass(BlockState state) {
        return state.m_204336_(BlockTags.f_13049_)
                || state.m_60713_(Blocks.f_50185_)
                || state.m_60713_(Blocks.f_50183_)
                || state.m_60734_().getClass().getSimpleName().toLowerCase().contains("glass");
    }

    /**
     * Samples points along the direction of motion at distances 0.8 and 1.6 (the next step, 2.4,
     * passes the 2.0 limit). It starts from the position given by m_20185_, m_20188_ and m_20189_,
     * and destroys the first breakable block found, with sound and particles.
     */
    private void breakBlocksOnPath() {
        if (this.f_19797_ % BREAK_INTERVAL != 0) return;

        Vec3 motion = this.m_20184_();
        // Motion below the 0.001 threshold skips the tick before dir is derived from it.
        if (motion.m_82556_() < 0.001) return;
        Vec3 dir = motion.m_82541_();

        for (double dist = 0.8; dist <= 2.0; dist += 0.8) {
            BlockPos bp = BlockPos.m_274561_(
                    this.m_20185_() + dir.f_82479_ * dist,
                    this.m_20188_() + dir.f_82480_ * dist,
                    this.m_20189_() + dir.f_82481_ * dist
            );
            BlockState state = this.m_9236_().m_8055_(bp);
            if (state.m_60795_() || state.m_278721_()) continue;
            if (!canBreakBlock(state)) continue;

            this.m_9236_().m_5594_(null, bp,
                    state.m_60827_().m_56775_(),
                    SoundSource.BLOCKS, 1.0f, 0.8f);
            if (this.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
                        bp.m_123341_() + 0.5, bp.m_123342_() + 0.5, bp.m_123343_() + 0.5,
                        10, 0.4, 0.4, 0.4, 0.05);
            }
            this.m_9236_().m_46961_(bp, true);
            // Stops after one block, so each interval breaks at most one.
            break;
        }
    }

    /**
     * Negative hardness values are rejected, and so is anything above 3.0; only blocks whose value
     * is 0 to 3.0 inclusive pass.
     */
    private static boolean canBreakBlock(BlockState state) {
        if (state.m_60795_()) return false;
        float hardness = state.m_60800_(null, null);
        if (hardness < 0) return false;
        return hardness <= 3.0f;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!this.m_9236_().f_46443_) {
            // The climbing bit follows f_19862_ on each server tick, and m_6147_ reads it back
            // through the synced flag on both sides.
            this.setClimbing(this.f_19862_);
        }
        // Every 20 ticks the saved hit count is copied in, so a freshly spawned instance shows
        // hits from earlier spawns.
        if (!this.m_9236_().f_46443_ && this.f_19797_ % 20 == 0) {
            HorrorSavedData data = HorrorSavedData.get(this.m_20194_());
            if (data.getBossHits() != this.getHitCount()) {
                this.setHitCount(data.getBossHits());
            }
        }
        if (this.m_9236_().f_46443_) return;

        ageTicks++;

        // At night it has a 70% chance to spawn aggressive
        if (ageTicks == 1) {
            // Evaluated once, on the first server tick, against a window of 13000 to 23000
            // inclusive, e.g. a time of 37000 gives 13000 and qualifies.
            long timeOfDay = this.m_9236_().m_46468_() % 24000L;
            if (timeOfDay >= 13000L && timeOfDay <= 23000L) {
                if (this.f_19796_.m_188501_() < 0.7f) {
                    isAggressive = true;
                }
            }
        }

        // An aggressive one lasts 1200 ticks, a passive one 600; at ageTicks 601 a passive one
        // removes itself.
        if (ageTicks > (isAggressive ? 1200 : 600)) {
            this.m_146870_();
            return;
        }

        boolean isLookedAt = false;
        Player nearest = null;
        double nearestDist = Double.MAX_VALUE;

        // One pass finds the nearest player and, separately, whether any player at all is facing
        // it.
        for (Player player : this.m_9236_().m_6907_()) {
            double dist = this.m_20280_(player);
            if (dist < nearestDist) {
                nearestDist = dist;
                nearest = player;
            }

            Vec3 viewVector = player.m_20252_(1.0f).m_82541_();
            Vec3 vecToEntity = new Vec3(
                    this.m_20185_() - player.m_20185_(),
                    this.m_20188_() - player.m_20188_(),
                    this.m_20189_() - player.m_20189_()
            ).m_82541_();
            double dotProduct = viewVector.m_82526_(vecToEntity);

            // With unit vectors, a dot product above 0.3 puts the mob within about 72.5 degrees of
            // that player's view direction; the costlier ray check runs only then.
            if (dotProduct > 0.3 && hasThroughGlassLineOfSight(player)) {
                isLookedAt = true;
            }
        }

        if (nearest != null) {
            // Charges within 15 blocks (squared distance) or always when aggressive
            if (nearestDist < 225.0 || isAggressive) {
                // The sound plays only on the change into charging, not on every charging tick.
                if (!isCharging) {
                    this.m_9236_().m_5594_(null, this.m_20183_(),
                            SoundEvents.f_11851_, SoundSource.HOSTILE, 1.0f, 0.5f);
                }
                isCharging = true;

                // Distances are squared, so 4.0 means within 2 blocks; the strike deals 10 damage
                // and removes this instance, so each one strikes at most once.
                if (nearestDist <= 4.0) {
                    nearest.m_6469_(this.m_9236_().m_269111_().m_269333_(this), 10.0f);
                    this.m_9236_().m_5594_(null, this.m_20183_(),
                            SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 0.5f);
                    this.m_146870_();
                    return;
                }

                // The path is re-issued every charging tick at speed factor 1.6, so it tracks a
                // moving target.
                this.m_21573_().m_5624_(nearest, 1.6);

                double dx = nearest.m_20185_() - this.m_20185_();
                double dz = nearest.m_20189_() - this.m_20189_();
                double dy = nearest.m_20186_() - this.m_20186_();

                // When the target is at least 2 blocks higher and within 3 blocks on each
                // horizontal axis, it pushes upward with vertical velocity 0.5 whenever any of the
                // three checks holds. Every 5 ticks it also clears up to two breakable blocks
                // above it, without the sound and particles breakBlocksOnPath adds.
                if (dy >= 2.0 && Math.abs(dx) <= 3 && Math.abs(dz) <= 3) {
                    if (this.m_20096_() || this.f_19862_ || this.m_20184_().f_82480_ <= 0) {
                        this.m_21569_().m_24901_();
                        this.m_20334_(this.m_20184_().f_82479_, 0.5, this.m_20184_().f_82481_);
                        this.f_19812_ = true;
                    }
                    if (this.f_19797_ % 5 == 0) {
                        BlockPos ceil = BlockPos.m_274561_(this.m_20185_(), this.m_20188_() + 1, this.m_20189_());
                        BlockState ceilState = this.m_9236_().m_8055_(ceil);
                        if (!ceilState.m_60795_() && canBreakBlock(ceilState)) {
                            this.m_9236_().m_46961_(ceil, true);
                        }
                        BlockPos ceil2 = BlockPos.m_274561_(this.m_20185_(), this.m_20188_() + 2, this.m_20189_());
                        BlockState ceilState2 = this.m_9236_().m_8055_(ceil2);
                        if (!ceilState2.m_60795_() && canBreakBlock(ceilState2)) {
                            this.m_9236_().m_46961_(ceil2, true);
                        }
                    }
                }

                // Called on every charging tick but throttled inside to every 10th tick.
                breakBlocksOnPath();
            } else {
                // Out of range and not aggressive: if a player is looking it vanishes with a
                // sound; otherwise there is a 5% chance per tick to approach at speed 1.0, else
                // the navigation gets m_26573_ when m_26571_ reports true.
                isCharging = false;
                if (isLookedAt) {
                    this.m_9236_().m_5594_(null, this.m_20183_(),
                            SoundEvents.f_11852_, SoundSource.HOSTILE, 1.0f, 0.5f);
                    this.m_146870_();
                } else if (this.f_19796_.m_188501_() < 0.05f) {
                    this.m_21573_().m_5624_(nearest, 1.0);
                } else if (this.m_21573_().m_26571_()) {
                    this.m_21573_().m_26573_();
                }
            }
        } else {
            isCharging = false;
        }
    }

    /**
     * Registers a hit from the player. Every hit dismisses the doppelganger;
     * the fourth breaks the curse and drops a Doppelganger Essence.
     */
    public void hurtCustom(Player player) {
        // The count lives in saved data rather than on the entity, so the hits from each
        // short-lived instance add up.
        if (this.m_9236_().f_46443_) return;

        HorrorSavedData data = HorrorSavedData.get(this.m_20194_());
        // Reads the saved total and adds one, e.g. 2 saved becomes 3 and the message shows 3/4.
        int hits = data.getBossHits() + 1;
        data.setBossHits(hits);
        this.setHitCount(hits);

        // Uses >=, so any count of 4 or more takes the curse-breaking branch.
        if (hits >= 4) {
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    SoundEvents.f_12556_, SoundSource.HOSTILE, 1.0f, 1.0f);
            // Shows curseLevel + 1 before resetPhaseAndIncreaseCurse raises it, so the message
            // announces the new level, e.g. 1 shows 2.
            player.m_5661_(
                    Component.m_237113_("The curse is broken... (Curse Level: " + (data.getCurseLevel() + 1) + ")").m_130940_(ChatFormatting.GREEN),
                    false);
            data.resetPhaseAndIncreaseCurse();
            data.setBookReadTick(-1);
            // Phase 0 is pushed to every player so clients drop the active phase.
            ModNetwork.sendToAllPlayers(this.m_20194_(), new PhaseUpdatePacket(0, false));
            if (player instanceof ServerPlayer sp) {
                // Marks each criterion of the doppel_hunter advancement, but only when the
                // advancement is found and its progress does not already report m_8193_.
                Advancement adv = sp.f_8924_.m_129889_()
                        .m_136041_(new ResourceLocation("belnoro", "doppel_hunter"));
                if (adv != null) {
                    AdvancementProgress progress = sp.m_8960_().m_135996_(adv);
                    if (!progress.m_8193_()) {
                        for (String criteria : progress.m_8219_()) {
                            sp.m_8960_().m_135988_(adv, criteria);
                        }
                    }
                }
            }
            this.m_19998_(ModItems.DOPPELGANGER_ESSENCE.get());
            this.m_146870_();
        } else {
            // Below four, the hit still dismisses this instance; the count stays in saved data for
            // the next spawn.
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    SoundEvents.f_12601_, SoundSource.HOSTILE, 2.0f, 0.5f);
            this.m_9236_().m_5594_(null, this.m_20183_(),
                    SoundEvents.f_11850_, SoundSource.HOSTILE, 1.0f, 0.5f);
            player.m_5661_(
                    Component.m_237113_("It screams and dissolves into the darkness... (" + hits + "/4 hits)").m_130940_(ChatFormatting.RED),
                    true);
            this.m_146870_();
        }
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_8028_() {
        return false;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        // Returns true for any distance passed in.
        return true;
    }

    @Override
    protected boolean m_6125_() {
        return false;
    }

    @Override
    public boolean m_6149_() {
        return false;
    }
}
