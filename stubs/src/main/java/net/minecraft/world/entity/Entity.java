// Stand-in for Minecraft's Entity: position, motion with plain gravity and block landing, removal.
package net.minecraft.world.entity;

import net.minecraft.client.main.Out;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    public enum RemovalReason { KILLED, DISCARDED }

    private static int nextId = 1;
    private final int id = nextId++;
    public static void resetIds() { nextId = 1; } // each world started in this JVM numbers its entities from 1
    private final EntityType<?> type;
    private Level level;
    private double x, y, z, lastX, lastZ;
    private float yRot, xRot;
    private Vec3 motion = Vec3.f_82478_;
    private boolean onGround, noGravity, silent, crouching;
    private RemovalReason removed;
    private Component customName;
    private int fireTicks;
    private final CompoundTag persistentData = new CompoundTag();
    public final RandomSource f_19796_ = RandomSource.m_216327_(); // random
    public int f_19797_; // tickCount
    public final SynchedEntityData f_19804_ = new SynchedEntityData(); // entityData
    public boolean f_19812_; // hurtMarked
    public boolean f_19862_; // horizontalCollision
    public float f_19787_, f_19867_; // walkDist, walkDistO

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected void m_8097_() { // defineSynchedData
    }

    public EntityType<?> m_6095_() { // getType
        return type;
    }

    public int m_19879_() { // getId
        return id;
    }

    public Level m_9236_() { // level
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public MinecraftServer m_20194_() { // getServer
        return level == null ? null : level.m_7654_();
    }

    /** Player name, else "<type id> #<id>". */
    public String name() {
        return type.id() + " #" + id;
    }

    public String m_6302_() { // getScoreboardName
        return name();
    }

    public Component m_7755_() { // getName
        return customName != null ? customName : Component.m_237113_(name());
    }

    public void m_6593_(Component name) { // setCustomName
        customName = name;
    }

    /**
     * Ignores the flag, where Minecraft stores it in the synched entity data.
     */
    public void m_20340_(boolean visible) { // setCustomNameVisible
    }

    public void m_6034_(double x, double y, double z) { // setPos
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() { return x; } // getX
    public double m_20186_() { return y; } // getY
    public double m_20189_() { return z; } // getZ

    public double m_20188_() { // getEyeY
        return y + eyeHeight();
    }

    protected float eyeHeight() {
        return type.height() * 0.85f;
    }

    public Vec3 m_20182_() { // position
        return new Vec3(x, y, z);
    }

    public Vec3 m_146892_() { // getEyePosition
        return new Vec3(x, m_20188_(), z);
    }

    public BlockPos m_20183_() { // blockPosition
        return BlockPos.m_274561_(x, y, z);
    }

    public int m_146904_() { // getBlockY
        return (int) Math.floor(y);
    }

    public float m_20205_() { return type.width(); } // getBbWidth
    public float m_20206_() { return type.height(); } // getBbHeight

    public AABB m_20191_() { // getBoundingBox
        double w = type.width() / 2;
        return new AABB(x - w, y, z - w, x + w, y + type.height(), z + w);
    }

    public double m_20280_(Entity e) { // distanceToSqr
        return m_20275_(e.x, e.y, e.z);
    }

    public double m_20275_(double px, double py, double pz) { // distanceToSqr
        return m_20182_().m_82531_(px, py, pz);
    }

    public float yRot() { return yRot; }
    public float xRot() { return xRot; }

    public void setRot(float yaw, float pitch) {
        yRot = yaw;
        xRot = Math.max(-90, Math.min(90, pitch));
    }

    /** Turns the eyes toward a point (console `lookat`, mobs' look control). */
    public void turnTo(Vec3 to) {
        Vec3 d = to.m_82546_(m_146892_());
        setRot((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)),
                (float) Math.toDegrees(Math.atan2(-d.f_82480_, Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_))));
    }

    /**
     * partialTick is ignored, so there is no blending with the last tick's rotation as in
     * Minecraft.
     */
    public Vec3 m_20252_(float partialTick) { // getViewVector
        double p = Math.toRadians(xRot), w = Math.toRadians(yRot);
        return new Vec3(-Math.sin(w) * Math.cos(p), -Math.sin(p), Math.cos(w) * Math.cos(p));
    }

    public Vec3 m_20154_() { // getLookAngle
        return m_20252_(1.0f);
    }

    public Vec3 m_20184_() { return motion; } // getDeltaMovement
    public void m_20256_(Vec3 v) { motion = v; } // setDeltaMovement
    public void m_20334_(double x, double y, double z) { motion = new Vec3(x, y, z); } // setDeltaMovement

    public boolean m_20096_() { return onGround; } // onGround
    public void m_20242_(boolean b) { noGravity = b; } // setNoGravity
    public void m_20225_(boolean b) { silent = b; } // setSilent
    public boolean m_6047_() { return crouching; } // isCrouching
    public void setCrouching(boolean b) { crouching = b; }
    public boolean m_5833_() { return false; } // isSpectator
    public boolean m_20147_() { return false; } // isInvulnerable
    /**
     * Fixed true for every entity here; Minecraft's base Entity answers false and living entities
     * decide from their state.
     */
    public boolean m_6094_() { return true; } // isPushable

    public boolean m_6084_() { // isAlive
        return removed == null;
    }

    public boolean isRemoved() {
        return removed != null;
    }

    public RemovalReason removalReason() {
        return removed;
    }

    public void remove(RemovalReason reason) {
        if (removed == null) removed = reason;
    }

    public void m_146870_() { // discard
        remove(RemovalReason.DISCARDED);
    }

    public void m_6074_() { // kill
        remove(RemovalReason.KILLED);
    }

    public boolean m_6469_(DamageSource source, float amount) { // hurt
        return false;
    }

    public InteractionResult interact(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) { // playSound
        if (!silent) level.m_6263_(null, x, y, z, sound, SoundSource.NEUTRAL, volume, pitch);
    }

    public void m_20254_(int seconds) { // setSecondsOnFire
        fireTicks = Math.max(fireTicks, seconds * 20);
        Out.line("effect", name() + " on fire " + seconds + "s");
    }

    /**
     * No empty-stack or client-side check and no pickup delay here, and null also comes back when
     * the level refuses the drop; Minecraft returns null only in those first two cases.
     */
    public ItemEntity m_19998_(ItemLike item) { // spawnAtLocation
        ItemEntity drop = new ItemEntity(level, x, y, z, new ItemStack(item));
        return level.m_7967_(drop) ? drop : null;
    }

    public void m_8119_() { // tick
        f_19797_++;
        f_19867_ = f_19787_;
        if (f_19797_ > 1) f_19787_ += (float) Math.hypot(x - lastX, z - lastZ);
        lastX = x;
        lastZ = z;
        if (level.f_46443_) return;
        aiStep();
        move();
        if (fireTicks > 0 && --fireTicks % 20 == 0) m_6469_(level.m_269111_().m_269549_(), 1.0f);
    }

    /** Server-side steering before the motion step (mobs run their goals here). */
    protected void aiStep() {
    }

    /** Applies the motion: a plain step that stops at solid blocks, then gravity and drag. */
    protected void move() {
        double dx = motion.f_82479_, dy = motion.f_82480_, dz = motion.f_82481_;
        f_19862_ = false;
        if (dx != 0 || dz != 0) {
            // Unlike Minecraft's collision, there is no sliding along one axis and no stepping up
            // onto a block: any solid block in the target column stops all horizontal movement.
            if (solidColumn(x + dx, y, z + dz)) f_19862_ = true; // blocked: stays put, keeps its heading
            else {
                x += dx;
                z += dz;
            }
        }
        onGround = false;
        if (dy < 0) {
            for (int by = (int) Math.floor(y - 1e-6); by >= Math.floor(y + dy); by--) {
                if (solid(x, by, z)) {
                    y = by + 1;
                    dy = 0;
                    onGround = true;
                    break;
                }
            }
        } else if (dy > 0 && solid(x, y + type.height() + dy, z)) {
            dy = 0;
        }
        if (!onGround) y += dy;
        if (!noGravity) dy -= 0.08;
        // A flat 0.5 on ground, where Minecraft's walking mobs multiply 0.91 by the friction of
        // the block underfoot.
        double drag = onGround ? 0.5 : 0.91;
        motion = new Vec3(dx * drag, dy * 0.98, dz * drag);
    }

    private boolean solidColumn(double x, double y, double z) {
        for (double h = y + 0.01; h < y + type.height(); h += 1) if (solid(x, h, z)) return true;
        return solid(x, y + type.height() - 0.01, z);
    }

    private boolean solid(double x, double y, double z) {
        return level.m_8055_(BlockPos.m_274561_(x, y, z)).blocksMotion();
    }
}
