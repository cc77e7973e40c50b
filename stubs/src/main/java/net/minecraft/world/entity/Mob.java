// Stand-in for Minecraft's Mob: goal selectors, navigation, look and jump control, a target.
package net.minecraft.world.entity;

import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.*;
import java.util.*;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector(); // goalSelector
    public final GoalSelector f_21346_ = new GoalSelector(); // targetSelector
    private final LookControl lookControl = new LookControl(this);
    private final JumpControl jumpControl = new JumpControl(this);
    private final PathNavigation navigation;
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        navigation = m_6037_(level);
        m_8099_();
    }

    public static AttributeSupplier.Builder m_21552_() { // createMobAttributes
        // An empty builder, where Minecraft's already holds the base living attributes plus follow
        // range and attack knockback.
        return AttributeSupplier.builder();
    }

    protected void m_8099_() { // registerGoals
    }

    protected PathNavigation m_6037_(Level level) { // createNavigation
        return new PathNavigation(this, level);
    }

    public PathNavigation m_21573_() { return navigation; } // getNavigation
    public LookControl m_21563_() { return lookControl; } // getLookControl
    public JumpControl m_21569_() { return jumpControl; } // getJumpControl
    public LivingEntity m_5448_() { return target; } // getTarget
    public void m_6710_(LivingEntity t) { target = t; } // setTarget
    public void m_21530_() { } // setPersistenceRequired (the stand-in never despawns mobs)
    public boolean m_6785_(double distanceToClosestPlayer) { return true; } // removeWhenFarAway
    public boolean m_8028_() { return false; } // shouldDespawnInPeaceful

    protected InteractionResult m_6071_(Player player, InteractionHand hand) { // mobInteract
        return InteractionResult.PASS;
    }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        return m_6071_(player, hand);
    }

    public String describeAi() { // console `entities`: facing and running goals
        StringJoiner j = new StringJoiner(", ", " facing " + Math.round(yRot()) + " running [", "]");
        for (GoalSelector s : List.of(f_21346_, f_21345_))
            for (WrappedGoal w : s.m_148105_()) if (w.m_7620_()) j.add(w.m_26015_().getClass().getSimpleName());
        return j.toString();
    }

    @Override
    protected void aiStep() {
        // Minecraft's mob step also ticks sensing first and a move control after navigation;
        // neither runs here.
        f_21346_.tick();
        f_21345_.tick();
        navigation.tick();
        lookControl.tick();
        jumpControl.tick();
    }
}
