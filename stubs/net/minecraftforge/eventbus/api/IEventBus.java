// Stand-in for Forge (host): listeners run from HIGHEST to LOWEST, none after a cancel.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;

public final class IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    /** An instance registers its non-static @SubscribeEvent methods, a Class its static ones. */
    public void register(Object target) {
        boolean statics = target instanceof Class;
        for (Method method : (statics ? (Class<?>) target : target.getClass()).getDeclaredMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) continue;
            method.setAccessible(true);
            add(new Listener(subscribe.priority(), method.getParameterTypes()[0], event -> {
                try {
                    method.invoke(statics ? null : target, event);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }));
        }
    }

    /** The event type is erased: a cast failing before the listener's own frames means another type. */
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> listener) {
        add(new Listener(EventPriority.NORMAL, Event.class, event -> {
            try {
                listener.accept((T) event);
            } catch (ClassCastException e) {
                if (!e.getStackTrace()[0].getClassName().equals(IEventBus.class.getName())) throw e;
            }
        }));
    }

    private void add(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /** @return whether a listener canceled the event */
    public boolean post(Event event) {
        for (Listener listener : List.copyOf(listeners)) {
            // This stub stops at a cancel, while Forge still calls listeners that receive canceled
            // events.
            if (event.isCanceled()) break;
            if (listener.type().isInstance(event)) listener.call().accept(event);
        }
        return event.isCanceled();
    }
}
