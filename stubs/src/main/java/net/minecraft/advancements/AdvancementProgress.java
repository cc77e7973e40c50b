// Stand-in for Minecraft's AdvancementProgress: which criteria of an advancement a player has met.
package net.minecraft.advancements;

import java.util.*;

public class AdvancementProgress {
    private final Set<String> remaining;

    public AdvancementProgress(Advancement advancement) {
        remaining = new LinkedHashSet<>(advancement.criteria());
    }

    public boolean m_8193_() { // isDone
        return remaining.isEmpty();
    }

    public Iterable<String> m_8219_() { // getRemainingCriteria
        return List.copyOf(remaining);
    }

    /** Marks a criterion met; false if it was not remaining. */
    public boolean grant(String criterion) {
        return remaining.remove(criterion);
    }
}
