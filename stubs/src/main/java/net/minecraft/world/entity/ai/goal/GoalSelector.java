// Stand-in for Minecraft's GoalSelector: runs goals by priority; a running goal keeps its flags until a better one takes them.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Set<WrappedGoal> goals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> owners = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) { // addGoal
        goals.add(new WrappedGoal(priority, goal));
    }

    public void m_25363_(Goal goal) { // removeGoal
        for (WrappedGoal w : new ArrayList<>(goals)) {
            if (w.m_26015_() != goal) continue;
            if (w.running) stop(w);
            goals.remove(w);
        }
    }

    public Set<WrappedGoal> m_148105_() { // getAvailableGoals
        return goals;
    }

    public void tick() {
        List<WrappedGoal> all = new ArrayList<>(goals);
        for (WrappedGoal w : all) if (w.running && !w.m_26015_().m_8045_()) stop(w);
        all.sort(Comparator.comparingInt(WrappedGoal::priority));
        for (WrappedGoal w : all) {
            if (w.running || !goals.contains(w) || !flagsFree(w) || !w.m_26015_().m_8036_()) continue;
            for (Goal.Flag f : w.m_26015_().m_7684_()) {
                WrappedGoal old = owners.put(f, w);
                if (old != null && old.running) stop(old);
            }
            w.running = true;
            w.m_26015_().m_8056_();
        }
        for (WrappedGoal w : all) if (w.running) w.m_26015_().m_8037_();
    }

    private boolean flagsFree(WrappedGoal w) {
        for (Goal.Flag f : w.m_26015_().m_7684_()) {
            WrappedGoal o = owners.get(f);
            // Equal or better priority keeps the flags; unlike Minecraft, this stub never asks
            // whether the running goal is interruptible.
            if (o != null && o.running && o.priority() <= w.priority()) return false;
        }
        return true;
    }

    private void stop(WrappedGoal w) {
        w.running = false;
        owners.values().removeIf(o -> o == w);
        w.m_26015_().m_8041_();
    }
}
