// Stand-in for Minecraft's LeapAtTargetGoal: sometimes leaps at a target 2-4 blocks away.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        m_7021_(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity t = mob.m_5448_();
        // Minecraft's goal also refuses while the mob carries a rider; this stub has no such
        // check.
        if (t == null || !mob.m_20096_()) return false;
        double d = mob.m_20280_(t);
        return d >= 4 && d <= 16 && mob.m_217043_().m_188503_(5) == 0;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_20096_();
    }

    @Override
    public void m_8056_() {
        LivingEntity t = mob.m_5448_();
        Vec3 dir = new Vec3(t.m_20185_() - mob.m_20185_(), 0, t.m_20189_() - mob.m_20189_()).m_82541_();
        Vec3 m = mob.m_20184_();
        mob.m_20334_(dir.f_82479_ * 0.4 + m.f_82479_ * 0.2, yd, dir.f_82481_ * 0.4 + m.f_82481_ * 0.2);
    }
}
