// Stand-in for Minecraft's WrappedGoal: a goal in a selector with its priority and running state.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final int priority;
    private final Goal goal;
    boolean running;

    WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal m_26015_() { return goal; } // getGoal
    public int priority() { return priority; }
    public boolean m_7620_() { return running; } // isRunning
}
