package im.getsocial.sdk.core.observers;

import im.getsocial.sdk.core.Session;

/**
 * Hears a Session entity change; the old or the new entity may be null.
 */
public abstract class EntityChangedObserver extends Observer {

    public EntityChangedObserver(boolean onMainThread) {
        super(onMainThread);
    }

    public abstract void onEntityChanged(Session.Entity.Type type, Session.Entity oldEntity, Session.Entity newEntity);

    public void callOnEntityChanged(final Session.Entity.Type type, final Session.Entity oldEntity, final Session.Entity newEntity) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onEntityChanged(type, oldEntity, newEntity);
            }
        });
    }
}
