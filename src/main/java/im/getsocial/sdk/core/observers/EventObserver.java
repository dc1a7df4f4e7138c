package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.events.Event;

/**
 * Hears the bus events it was registered for.
 */
public abstract class EventObserver extends Observer {

    public EventObserver(boolean onMainThread) {
        super(onMainThread);
    }

    public abstract void onReceive(Event.Type type, Object data);

    public void callOnReceive(final Event.Type type, final Object data) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onReceive(type, data);
            }
        });
    }
}
