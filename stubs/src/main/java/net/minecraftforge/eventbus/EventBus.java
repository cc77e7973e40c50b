// Stand-in for Forge's event bus: delivers an event to every listener of its class or a superclass, in order.
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();
    private final Set<Object> targets = Collections.newSetFromMap(new IdentityHashMap<>());
    private final List<String> names = new ArrayList<>();

    @Override
    public void register(Object target) {
        if (targets.contains(target)) return;
        boolean statics = target instanceof Class<?>;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        List<Listener> found = new ArrayList<>();
        for (Method m : cls.getDeclaredMethods()) {
            if (!m.isAnnotationPresent(SubscribeEvent.class) || Modifier.isStatic(m.getModifiers()) != statics) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method " + m + " must take one Event");
            m.setAccessible(true);
            Object self = statics ? null : target;
            found.add(new Listener(m.getParameterTypes()[0], e -> invoke(m, self, e)));
        }
        if (found.isEmpty())
            throw new IllegalArgumentException(cls.getName() + " has no " + (statics ? "static" : "instance") + " @SubscribeEvent methods");
        targets.add(target);
        listeners.addAll(found);
        names.add(cls.getSimpleName());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        if (!targets.add(listener)) return;
        String name = listener.getClass().getName();
        names.add(name.substring(name.lastIndexOf('.') + 1).replaceAll("\\$\\$Lambda.*", "") + " listener");
        // Forge resolves the lambda's event type up front; here every listener is called with
        // every event, and a failed cast is skipped.
        listeners.add(new Listener(Event.class, e -> {
            try {
                ((Consumer<Event>) listener).accept(e);
            } catch (ClassCastException x) {
                // The lambda's own cast (not its body) failed: the event is not of its type.
                StackTraceElement[] st = x.getStackTrace();
                if (st.length == 0 || !(st[0].getClassName().equals(EventBus.class.getName()) || st[0].getClassName().contains("$$Lambda"))) throw x;
            }
        }));
    }

    @Override
    public boolean post(Event event) {
        // Listeners run in registration order; this stub has no priorities, unlike Forge's bus.
        for (Listener l : List.copyOf(listeners)) {
            // Delivery stops once an event is cancelled; Forge still calls listeners that accept
            // cancelled events.
            if (event.isCanceled()) break;
            if (l.type.isInstance(event)) l.call.accept(event);
        }
        return event.isCanceled();
    }

    /** Simple names of what was registered, in order (printed by the loader). */
    public List<String> names() {
        return names;
    }

    private static void invoke(Method m, Object self, Event e) {
        try {
            m.invoke(self, e);
        } catch (InvocationTargetException x) {
            if (x.getCause() instanceof RuntimeException r) throw r;
            if (x.getCause() instanceof Error r) throw r;
            throw new RuntimeException(x.getCause());
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }
}
