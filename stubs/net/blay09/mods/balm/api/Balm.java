// Stand-in for Balm (optional mod's library).
package net.blay09.mods.balm.api;

import java.util.*;
import java.util.function.Consumer;

import net.blay09.mods.balm.api.event.EventPriority;

public final class Balm {
    private static final Events EVENTS = new Events();

    public static Events getEvents() { return EVENTS; }

    /** Listeners run from Highest to Lowest. */
    public static final class Events {
        private record Listener(Class<?> type, Consumer<Object> call, EventPriority priority) {
        }

        private final List<Listener> listeners = new ArrayList<>();

        public <T> void onEvent(Class<T> type, Consumer<T> listener, EventPriority priority) {
            listeners.add(new Listener(type, event -> listener.accept(type.cast(event)), priority));
            listeners.sort(Comparator.comparing(Listener::priority, Comparator.reverseOrder()));
        }

        public void fireEvent(Object event) {
            for (var listener : List.copyOf(listeners)) if (listener.type().isInstance(event)) listener.call().accept(event);
        }
    }
}
