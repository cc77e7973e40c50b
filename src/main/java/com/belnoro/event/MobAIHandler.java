/*
 * Reshapes mob AI to match the saved horror phase whenever a mob enters a server level. From phase
 * 4 on, every mob other than a DoppelgangerEntity is refused entry. Below that, applyPhaseAI adds
 * goals cumulatively, since each check uses >=. Animals avoid players from phase 1, and villagers
 * and wandering traders avoid them at a wider range from phase 2. From phase 3, monsters lose all
 * NearestAttackableTargetGoal entries and gain a StareAndFleeGoal.
 */
package com.belnoro.event;

import com.belnoro.data.HorrorSavedData;
import com.belnoro.entity.DoppelgangerEntity;
import com.belnoro.entity.ai.StareAndFleeGoal;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.WanderingTrader;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "belnoro")
public class MobAIHandler {

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        Level level = event.getLevel();
        // Client levels are skipped, so the saved data is looked up only on the server.
        if (level.f_46443_) return;

        HorrorSavedData data = HorrorSavedData.get(level.m_7654_());
        int phase = data.getCurrentPhase();

        if (phase >= 4 && !(mob instanceof DoppelgangerEntity)) {
            // Cancelling the join keeps the mob out of the level, so applyPhaseAI is never reached
            // for it here.
            event.setCanceled(true);
            return;
        }

        applyPhaseAI(mob, phase);
    }

    public static void applyPhaseAI(Mob mob, int phase) {
        // For phase 4 and above this method only calls m_6074_ on non-doppelganger mobs and adds
        // no goals.
        if (phase >= 4) {
            if (!(mob instanceof DoppelgangerEntity)) {
                mob.m_6074_();
            }
            return;
        }

        // Phase 1: Passive mobs flee
        if (phase >= 1 && mob instanceof Animal) {
            // Any existing AvoidEntityGoal is removed first, so repeated calls for the same mob do
            // not stack copies at priority 0.
            removeGoalType(mob, AvoidEntityGoal.class, false);
            mob.f_21345_.m_25352_(0, new AvoidEntityGoal<>((PathfinderMob) mob, Player.class, 16.0f, 1.5, 2.0D));
        }

        // Phase 2: Villagers & Traders flee
        if (phase >= 2 && (mob instanceof Villager || mob instanceof WanderingTrader)) {
            // This uses the same removal step; these mobs get a 24.0 range instead of 16.0, with
            // the same 1.5 and 2.0 speed values.
            removeGoalType(mob, AvoidEntityGoal.class, false);
            mob.f_21345_.m_25352_(0, new AvoidEntityGoal<>((PathfinderMob) mob, Player.class, 24.0f, 1.5, 2.0D));
        }

        // Phase 3: Hostiles stare and flee
        if (phase >= 3 && mob instanceof Monster) {
            // The removal uses the target selector (f_21346_), not the goal selector, so the
            // targeting goals are taken away.
            removeGoalType(mob, NearestAttackableTargetGoal.class, true);
            // Unlike the avoid goals, an existing StareAndFleeGoal is kept and a new one is added
            // only when none is present, so a run in progress keeps its state.
            boolean hasStare = mob.f_21345_.m_148105_().stream()
                    .anyMatch(g -> g.m_26015_() instanceof StareAndFleeGoal);
            if (!hasStare) {
                mob.f_21345_.m_25352_(0, new StareAndFleeGoal(mob));
            }
        }
    }

    private static void removeGoalType(Mob mob, Class<?> goalClass, boolean isTargetSelector) {
        // Matches are collected first and removed in a second loop, so the selector's goal
        // collection is not modified while it is being iterated.
        List<Goal> toRemove = new ArrayList<>();
        GoalSelector selector = isTargetSelector ? mob.f_21346_ : mob.f_21345_;
        for (WrappedGoal wrapped : selector.m_148105_()) {
            // isInstance also matches subclasses of goalClass.
            if (goalClass.isInstance(wrapped.m_26015_())) {
                toRemove.add(wrapped.m_26015_());
            }
        }
        for (Goal g : toRemove) {
            selector.m_25363_(g);
        }
    }
}
