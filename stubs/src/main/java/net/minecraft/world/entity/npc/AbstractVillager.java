// Stand-in for Minecraft's AbstractVillager: a trading npc that stands and looks around.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends PathfinderMob {
    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }
}
