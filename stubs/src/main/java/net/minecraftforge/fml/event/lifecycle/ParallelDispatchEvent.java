// Stand-in for Forge's ParallelDispatchEvent: setup event whose enqueued work the loader runs right after it.
package net.minecraftforge.fml.event.lifecycle;

import java.util.*;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public void enqueueWork(Runnable task) { work.add(task); }
    /** Stand-in: runs the enqueued work in order (the loader calls it after dispatch). */
    public void runWork() { work.forEach(Runnable::run); }
}
