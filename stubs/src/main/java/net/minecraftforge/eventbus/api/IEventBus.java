// Stand-in for Forge's event bus.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.*;

public class IEventBus {
    private final List<Consumer<Event>> listeners = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public <E extends Event> void addListener(Consumer<E> listener) { listeners.add((Consumer<Event>) listener); }

    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method m : (statics ? (Class<?>) target : target.getClass()).getMethods())
            if (m.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(m.getModifiers()) == statics)
                listeners.add(event -> {
                    if (!m.getParameterTypes()[0].isInstance(event)) return;
                    try { m.invoke(statics ? null : target, event); }
                    catch (InvocationTargetException e) { throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause()); }
                    catch (IllegalAccessException e) { throw new IllegalStateException(e); }
                });
    }

    /**
     * Returns the event, whereas Forge's post returns whether the event was canceled.
     */
    public <E extends Event> E post(E event) {
        for (var listener : List.copyOf(listeners)) {
            // A consumer of another event type fails its cast on entry, before any of its own code runs.
            try { listener.accept(event); }
            catch (ClassCastException e) { if (!e.getStackTrace()[0].getClassName().equals(IEventBus.class.getName())) throw e; }
        }
        return event;
    }
}
