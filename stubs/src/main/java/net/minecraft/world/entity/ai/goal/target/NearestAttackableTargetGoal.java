// Stand-in for Minecraft's NearestAttackableTargetGoal: makes the nearest entity of a class within 16 blocks the target.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends Goal {
    /**
     * Fixed range here; Minecraft's goal uses the mob's follow range attribute and searches only
     * at random intervals.
     */
    private static final double RANGE = 16;
    private final Mob mob;
    private final Class<T> targetType;
    private final boolean mustSee;
    private T target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this.mob = mob;
        this.targetType = targetType;
        this.mustSee = mustSee;
        m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        target = nearest(mob, targetType, RANGE, true);
        if (target != null && mustSee && !mob.m_142582_(target)) target = null;
        return target != null;
    }

    @Override
    public boolean m_8045_() {
        return target.m_6084_() && mob.m_20280_(target) <= RANGE * RANGE && !(target instanceof Player p && p.m_7500_());
    }

    @Override
    public void m_8056_() {
        mob.m_6710_(target);
    }

    @Override
    public void m_8041_() {
        mob.m_6710_(null);
        target = null;
    }
}
