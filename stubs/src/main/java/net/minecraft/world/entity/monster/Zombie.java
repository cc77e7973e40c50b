// Stand-in for Minecraft's Zombie: targets the nearest survival player it can see and walks at it.
package net.minecraft.world.entity.monster;

import java.util.EnumSet;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    public Zombie(EntityType<? extends Zombie> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        // Minecraft's zombie also targets villagers, iron golems and turtles and attacks; this
        // stub only chases players.
        f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        f_21345_.m_25352_(2, new ChaseTargetGoal());
    }

    private class ChaseTargetGoal extends Goal {
        ChaseTargetGoal() {
            m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return m_5448_() != null && m_5448_().m_6084_();
        }

        @Override
        public void m_8037_() {
            m_21573_().m_5624_(m_5448_(), 1.0);
        }

        @Override
        public void m_8041_() {
            m_21573_().m_26573_();
        }
    }
}
