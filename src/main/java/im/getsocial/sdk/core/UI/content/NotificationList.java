package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.view.View;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.components.EmptyView;
import im.getsocial.sdk.core.UI.components.RefreshableListView;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetNotifications;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Notification feed using cursor paging: newestID and oldestID are the guids at the ends of the
 * loaded list.
 */
public class NotificationList extends ContentView implements GetSocial.OnUnreadNotificationsCountChangedListener, RefreshableListView.OnRefreshListener {
    private RefreshableListView listView;
    private EmptyView emptyView;
    private NotificationAdapter adapter;

    private String oldestID = null;
    private String newestID = null;
    /**
     * Only one request is in flight at a time. Calls to loadMore made while loading are ignored,
     * not queued; a refresh loads its first page all the same.
     */
    private boolean loading = false;
    /**
     * The page request whose answer the list takes. The answer of one that a refresh overtook is
     * dropped.
     */
    private OperationBase pendingPage;

    private ResourceFactory<Notification> notifications = new ResourceFactory<Notification>(Notification.class);

    private int unreadNotificationsCount;

    public NotificationList(Context context) {
        super(context);

        setTitle(Localisation.getLanguageStrings().NotificationTitle);

        emptyView = new EmptyView(getContext());
        addView(emptyView);

        listView = new RefreshableListView(getContext());
        listView.setOnRefreshListener(this);
        listView.setEmptyView(emptyView);
        addView(listView);

        UnreadNotificationsCountMonitor instance = UnreadNotificationsCountMonitor.getInstance();
        unreadNotificationsCount = instance.getNumber();
        instance.addListener(this);

        refresh();
    }

    @Override
    public void onUnreadNotificationsCountChanged(final int count) {
        // Only a rise in the unread count triggers a reload. A drop, as from marking an item read,
        // just records the new value.
        if(count > unreadNotificationsCount) {
            refresh();
        }

        unreadNotificationsCount = count;
    }

    @Override
    public void onDestroy() {
        UnreadNotificationsCountMonitor.getInstance().removeListener(this);
    }

    public void refresh() {
        // Posted to the controller so the list reset and adapter swap happen on its thread.
        GetSocial.getController().post(new Runnable() {
            @Override
            public void run() {
                notifications.clear();
                // A fresh adapter is created over the cleared list so views from before the reset
                // are dropped.
                adapter = new NotificationAdapter(getContext(), notifications);
                listView.setAdapter(adapter);
                emptyView.setVisibility(View.INVISIBLE);
                setContentShown(false);
                newestID = null;
                oldestID = null;
                // A page still on its way belonged to the cleared list: the first page is loaded
                // anyway.
                loading = false;
                loadMore(true, 20);
            }
        });
    }

    @Override
    public int getSourceIdentifier() {
        return 1;
    }

    public void loadMore(final boolean newer, final int count) {
        if(!loading) {
            loading = true;

            // Paging anchor: new items are fetched after newestID, older items before oldestID.
            // Both are null after a refresh, giving the first page.
            GetNotifications getNotifications = new GetNotifications(newer ? newestID : oldestID, newer, count);
            pendingPage = getNotifications;
            OperationObserver operationObserver = new OperationObserver(true) {
                @Override
                protected void onSuccess(OperationBase task) {
                    if(task != pendingPage) return;
                    GetNotifications getNotifications = (GetNotifications)task;
                    if(newer) {
                        notifications.prepend(getNotifications.notifications);
                    } else {
                        notifications.append(getNotifications.notifications);
                    }

                    adapter.notifyDataSetChanged();

                    if(notifications.size() > 0) {
                        // Newer pages are prepended, so index 0 is the newest. Older pages only
                        // set newestID when it is still unset.
                        if(newer || newestID == null)
                            newestID = notifications.get(0).getGuid();

                        // Older pages are appended, so the last item is the oldest.
                        if(!newer || oldestID == null)
                            oldestID = notifications.get(notifications.size() - 1).getGuid();
                    }

                    if(notifications.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-activity-placeholder.bg-image"));
                        emptyView.setEmptyTitle(Localisation.getLanguageStrings().NotificationPlaceholderTitle);
                        emptyView.setEmptyText(Localisation.getLanguageStrings().NotificationPlaceholderMessage);
                    }

                    listView.requestComplete();
                    // loading is cleared here, and also on failure, so a failed request never
                    // blocks later loads.
                    loading = false;
                    setContentShown(true);
                }

                @Override
                protected void onFailure(OperationBase task) {
                    if(task != pendingPage) return;
                    loading = false;
                    setContentShown(true);
                    listView.requestComplete();

                    // The connection-lost placeholder only shows when nothing is loaded. A failed
                    // page keeps the existing items.
                    if(notifications.size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setEmptyImage(GetSocial.getConfiguration().getBitmap("no-network-placeholder.bg-image"));
                        emptyView.setEmptyTitle(Localisation.getLanguageStrings().ConnectionLostTitle);
                        emptyView.setEmptyText(Localisation.getLanguageStrings().ConnectionLostMessage);
                    }
                }
            };
            getNotifications.setObserver(operationObserver);
            OperationHandler.getInstance().execute(getNotifications);
        }
    }

    public void setContentShown(boolean shown) {
        if(shown) {
            setLoading(false);
        } else {
            setLoading(true);
        }
    }

    @Override
    public void onLoadOlder() {
        loadMore(false, 20);
    }

    @Override
    public void onLoadNewer() {
        loadMore(true, 20);
    }

    @Override
    public void onAutoRefreshComplete(int autoRefreshPercent) {

    }

    @Override
    public void isStart() {

    }
}
