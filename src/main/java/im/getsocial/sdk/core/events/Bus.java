package im.getsocial.sdk.core.events;

import im.getsocial.sdk.core.observers.EventObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Process-wide event bus. Observers are held weakly, as Resource holds its observers, so every
 * registrant keeps its own reference for as long as it wants to hear events.
 */
public class Bus {

    private static final Bus instance = new Bus();

    private final Map<Event.Type, List<WeakReference<EventObserver>>> observers =
            new EnumMap<Event.Type, List<WeakReference<EventObserver>>>(Event.Type.class);

    private Bus() {
    }

    public static Bus getInstance() {
        return instance;
    }

    public synchronized void addObserverFor(Event.Type type, EventObserver observer) {
        List<WeakReference<EventObserver>> list = observers.get(type);
        if (list == null) {
            observers.put(type, list = new ArrayList<WeakReference<EventObserver>>());
        }
        list.add(new WeakReference<EventObserver>(observer));
    }

    public void addObserverFor(Event.Type[] types, EventObserver observer) {
        for (Event.Type type : types) {
            addObserverFor(type, observer);
        }
    }

    /**
     * Removes the observer from every type it was registered for.
     */
    public synchronized void removeObserver(EventObserver observer) {
        for (List<WeakReference<EventObserver>> list : observers.values()) {
            for (Iterator<WeakReference<EventObserver>> i = list.iterator(); i.hasNext(); ) {
                EventObserver registered = i.next().get();
                if (registered == null || registered == observer) {
                    i.remove();
                }
            }
        }
    }

    public void fireEvent(Event.Type type) {
        fireEvent(type, null);
    }

    /**
     * Dispatches to a snapshot of the observers, so an observer may add or remove observers while
     * it is being told.
     */
    public void fireEvent(Event.Type type, Object data) {
        Event event = new Event(type, data);
        List<EventObserver> snapshot = new ArrayList<EventObserver>();
        synchronized (this) {
            List<WeakReference<EventObserver>> list = observers.get(type);
            if (list == null) {
                return;
            }
            for (Iterator<WeakReference<EventObserver>> i = list.iterator(); i.hasNext(); ) {
                EventObserver observer = i.next().get();
                if (observer == null) {
                    i.remove();
                } else {
                    snapshot.add(observer);
                }
            }
        }
        for (EventObserver observer : snapshot) {
            observer.callOnReceive(event.getType(), event.getData());
        }
    }
}
