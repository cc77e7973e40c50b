/*
 * Turns an item into a two-shell shotgun whose state is kept in the stack's tag: an ammo count,
 * one flag per shell kind, and a reload timer that exists only while a reload runs.
 * performShootClient and performShootServer both gate a shot on that state and on a shared 10-tick
 * cooldown in the player's persistent data. The client side only nudges the player's motion, while
 * the server side spends a shell and calls shoot for effects and damage. startReload arms the
 * timer, m_6883_ counts it down on the server, and finishReload then takes shells from the
 * inventory. GeckoLib animations are triggered by name from the server through one controller.
 */
package com.belnoro.item;

import com.belnoro.client.renderer.ShotgunRenderer;
import com.belnoro.entity.DoppelgangerEntity;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public class ShotgunItem extends Item implements GeoItem {
    public static final int RELOAD_DURATION = 40; // 40 ticks (2 seconds)
    /**
     * Per-item animation instance cache that GeckoLib reads through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    /**
     * Each animation name here must match the key passed to triggerableAnim and to the triggerAnim
     * calls below, or the trigger finds nothing to play.
     */
    private static final RawAnimation RELOAD1_ANIM = RawAnimation.begin().thenPlay("reload1ammo");
    private static final RawAnimation RELOAD2_ANIM = RawAnimation.begin().thenPlay("reload2ammo");
    private static final RawAnimation SHOOT_ANIM = RawAnimation.begin().thenPlay("shoot");

    @Override
    public boolean m_6777_(BlockState state, Level level, BlockPos pos, Player player) {
        return false;
    }

    @Override
    public boolean onBlockStartBreak(ItemStack itemstack, BlockPos pos, Player player) {
        return true; // Prevents breaking
    }

    // No mining speed on any block
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return 0.0F;
    }

    /**
     * The stack size is fixed at 1 before the properties reach Item, so every shotgun stack holds
     * its own ammo tag; registering as a synced animatable is what lets the server-side
     * triggerAnim calls reach clients.
     */
    public ShotgunItem(Properties properties) {
        super(properties.m_41487_(1)); // Max stack size of 1
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
    }

    private static final RawAnimation INSPECT_ANIM = RawAnimation.begin().thenPlay("inspect");

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(
                new AnimationController<>(this, "ShootingController", 0, this::predicate)
                        .triggerableAnim("reload1ammo", RELOAD1_ANIM)
                        .triggerableAnim("reload2ammo", RELOAD2_ANIM)
                        .triggerableAnim("shoot", SHOOT_ANIM)
                        .triggerableAnim("inspect", INSPECT_ANIM));
    }

    /**
     * Always STOP, so the controller has no idle loop and only plays what is triggered.
     */
    private PlayState predicate(AnimationState<ShotgunItem> event) {
        return PlayState.STOP;
    }


    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    @Override
    public void initializeClient(java.util.function.Consumer<net.minecraftforge.client.extensions.common.IClientItemExtensions> consumer) {
        consumer.accept(new net.minecraftforge.client.extensions.common.IClientItemExtensions() {
            // Built lazily on the first getCustomRenderer call and then reused for every later
            // call on this extension object.
            private ShotgunRenderer renderer;

            @Override
            public net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (this.renderer == null) {
                    this.renderer = new ShotgunRenderer();
                }
                return this.renderer;
            }
        });
    }

    @Override
    public boolean shouldCauseReequipAnimation(ItemStack oldStack, ItemStack newStack, boolean slotChanged) {
        // Prevent reequip animation when ammo count changes
        if (slotChanged) return true;
        if (oldStack.m_41720_() != newStack.m_41720_()) return true; // Different item entirely
        
        // Same item - check if ammo changed
        if (oldStack.m_41782_() && newStack.m_41782_()) {
            int oldAmmo = oldStack.m_41783_().m_128451_("AmmoCount");
            int newAmmo = newStack.m_41783_().m_128451_("AmmoCount");
            // If only ammo changed, don't reequip
            if (oldAmmo != newAmmo) return false;
        }
        
        return false; // Don't reequip for any other reason
    }

    public boolean isPerspectiveAware() {
        return true;
    }

    /**
     * A stack with no tag reports 0, so a shotgun that was never loaded counts as empty and
     * isCharged is false.
     */
    public static int getAmmoCount(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null ? tag.m_128451_("AmmoCount") : 0;
    }

    public static boolean isCharged(ItemStack stack) {
        return getAmmoCount(stack) > 0;
    }

    /**
     * Touches only AmmoCount; the shell-kind flags are left as they are until setLoadedState
     * overwrites them.
     */
    public static void setAmmoCount(ItemStack stack, int count) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("AmmoCount", count);
    }

    /**
     * Writes all six keys together, so the flags passed here replace any earlier ones;
     * finishReload and performShootServer rely on this to set or clear the whole load in one call.
     */
    public static void setLoadedState(ItemStack stack, int count, boolean isSpecial, boolean isCorrupted, boolean isJump,
            boolean isIncendiary, boolean isExplosive) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("AmmoCount", count);
        tag.m_128379_("SpecialAmmo", isSpecial);
        tag.m_128379_("CorruptedAmmo", isCorrupted);
        tag.m_128379_("JumpAmmo", isJump);
        tag.m_128379_("IncendiaryAmmo", isIncendiary);
        tag.m_128379_("ExplosiveAmmo", isExplosive);
    }

    /**
     * These flag readers return false when there is no tag or the key is absent, so an unloaded
     * stack behaves like plain shells.
     */
    public static boolean isSpecialAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("SpecialAmmo");
    }

    public static boolean isCorruptedAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("CorruptedAmmo");
    }

    public static boolean isJumpAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("JumpAmmo");
    }

    public static boolean isIncendiaryAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("IncendiaryAmmo");
    }

    public static boolean isExplosiveAmmo(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("ExplosiveAmmo");
    }

    /**
     * Only the presence of ReloadTimer counts, not its value; m_6883_ removes the key when the
     * timer runs out, which is what ends the reloading state.
     */
    public static boolean isReloading(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("ReloadTimer");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        return true; // Prevents the default item swing animation
    }

    /**
     * Client-side prediction of a shot: it checks the same reload and cooldown gates as the server
     * and changes only the player's motion, never ammo, sounds or damage.
     */
    public static void performShootClient(Player player, ItemStack stack) {
        if (isReloading(stack)) {
            player.m_5661_(
                    net.minecraft.network.chat.Component.m_237113_("Reloading...").m_130940_(net.minecraft.ChatFormatting.GOLD),
                    true);
            return;
        }

        // The 10-tick spacing and the "belnoro_last_shoot" key must match
        // performShootServer, or client and server will disagree about whether a shot happened.
        long lastShootTime = player.getPersistentData().m_128454_("belnoro_last_shoot");
        // Example: a shot stored at tick 100 blocks calls at ticks 101 to 109, and tick 110 passes
        // because 110 - 100 is not below 10.
        if (player.m_9236_().m_46467_() - lastShootTime < 10) {
            return;
        }

        if (isCharged(stack)) {
            // The client writes the same key the server reads, so the next local check sees this
            // shot at once.
            player.getPersistentData().m_128356_("belnoro_last_shoot", player.m_9236_().m_46467_());

            Vec3 look = player.m_20252_(1.0f);
            Vec3 current = player.m_20184_();
            // Mirrors the jump branch of shoot: a ray of 30 or 20 blocks, chosen by m_6047_, and a
            // push only when the hit point is under 6 blocks from the eyes.
            if (isJumpAmmo(stack)) {
                // JumpAmmo requires crouching to reach blocks at 30 blocks.
                double range = player.m_6047_() ? 30.0 : 20.0;
                Vec3 start = player.m_146892_();
                Vec3 end = start.m_82549_(look.m_82490_(range));

                BlockHitResult hitResult = player.m_9236_().m_45547_(new ClipContext(
                        start, end,
                        ClipContext.Block.COLLIDER,
                        ClipContext.Fluid.NONE,
                        player));

                if (hitResult.m_6662_() != HitResult.Type.MISS) {
                    Vec3 hitPos = hitResult.m_82450_();
                    double dist = hitPos.m_82554_(start);



                    // Launch if hit position is reasonably close
                    if (dist < 6.0) {
                        Vec3 playerCenter = player.m_20182_().m_82520_(0, player.m_20206_() / 2, 0);
                        // The push points from the hit point to the middle of the player's height;
                        // for a hit 2 blocks straight below that middle, pushDir is (0,1,0) and
                        // 1.6 is added to vertical motion.
                        Vec3 pushDir = playerCenter.m_82546_(hitPos).m_82541_();
                        player.m_20256_(player.m_20184_().m_82549_(pushDir.m_82490_(1.6)));
                    }
                }
            } else {
                // Plain recoil: 0.4 times the look vector is subtracted from motion, so looking
                // straight down adds 0.4 upward.
                player.m_20256_(current.m_82546_(look.m_82490_(0.4)));
            }
        } else {
            player.m_5661_(
                    net.minecraft.network.chat.Component.m_237113_("Not loaded! Press 'R' to reload.")
                            .m_130940_(net.minecraft.ChatFormatting.RED),
                    true);
        }
    }

    /**
     * The server check: the same reload and cooldown gates as performShootClient, then one shell
     * is spent whether or not shoot actually runs.
     */
    public static void performShootServer(Player player, ItemStack stack) {
        if (isReloading(stack))
            return;

        long lastShootTime = player.getPersistentData().m_128454_("belnoro_last_shoot");
        if (player.m_9236_().m_46467_() - lastShootTime < 10) {
            return;
        }

        if (isCharged(stack)) {
            player.getPersistentData().m_128356_("belnoro_last_shoot", player.m_9236_().m_46467_());
            int currentAmmo = getAmmoCount(stack);
            boolean isCorrupted = isCorruptedAmmo(stack);

            // Corrupted ammo can misfire: when this random check on the level passes, only a sound
            // plays and shoot is skipped, but the shell below is still removed.
            if (isCorrupted && player.m_9236_().f_46441_.m_188499_()) {
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11937_, SoundSource.PLAYERS, 1.0F, 0.8F);
            } else {
                ((ShotgunItem) stack.m_41720_()).shoot(player.m_9236_(), player, stack);
            }

            // Once the count reaches 0, every shell flag is reset, so the kind chosen at reload
            // covers both shells; with two shells loaded as explosive, both shots explode and the
            // gun then goes back to plain.
            setAmmoCount(stack, currentAmmo - 1);
            if (getAmmoCount(stack) <= 0) {
                setLoadedState(stack, 0, false, false, false, false, false);
            }
        }
    }

    /**
     * Only starts the timer and the feedback; no shell leaves the inventory here, because
     * finishReload takes them when the timer ends and reports "Out of ammo!" if they are gone by
     * then.
     */
    public void startReload(ItemStack stack, Level level, Player player) {
        // Allow reloading if under max capacity (2), regardless of current fill level
        if (getAmmoCount(stack) >= 2 || isReloading(stack))
            return;

        // m_7500_ lets a reload start with no shells in the inventory, and finishReload then fills
        // the gun to 2 without using any.
        boolean hasAmmo = player.m_7500_() || hasAnyAmmo(player);
        if (!hasAmmo) {
            player.m_5661_(
                    net.minecraft.network.chat.Component.m_237113_("§cOut of ammo!").m_130940_(net.minecraft.ChatFormatting.RED),
                    true);
            return;
        }

        CompoundTag tag = stack.m_41784_();
        // A fresh timer of RELOAD_DURATION ticks; m_6883_ counts it down by one per call on the
        // server.
        tag.m_128405_("ReloadTimer", RELOAD_DURATION);

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11843_, SoundSource.PLAYERS, 1.0F, 1.0F);
        player.m_5661_(
                net.minecraft.network.chat.Component.m_237113_("Reloading...").m_130940_(net.minecraft.ChatFormatting.GRAY), true);

        // Play reload animation
        if (level instanceof net.minecraft.server.level.ServerLevel serverLevel) {
            int currentAmmo = getAmmoCount(stack);
            if (currentAmmo == 0) {
                triggerAnim(player, GeoItem.getId(stack), "ShootingController", "reload2ammo");
            } else {
                triggerAnim(player, GeoItem.getId(stack), "ShootingController", "reload1ammo");
            }
        }
    }

    public void playInspectAnimation(Player player, ItemStack stack) {
        // Only the server triggers the synced animation
        if (player.m_9236_() instanceof net.minecraft.server.level.ServerLevel) {
            triggerAnim(player, GeoItem.getId(stack), "ShootingController", "inspect");
        }
    }

    /**
     * Scans every inventory slot and stops at the first of the six shell items; it checks presence
     * only, not how many shells there are.
     */
    private boolean hasAnyAmmo(Player player) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_41720_() == ModItems.EXPLOSIVE_SHELL.get() ||
                    s.m_41720_() == ModItems.INCENDIARY_SHELL.get() ||
                    s.m_41720_() == ModItems.SPECIAL_SHELL.get() ||
                    s.m_41720_() == ModItems.CORRUPTED_SHELL.get() ||
                    s.m_41720_() == ModItems.JUMP_SHELL.get() ||
                    s.m_41720_() == ModItems.SHELL.get()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, net.minecraft.world.entity.Entity entity, int slotId,
            boolean isSelected) {
        // Returns at once when f_46443_ is set or the holder is not a Player, so the countdown and
        // reload completion only happen on the server for players.
        if (level.f_46443_ || !(entity instanceof Player player))
            return;

        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_("ReloadTimer"))
            return;

        int timer = tag.m_128451_("ReloadTimer");
        // Example: starting at 40, calls 1 to 39 store 39 down to 1, and the 40th call reaches 0,
        // removes the key and finishes the reload.
        timer--;

        if (timer <= 0) {
            // The key is removed before finishReload runs, so isReloading is already false once
            // shells are loaded and shooting can start again.
            tag.m_128473_("ReloadTimer");
            finishReload(stack, level, player);
        } else {
            tag.m_128405_("ReloadTimer", timer);
        }
    }

    /**
     * Fills up to 2 shells: needed is 2 minus the current count, so 1 shell gives one pass and an
     * empty gun gives two.
     */
    private void finishReload(ItemStack stack, Level level, Player player) {
        int currentAmmo = getAmmoCount(stack);
        int needed = 2 - currentAmmo;
        if (needed <= 0)
            return;

        if (player.m_7500_()) {
            // When m_7500_ is true, the gun is filled to 2 at once with every flag cleared,
            // without touching the inventory.
            setLoadedState(stack, 2, false, false, false, false, false);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0F, 1.0F);
            return;
        }

        int loaded = 0;
        // Flags start from the current stack, so topping up a gun that already has one shell keeps
        // that shell's kind for the whole load.
        boolean special = isSpecialAmmo(stack);
        boolean corrupted = isCorruptedAmmo(stack);
        boolean jump = isJumpAmmo(stack);
        boolean incendiary = isIncendiaryAmmo(stack);
        boolean explosive = isExplosiveAmmo(stack);

        // Each pass takes one shell in a fixed priority: explosive, incendiary, special, plain,
        // jump, then corrupted; a pass that finds none loads nothing, and the loop still runs its
        // other passes.
        for (int i = 0; i < needed; i++) {
            // Explosive Priority
            if (tryConsumeAmmo(player, ModItems.EXPLOSIVE_SHELL.get())) {
                loaded++;
                // A flag is set only by the first shell put into an empty gun; for example,
                // explosive then plain sets explosive for both shells, while plain then explosive
                // sets no flag at all.
                if (currentAmmo == 0 && loaded == 1)
                    explosive = true;
            } else if (tryConsumeAmmo(player, ModItems.INCENDIARY_SHELL.get())) {
                loaded++;
                if (currentAmmo == 0 && loaded == 1)
                    incendiary = true;
            } else if (tryConsumeAmmo(player, ModItems.SPECIAL_SHELL.get())) {
                loaded++;
                if (currentAmmo == 0 && loaded == 1)
                    special = true;
            } else if (tryConsumeAmmo(player, ModItems.SHELL.get())) {
                loaded++;
            } else if (tryConsumeAmmo(player, ModItems.JUMP_SHELL.get())) {
                loaded++;
                if (currentAmmo == 0 && loaded == 1)
                    jump = true;
            } else if (tryConsumeAmmo(player, ModItems.CORRUPTED_SHELL.get())) {
                loaded++;
                if (currentAmmo == 0 && loaded == 1)
                    corrupted = true;
            }
        }

        // The load is stored only if at least one shell was taken, and the message reports the
        // shells added and the new total out of 2.
        if (loaded > 0) {
            setLoadedState(stack, currentAmmo + loaded, special, corrupted, jump, incendiary, explosive);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0F, 1.0F);
            player.m_5661_(
                    net.minecraft.network.chat.Component
                            .m_237113_("Loaded " + loaded + " shells! (" + getAmmoCount(stack) + "/2)")
                            .m_130940_(net.minecraft.ChatFormatting.GREEN),
                    true);
        } else {
            player.m_5661_(
                    net.minecraft.network.chat.Component.m_237113_("Out of ammo!")
                            .m_130940_(net.minecraft.ChatFormatting.RED),
                    true);
        }
    }

    /**
     * Takes one shell from the first slot that holds exactly this item and returns true; it
     * returns false after checking every slot without a match.
     */
    private boolean tryConsumeAmmo(Player player, Item itemType) {
        for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
            ItemStack s = player.m_150109_().m_8020_(i);
            if (s.m_41720_() == itemType) {
                s.m_41774_(1);
                return true;
            }
        }
        return false;
    }

    /**
     * Looks up the advancement belnoro:name on the server and awards each criterion that m_8219_
     * returns unless the progress already reports done; it does nothing for a player that is not a
     * ServerPlayer or when no advancement has that id.
     */
    private void grantAdvancement(Player player, String name) {
        if (player instanceof net.minecraft.server.level.ServerPlayer serverPlayer) {
            net.minecraft.advancements.Advancement adv = serverPlayer.m_20194_().m_129889_()
                    .m_136041_(new net.minecraft.resources.ResourceLocation("belnoro", name));
            if (adv != null) {
                net.minecraft.advancements.AdvancementProgress progress = serverPlayer.m_8960_().m_135996_(adv);
                if (!progress.m_8193_()) {
                    for (String criterion : progress.m_8219_()) {
                        serverPlayer.m_8960_().m_135988_(adv, criterion);
                    }
                }
            }
        }
    }

    /**
     * Runs the effects of one shot: a block ray toward the look direction, then either a jump
     * launch or a shot that breaks glass, finds the nearest impact and damages living targets
     * along the ray.
     */
    private void shoot(Level level, Player player, ItemStack stack) {
        Vec3 look = player.m_20252_(1.0f);
        Vec3 start = player.m_146892_();

        // JumpAmmo requires crouching to reach blocks at 30 blocks.
        double range = player.m_6047_() ? 30.0 : 20.0;
        Vec3 end = start.m_82549_(look.m_82490_(range));
        if (isJumpAmmo(stack)) {
            grantAdvancement(player, "jump_man");
            // Stores the game time of this jump shot under belnoro_jump_time in the player's
            // persistent data.
            player.getPersistentData().m_128356_("belnoro_jump_time", level.m_46467_());

            BlockHitResult hitResult = level.m_45547_(new ClipContext(
                    start, end,
                    ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE,
                    player));

            if (hitResult.m_6662_() != HitResult.Type.MISS) {
                Vec3 hitPos = hitResult.m_82450_();
                double dist = hitPos.m_82554_(start);



                // Launch if hit position is reasonably close
                if (dist < 6.0) {
                    Vec3 playerCenter = player.m_20182_().m_82520_(0, player.m_20206_() / 2, 0);
                    Vec3 pushDir = playerCenter.m_82546_(hitPos).m_82541_();
                    player.m_20256_(player.m_20184_().m_82549_(pushDir.m_82490_(1.6)));
                    // f_19812_ is set after each motion change in this method, both here and after
                    // the normal recoil.
                    player.f_19812_ = true;

                    if (!level.f_46443_) {
                        net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) level;
                        serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123813_, hitPos.f_82479_,
                                hitPos.f_82480_, hitPos.f_82481_,
                                1, 0, 0, 0, 0);
                    }
                }

                BlockPos bp = hitResult.m_82425_();
                BlockState hitState = level.m_8055_(bp);
                // Glass means a block matching this tag, this one block, or any block whose class
                // simple name contains "glass" in any case, so glass-like blocks from other mods
                // also break.
                if (hitState.m_204336_(net.minecraft.tags.BlockTags.f_13049_) || hitState.m_60713_(Blocks.f_50185_)
                        || hitState.m_60734_().getClass().getSimpleName().toLowerCase().contains("glass")) {
                    level.m_46961_(bp, true);
                }
            }

            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11913_, SoundSource.PLAYERS, 1.5F, 1.6F);
            // A jump shot ends here, so it never damages entities, sets fires or causes
            // explosions, whatever other flags the stack has.
            return;
        }

        // Break glass in the line of fire
        BlockHitResult glassHit = level.m_45547_(new ClipContext(
                start, end,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE,
                player));

        if (glassHit.m_6662_() != HitResult.Type.MISS) {
            BlockPos bp = glassHit.m_82425_();
            BlockState hitState = level.m_8055_(bp);
            if (hitState.m_204336_(net.minecraft.tags.BlockTags.f_13049_) || hitState.m_60713_(Blocks.f_50185_)
                    || hitState.m_60734_().getClass().getSimpleName().toLowerCase().contains("glass")) {
                level.m_46961_(bp, true);
            }
        }

        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11913_, SoundSource.PLAYERS, 2.0F, 1.4F);
        Vec3 current = player.m_20184_();
        player.m_20256_(current.m_82546_(look.m_82490_(0.4)));
        player.f_19812_ = true;

        // The cast assumes that a level where f_46443_ is false is a ServerLevel; the muzzle
        // effects spawn 1 block ahead of the eyes.
        if (!level.f_46443_) {
            triggerAnim(player, GeoItem.getId(stack), "ShootingController", "shoot");
            net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) level;
            Vec3 muzzle = player.m_146892_().m_82549_(look.m_82490_(1.0));
            serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123812_, muzzle.f_82479_, muzzle.f_82480_,
                    muzzle.f_82481_, 1, 0, 0, 0, 0);
            serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123762_, muzzle.f_82479_, muzzle.f_82480_,
                    muzzle.f_82481_, 20, 0.1, 0.1, 0.1, 0.05);
        }

        boolean isSpecialOrCorrupted = isSpecialAmmo(stack) || isCorruptedAmmo(stack);
        boolean isExplosive = isExplosiveAmmo(stack);
        boolean isIncendiary = isIncendiaryAmmo(stack);

        // The box around the whole ray is only a coarse filter, 0.5 wide when m_6047_ is true and
        // 1.5 otherwise; each target must still pass the exact ray test on its own box grown by
        // 0.5.
        double hitBoxRadius = player.m_6047_() ? 0.5 : 1.5;
        AABB searchBox = new AABB(start, end).m_82400_(hitBoxRadius);
        List<LivingEntity> targets = level.m_6443_(LivingEntity.class, searchBox,
                e -> e != player && e.m_6084_());

        // The impact starts at the ray's end, moves to the block hit if there was one, then to any
        // entity hit closer to the eyes; squared distances give the same order with no square
        // roots.
        Vec3 impactPos = end;
        if (glassHit.m_6662_() != HitResult.Type.MISS)
            impactPos = glassHit.m_82450_();

        for (LivingEntity target : targets) {
            Optional<Vec3> hit = target.m_20191_().m_82400_(0.5).m_82371_(start, end);
            if (hit.isPresent()) {
                Vec3 entHit = hit.get();
                if (entHit.m_82557_(start) < impactPos.m_82557_(start)) {
                    impactPos = entHit;
                }
            }
        }

        if (!level.f_46443_) {
            net.minecraft.server.level.ServerLevel serverLevel = (net.minecraft.server.level.ServerLevel) level;
            // An explosive shot blows up at the impact point with strength 2.5 and returns, so the
            // per-target damage loop below never runs for it.
            if (isExplosive) {
                serverLevel.m_254849_(player, impactPos.f_82479_, impactPos.f_82480_, impactPos.f_82481_, 2.5f,
                        Level.ExplosionInteraction.MOB);
                return;
            } else if (isIncendiary) {
                // Flame particles every half block from the eyes to the impact; for an impact 3.2
                // blocks away, d runs 0, 0.5 up to 3.0, giving 7 points.
                for (double d = 0; d < start.m_82554_(impactPos); d += 0.5) {
                    Vec3 partPos = start.m_82549_(look.m_82490_(d));
                    serverLevel.m_8767_(net.minecraft.core.particles.ParticleTypes.f_123744_, partPos.f_82479_,
                            partPos.f_82480_, partPos.f_82481_, 2, 0.05, 0.05, 0.05, 0.01);
                }
                if (glassHit.m_6662_() != HitResult.Type.MISS) {
                    // Fire goes in the neighbour of the hit block on the face that was struck, and
                    // only if that position passes the m_60795_ check.
                    BlockPos firePos = glassHit.m_82425_().m_121945_(glassHit.m_82434_());
                    if (serverLevel.m_8055_(firePos).m_60795_()) {
                        serverLevel.m_46597_(firePos, Blocks.f_50083_.m_49966_());
                    }
                }
            }
        }

        for (LivingEntity target : targets) {
            // The same grown-box ray test as the impact search; a target in the coarse box that
            // misses the ray takes no effect.
            if (target.m_20191_().m_82400_(0.5).m_82371_(start, end).isPresent()) {
                if (!level.f_46443_) {
                    ((net.minecraft.server.level.ServerLevel) level).m_8767_(
                            new net.minecraft.core.particles.BlockParticleOption(
                                    net.minecraft.core.particles.ParticleTypes.f_123794_,
                                    Blocks.f_50330_.m_49966_()),
                            target.m_20185_(), target.m_20186_() + target.m_20206_() / 2, target.m_20189_(), 30,
                            target.m_20205_() / 2, target.m_20206_() / 2, target.m_20205_() / 2, 0.1);
                }

                if (isIncendiary)
                    target.m_20254_(10);

                if (target instanceof DoppelgangerEntity doppelganger) {
                    // Against a DoppelgangerEntity, special or corrupted shells call hurtCustom,
                    // incendiary ones deal 5 damage, and plain shells only play a sound and show a
                    // message.
                    if (isSpecialOrCorrupted) {
                        doppelganger.hurtCustom(player);
                    } else if (isIncendiary) {
                        doppelganger.m_6469_(level.m_269111_().m_269549_(), 5.0f);
                    } else {
                        level.m_6263_(null, doppelganger.m_20185_(), doppelganger.m_20186_(), doppelganger.m_20189_(),
                                SoundEvents.f_12346_,
                                SoundSource.HOSTILE, 1.5F, 0.8F);
                        if (!player.m_9236_().f_46443_) {
                            player.m_5661_(
                                    net.minecraft.network.chat.Component.m_237113_("Normal shells have no effect!")
                                            .m_130940_(net.minecraft.ChatFormatting.RED),
                                    true);
                        }
                    }
                } else {
                    if (target instanceof net.minecraft.world.entity.animal.Animal) {
                        // Advancements are awarded when the shot hits, before the damage below, so
                        // they do not depend on the target dying.
                        grantAdvancement(player, "first_blood");
                    } else if (target instanceof net.minecraft.world.entity.npc.AbstractVillager) {
                        grantAdvancement(player, "killer");
                    }

                    // 60 damage when m_6047_ is true and 40 otherwise, followed by a knockback of
                    // 2.0 using the look vector's negated horizontal parts.
                    float damage = player.m_6047_() ? 60.0f : 40.0f;
                    target.m_6469_(level.m_269111_().m_269075_(player), damage);
                    target.m_147240_(2.0, -look.f_82479_, -look.f_82481_);
                }
            }
        }
    }
}
