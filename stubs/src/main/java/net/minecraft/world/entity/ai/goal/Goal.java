// Stand-in for Minecraft's Goal: one AI behaviour with the control flags it claims while running.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public abstract class Goal {
    public enum Flag { MOVE, LOOK, JUMP, TARGET }

    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public void m_7021_(EnumSet<Flag> set) { // setFlags
        flags.clear();
        flags.addAll(set);
    }

    public EnumSet<Flag> m_7684_() { // getFlags
        return flags;
    }

    public abstract boolean m_8036_(); // canUse

    public boolean m_8045_() { // canContinueToUse
        return m_8036_();
    }

    public void m_8056_() { // start
    }

    public void m_8041_() { // stop
    }

    public void m_8037_() { // tick
    }

    /** The nearest living, non-spectator entity of a class within range of the mob (creative players skipped if asked). */
    public static <T extends LivingEntity> T nearest(Mob mob, Class<T> type, double range, boolean skipCreative) {
        AABB box = mob.m_20191_().m_82400_(range);
        T best = null;
        double bestDist = range * range;
        for (T e : mob.m_9236_().m_45976_(type, box)) {
            double d = e.m_20280_(mob);
            if (e == mob || !e.m_6084_() || e.m_5833_() || d > bestDist) continue;
            if (skipCreative && e instanceof Player p && p.m_7500_()) continue;
            best = e;
            bestDist = d;
        }
        return best;
    }
}
