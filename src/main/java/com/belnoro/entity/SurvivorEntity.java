/*
 * A trader mob whose only goals make it look at players or look around. A right-click is handled
 * on the server and first checks the horror phase in HorrorSavedData: while the phase is above 0
 * it only answers "...". Otherwise a held stack of Items.f_42415_ is traded one for four special
 * shells, and any other item gets the price message. Its tick checks the phase every 100 ticks and
 * removes the mob with a sound once a phase has begun, so it disappears by itself as well as
 * refusing trades.
 */
package com.belnoro.entity;

import com.belnoro.data.HorrorSavedData;
import com.belnoro.item.ModItems;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

/**
 * Survivor who gives special shells in exchange for a diamond,
 * then vanishes once a horror phase has begun.
 */
public class SurvivorEntity extends PathfinderMob {

    public SurvivorEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        this.m_6593_(Component.m_237113_("Survivor"));
        this.m_20340_(true);
        this.m_21530_();
    }

    public static AttributeSupplier.Builder createAttributes() {
        return PathfinderMob.m_21552_()
                .m_22268_(Attributes.f_22276_, 20.0)
                .m_22268_(Attributes.f_22279_, 0.25);
    }

    @Override
    protected void m_8099_() {
        // Only look goals are added here, so its own goals never give it a movement target.
        this.f_21345_.m_25352_(1, new LookAtPlayerGoal(this, Player.class, 8.0f));
        this.f_21345_.m_25352_(2, new RandomLookAroundGoal(this));
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        // The client returns SUCCESS at once; the trade logic runs only on the server.
        if (player.m_9236_().f_46443_) return InteractionResult.SUCCESS;

        HorrorSavedData data = HorrorSavedData.get(player.m_20194_());
        // Once any phase has begun, trades are refused whatever the player holds.
        if (data.getCurrentPhase() > 0) {
            player.m_5661_(Component.m_237113_("...").m_130940_(ChatFormatting.GRAY), true);
            this.m_5496_(SoundEvents.f_12507_, 1.0f, 1.0f);
            return InteractionResult.CONSUME;
        }

        ItemStack held = player.m_21120_(hand);
        if (held.m_41720_() == Items.f_42415_) {
            // The held stack shrinks by one before the gift is made. If the inventory call returns
            // false, the four shells go to m_36176_ instead.
            held.m_41774_(1);
            ItemStack gift = new ItemStack(ModItems.SPECIAL_SHELL.get(), 4);
            if (!player.m_150109_().m_36054_(gift)) {
                player.m_36176_(gift, false);
            }
            this.m_5496_(SoundEvents.f_12508_, 1.0f, 1.0f);
            if (this.m_9236_() instanceof ServerLevel sl) {
                sl.m_8767_(ParticleTypes.f_123748_,
                        this.m_20185_(), this.m_20188_(), this.m_20189_(),
                        8, 0.5, 0.5, 0.5, 0);
            }
            player.m_5661_(Component.m_237113_("Survivor: Here, take these. Aim true.").m_130940_(ChatFormatting.YELLOW), false);
            return InteractionResult.SUCCESS;
        } else {
            this.m_5496_(SoundEvents.f_12508_, 1.0f, 0.8f);
            player.m_5661_(Component.m_237113_("Survivor: One diamond for 4 special shells.").m_130940_(ChatFormatting.YELLOW), false);
        }
        // Reached only by the non-diamond branch, after the price message.
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // Checked only every 100 ticks, only on the server and only while a server is present;
        // once removed, this instance does not come back on its own.
        if (!this.m_9236_().f_46443_ && this.m_20194_() != null && this.f_19797_ % 100 == 0) {
            HorrorSavedData data = HorrorSavedData.get(this.m_20194_());
            if (data.getCurrentPhase() > 0) {
                this.m_9236_().m_5594_(null, this.m_20183_(),
                        SoundEvents.f_11852_, SoundSource.NEUTRAL, 1.0f, 1.5f);
                this.m_146870_();
            }
        }
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_20147_() {
        return true;
    }
}
