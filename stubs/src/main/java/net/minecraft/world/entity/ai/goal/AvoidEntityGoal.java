// Stand-in for Minecraft's AvoidEntityGoal: runs straight away from the nearest entity of a class within range.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class AvoidEntityGoal<T extends LivingEntity> extends Goal {
    private final PathfinderMob mob;
    private final Class<T> avoidClass;
    private final float maxDist;
    private final double walkSpeed, sprintSpeed;
    private T toAvoid;

    public AvoidEntityGoal(PathfinderMob mob, Class<T> avoidClass, float maxDist, double walkSpeed, double sprintSpeed) {
        this.mob = mob;
        this.avoidClass = avoidClass;
        this.maxDist = maxDist;
        this.walkSpeed = walkSpeed;
        this.sprintSpeed = sprintSpeed;
        m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        toAvoid = nearest(mob, avoidClass, maxDist, false);
        return toAvoid != null;
    }

    @Override
    public boolean m_8045_() {
        return !mob.m_21573_().m_26571_() && toAvoid.m_6084_();
    }

    @Override
    public void m_8056_() {
        Vec3 away = mob.m_20182_().m_82546_(toAvoid.m_20182_());
        Vec3 dir = new Vec3(away.f_82479_, 0, away.f_82481_);
        dir = dir.m_82556_() < 1e-6 ? new Vec3(1, 0, 0) : dir.m_82541_();
        // Goes ten blocks straight away; Minecraft's goal picks a random reachable spot away from
        // the threat and fails when none exists.
        mob.m_21573_().m_26519_(mob.m_20185_() + dir.f_82479_ * 10, mob.m_20186_(), mob.m_20189_() + dir.f_82481_ * 10, walkSpeed);
    }

    @Override
    public void m_8041_() {
        toAvoid = null;
    }

    @Override
    public void m_8037_() {
        mob.m_21573_().setSpeed(mob.m_20280_(toAvoid) < 49 ? sprintSpeed : walkSpeed);
    }
}
