// Stand-in for Minecraft's PathNavigation: walks straight at a point or entity, speed attribute x modifier per tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    protected final Mob mob;
    private Vec3 goal;
    private Entity goalEntity;
    private double speed;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean m_5624_(Entity entity, double speed) { // moveTo
        goalEntity = entity;
        goal = null;
        this.speed = speed;
        // Always true here; Minecraft's moveTo returns false when no path can be made.
        return true;
    }

    public boolean m_26519_(double x, double y, double z, double speed) { // moveTo
        goal = new Vec3(x, y, z);
        goalEntity = null;
        this.speed = speed;
        return true;
    }

    public void setSpeed(double speed) {
        this.speed = speed;
    }

    public boolean m_26571_() { // isDone
        return goal == null && goalEntity == null;
    }

    public void m_26573_() { // stop
        goal = null;
        goalEntity = null;
    }

    public void tick() {
        if (goalEntity != null && goalEntity.isRemoved()) m_26573_();
        if (m_26571_()) return;
        Vec3 to = goalEntity != null ? goalEntity.m_20182_() : goal;
        double dx = to.f_82479_ - mob.m_20185_(), dz = to.f_82481_ - mob.m_20189_(), dist = Math.hypot(dx, dz);
        if (dist < (goalEntity != null ? 1.0 : 0.5)) {
            m_26573_();
            return;
        }
        double step = Math.min(mob.speed() * speed, dist);
        mob.m_20334_(dx / dist * step, mob.m_20184_().f_82480_, dz / dist * step);
        mob.m_21563_().lookAt(to.f_82479_, mob.m_20188_(), to.f_82481_);
    }
}
