package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.widget.LinearLayout;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.Window;
import im.getsocial.sdk.core.UI.components.BorderedSegmentedControl;
import im.getsocial.sdk.core.introspection.ChatListWrapper;
import im.getsocial.sdk.core.introspection.GetSocialChatWrapper;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.UUID;

/**
 * Two-tab screen: the activity notification list and a chat list. The chat module is reached only
 * by reflection, so it may be missing at runtime.
 */
public class Notifications extends ContentView implements GetSocial.OnUnreadNotificationsCountChangedListener {

    private static final String TAG = "Notifications";
    private NotificationList notificationListView;
    private ContentView chatListView;
    private BorderedSegmentedControl borderedSegmentedControl;
    /**
     * Stays null when the chat listener interface is not on the classpath, and is then passed as
     * null to the wrapper.
     */
    private Object unreadConversationsCountListener = null;

    public Notifications(final Context context) {
        super(context);

        setTitle(Localisation.getLanguageStrings().NotificationTitle);

        borderedSegmentedControl = new BorderedSegmentedControl(getContext());
        LinearLayout.LayoutParams fullsize = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        notificationListView = new NotificationList(getContext());
        notificationListView.setLayoutParams(fullsize);

        // The chat tab view comes from the wrapper, which works whether or not the chat module is
        // present.
        chatListView = ChatListWrapper.newChatListInstance(context);
        chatListView.setLayoutParams(fullsize);

        borderedSegmentedControl.setHeader1(Localisation.getLanguageStrings().ActivityTitle);
        borderedSegmentedControl.setContentView1(notificationListView);
        borderedSegmentedControl.setHeader2(Localisation.getLanguageStrings().ChatListTitle);
        borderedSegmentedControl.setContentView2(chatListView);

        // The control switches between the two tabs. Both are also added as this view's static
        // views.
        addStaticView(borderedSegmentedControl);
        addStaticView(notificationListView);
        addStaticView(chatListView);

        borderedSegmentedControl.setCount1(UnreadNotificationsCountMonitor.getInstance().getNumber());

        borderedSegmentedControl.setCount2(GetSocialChatWrapper.getUnreadConversationsCount());

        // try to find OnUnreadConversationsCountChangedListener from GetSocialChat dependency through introspection
        try {
            // A reflection lookup keeps this class free of a compile-time dependency on the chat
            // module.
            Class listenerInterface = Class.forName("im.getsocial.sdk.chat.GetSocialChat$OnUnreadConversationsCountChangedListener");

            // A random suffix makes each proxy's string unique, so equals can tell listener
            // instances apart, for example when removing one.
            final String toString = "GetSocialChat$OnUnreadConversationsCountChangedListener" + UUID.randomUUID();

            unreadConversationsCountListener
                    = Proxy.newProxyInstance(listenerInterface.getClassLoader(),
                    new Class[]{listenerInterface},
                    new InvocationHandler() {
                        @Override
                        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                            String methodName = method.getName();

                            if (methodName.equals("equals")) {
                                // Equality is by string: any object whose toString matches counts
                                // as equal.
                                return toString.equals(args[0].toString());
                            } else if (methodName.equals("toString")) {
                                return toString;
                            } else if (methodName.equals("onUnreadConversationsCountChanged")) {
                                // The event's own arguments are ignored and the count is fetched
                                // again from the wrapper.
                                borderedSegmentedControl.setCount2(GetSocialChatWrapper.getUnreadConversationsCount());
                            }

                            // Other methods, hashCode included, return null. A non-void primitive
                            // return would make the proxy throw.
                            return null;
                        }
                    }
            );
        }
        catch (ClassNotFoundException e) {
            Log.i(TAG, "Failed to find class im.getsocial.sdk.chat.GetSocialChat$OnUnreadConversationsCountChangedListener");
        }
    }

    @Override
    protected String getNameForAnalytics() {
        return "allnotifications";
    }

    @Override
    public int getSourceIdentifier() {
        // Analytics source follows whichever tab is showing.
        return borderedSegmentedControl.getCurrentContentView().getSourceIdentifier();
    }

    @Override
    public void setWindow(Window window) {
        super.setWindow(window);

        notificationListView.setWindow(window);
        chatListView.setWindow(window);
    }

    @Override
    public void onResume() {
        // Listeners are added on resume and removed on pause, so counts update only while the
        // screen is visible.
        UnreadNotificationsCountMonitor.getInstance().addListener(this);

        // GetSocialChat dependency through introspection
        GetSocialChatWrapper.unreadChatRoomsCountMonitorInstanceAddListener(
                unreadConversationsCountListener);

        notificationListView.onResume();
        chatListView.onResume();

        // GetSocialChat dependency through introspection; refresh the count right away
        if (GetSocialChatWrapper.isChatEnabled()) {
            borderedSegmentedControl.setCount2(GetSocialChatWrapper.getUnreadConversationsCount());
        }
    }

    @Override
    public void onUnreadNotificationsCountChanged(int unreadCount) {
        borderedSegmentedControl.setCount1(unreadCount);
    }

    @Override
    public void onPause() {
        UnreadNotificationsCountMonitor.getInstance().removeListener(this);

        // GetSocialChat dependency through introspection
        GetSocialChatWrapper.unreadChatRoomsCountMonitorInstanceRemoveListener(
                unreadConversationsCountListener);

        notificationListView.onPause();
        chatListView.onPause();
    }

    @Override
    public void onDestroy() {
        notificationListView.onDestroy();
        chatListView.onDestroy();
    }
}
