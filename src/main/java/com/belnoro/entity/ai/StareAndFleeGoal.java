/*
 * Drives a mob through a stare-then-flee sequence kept in the state field. Once started, it points
 * the mob at one player for a randomized countdown. It then spends 200 ticks sending the mob to a
 * point derived from both positions with a 16.0 offset, and finally drops back to state 0. m_8036_
 * picks the player, m_8056_ seeds the stare countdown, and m_8037_ advances the state each call.
 * m_8045_ and m_8041_ end and clear the run, and targetPlayer and ticksLeft carry across all these
 * calls.
 */
package com.belnoro.entity.ai;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class StareAndFleeGoal extends Goal {
    private final Mob mob;
    private Player targetPlayer;
    private int state; // 0: none, 1: stare, 2: flee
    private int ticksLeft;
    private Vec3 fleeTarget;

    public StareAndFleeGoal(Mob mob) {
        this.mob = mob;
        // Claiming both MOVE and LOOK keeps other goals that need either flag from running
        // alongside this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        // While a sequence is under way this returns true without a new search, so targetPlayer
        // stays fixed until state is back to 0.
        if (state != 0) return true;
        Player nearest = mob.m_9236_().m_45930_(mob, 16.0);
        // A player is taken only if m_6084_ is true and m_5833_ is false; otherwise targetPlayer
        // keeps its old value and false is returned.
        if (nearest != null && nearest.m_6084_() && !nearest.m_5833_()) {
            this.targetPlayer = nearest;
            return true;
        }
        return false;
    }

    @Override
    public void m_8056_() {
        this.state = 1;
        // The stare lasts 40 ticks plus whatever m_188503_(40) returns, so each run gets a
        // different length.
        this.ticksLeft = 40 + mob.m_217043_().m_188503_(40);
        this.mob.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        // Losing the player mid-run sets state to 0, which makes m_8045_ report false on its next
        // check.
        if (this.targetPlayer == null || !targetPlayer.m_6084_()) {
            this.state = 0;
            return;
        }

        if (state == 1) {
            mob.m_21563_().m_24960_(targetPlayer, 30.0F, 30.0F);
            ticksLeft--;
            if (ticksLeft <= 0) {
                state = 2;
                // Entering the flee state restarts the countdown at 200 ticks.
                this.ticksLeft = 200;
                // The fleeTarget set here is never used before the state 2 branch
                // recomputes it from current positions.
                Vec3 dir = mob.m_20182_().m_82546_(targetPlayer.m_20182_()).m_82541_();
                fleeTarget = mob.m_20182_().m_82549_(dir.m_82490_(16.0));
            }
        } else if (state == 2) {
            // A new point is computed and sent only when m_26571_ is true, so the mob is not
            // rerouted on every tick.
            if (mob.m_21573_().m_26571_()) {
                Vec3 dir = mob.m_20182_().m_82546_(targetPlayer.m_20182_()).m_82541_();
                fleeTarget = mob.m_20182_().m_82549_(dir.m_82490_(16.0));
                mob.m_21573_().m_26519_(fleeTarget.f_82479_, fleeTarget.f_82480_, fleeTarget.f_82481_, 1.2);
            }
            // The 200-tick countdown runs down whether or not a new point was sent on this tick.
            ticksLeft--;
            if (ticksLeft <= 0) {
                state = 0;
            }
        }
    }

    @Override
    public boolean m_8045_() {
        // Both the state and the player's m_6084_ check must hold, matching the guard at the top
        // of m_8037_.
        return state != 0 && targetPlayer != null && targetPlayer.m_6084_();
    }

    @Override
    public void m_8041_() {
        // Clearing targetPlayer makes m_8036_ search again before the next run can start.
        this.state = 0;
        this.targetPlayer = null;
    }
}
