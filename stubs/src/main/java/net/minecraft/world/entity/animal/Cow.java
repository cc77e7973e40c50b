// Stand-in for Minecraft's Cow: an animal that stands and looks around.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    public Cow(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
    }
}
