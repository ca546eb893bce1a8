/*
 * Process-wide map from event id to an ordered list of listeners. Adding is synchronized, and
 * firing takes a snapshot of the list.
 */
package com.ixtenix.talkingfriends.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Calls the listeners of an event id at once, on the caller's thread, in the order added. */
public class EventBus {
    private static final EventBus instance = new EventBus();
    private final Map<Integer, List<EventListener>> listeners = new HashMap<>();

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void addListener(int id, EventListener listener) {
        List<EventListener> list = listeners.get(id);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(id, list);
        }
        // Adding the same listener to one id again is ignored, judged by equals.
        if (!list.contains(listener)) list.add(listener);
    }

    public void fireEvent(int id) {
        fireEvent(id, null);
    }

    /**
     * The list is copied under the lock and called outside it. A listener may therefore add
     * listeners or fire events without deadlock or ConcurrentModificationException, and a listener
     * added during a fire is only called from the next one. An id with no listeners does nothing,
     * and an exception from a listener stops the rest.
     */
    public void fireEvent(int id, Object data) {
        List<EventListener> copy;
        synchronized (this) {
            List<EventListener> list = listeners.get(id);
            if (list == null) return;
            copy = new ArrayList<>(list);
        }
        for (EventListener l : copy) l.onEvent(id, data);
    }
}
