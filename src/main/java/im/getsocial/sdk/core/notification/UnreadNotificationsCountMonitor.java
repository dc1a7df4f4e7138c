package im.getsocial.sdk.core.notification;

import android.os.Handler;
import android.os.Looper;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetNotificationsCount;
import im.getsocial.sdk.core.resources.NotificationsSummary;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the number of unread notifications and tells the listeners, on the main thread, when it
 * changes. The server's count arrives with its timestamp from polling (start), from push and from
 * marking a notification read; a count whose timestamp is not newer than the last one applied is
 * stale and ignored. changeNumber adjusts the count locally in between.
 */
public class UnreadNotificationsCountMonitor {

    private static final long POLLING_INTERVAL_MS = 30 * 1000;

    private static UnreadNotificationsCountMonitor instance;

    public static synchronized UnreadNotificationsCountMonitor getInstance() {
        if (instance == null) {
            instance = new UnreadNotificationsCountMonitor();
        }
        return instance;
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<GetSocial.OnUnreadNotificationsCountChangedListener> listeners =
            new CopyOnWriteArrayList<GetSocial.OnUnreadNotificationsCountChangedListener>();

    private int number;
    /**
     * Timestamp of the last server count applied.
     */
    private long timestamp;
    private boolean polling;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            final GetNotificationsCount getNotificationsCount = new GetNotificationsCount();
            getNotificationsCount.setPollingEnabled(true);
            getNotificationsCount.setObserver(new OperationObserver(false) {
                @Override
                protected void onSuccess(OperationBase operation) {
                    NotificationsSummary summary = getNotificationsCount.notificationsSummary;
                    if (summary != null) {
                        setNumber(summary.getUnreadCount(), summary.getTimestamp());
                    }
                    scheduleNextPoll();
                }

                @Override
                protected void onFailure(OperationBase operation) {
                    scheduleNextPoll();
                }
            });
            OperationHandler.getInstance().execute(getNotificationsCount);
        }
    };

    private UnreadNotificationsCountMonitor() {
    }

    public synchronized int getNumber() {
        return number;
    }

    /**
     * Moves the count by delta (e.g. -1 when a notification is marked read here), never below 0.
     */
    public void changeNumber(int delta) {
        int changed;
        synchronized (this) {
            changed = Math.max(0, number + delta);
            if (changed == number) {
                return;
            }
            number = changed;
        }
        notifyListeners(changed);
    }

    /**
     * Applies the server's count unless its timestamp is not newer than the last applied (a count
     * without a timestamp, 0, is never applied).
     */
    public void setNumber(int count, long timestamp) {
        synchronized (this) {
            if (timestamp <= this.timestamp) {
                return;
            }
            this.timestamp = timestamp;
            if (count == number) {
                return;
            }
            number = count;
        }
        notifyListeners(count);
    }

    public void addListener(GetSocial.OnUnreadNotificationsCountChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GetSocial.OnUnreadNotificationsCountChangedListener listener) {
        listeners.remove(listener);
    }

    /**
     * Polls the server's count now and then every POLLING_INTERVAL_MS until stop. Calling it
     * while polling does nothing.
     */
    public synchronized void start() {
        if (polling) {
            return;
        }
        polling = true;
        mainHandler.post(poll);
    }

    public synchronized void stop() {
        polling = false;
        mainHandler.removeCallbacks(poll);
    }

    private synchronized void scheduleNextPoll() {
        if (polling) {
            mainHandler.removeCallbacks(poll);
            mainHandler.postDelayed(poll, POLLING_INTERVAL_MS);
        }
    }

    private void notifyListeners(final int count) {
        Runnable notify = new Runnable() {
            @Override
            public void run() {
                for (GetSocial.OnUnreadNotificationsCountChangedListener listener : listeners) {
                    listener.onUnreadNotificationsCountChanged(count);
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notify.run();
        } else {
            mainHandler.post(notify);
        }
    }
}
