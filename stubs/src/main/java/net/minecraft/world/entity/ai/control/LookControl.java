// Stand-in for Minecraft's LookControl: turns the mob toward a point on its next tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.*;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Vec3 wanted;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity entity, float maxYaw, float maxPitch) { // setLookAt
        wanted = entity.m_146892_();
    }

    public void lookAt(double x, double y, double z) {
        wanted = new Vec3(x, y, z);
    }

    public void tick() {
        if (wanted != null) mob.turnTo(wanted);
        wanted = null;
    }
}
