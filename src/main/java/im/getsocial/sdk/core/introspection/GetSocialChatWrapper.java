package im.getsocial.sdk.core.introspection;

import im.getsocial.sdk.core.util.Log;

import java.lang.reflect.Method;

/**
 * Reaches the optional chat module (im.getsocial.sdk.chat.GetSocialChat) by reflection only, so the
 * core builds and runs without it.
 * <p>
 * No chat module is present in this build: every method degrades as if chat were off.
 * getGetSocialChatInstance returns null, isChatEnabled false, getUnreadConversationsCount 0, and
 * the listener methods do nothing.
 * <p>
 * With the module present, the names used are GetSocialChat.getInstance(), its
 * getUnreadConversationsCount(), and im.getsocial.sdk.chat.notification.UnreadChatRoomsCountMonitor
 * .getInstance() with addListener/removeListener taking the module's
 * GetSocialChat.OnUnreadConversationsCountChangedListener.
 */
public final class GetSocialChatWrapper {

    private static final String TAG = GetSocialChatWrapper.class.getSimpleName();

    private static final String CHAT_CLASS = "im.getsocial.sdk.chat.GetSocialChat";
    private static final String UNREAD_MONITOR_CLASS = "im.getsocial.sdk.chat.notification.UnreadChatRoomsCountMonitor";

    private GetSocialChatWrapper() {
    }

    /**
     * The chat module's singleton, created on first call; null without the module.
     */
    public static Object getGetSocialChatInstance() {
        return getSingleton(CHAT_CLASS);
    }

    public static boolean isChatEnabled() {
        return getGetSocialChatInstance() != null;
    }

    /**
     * 0 without the module.
     */
    public static int getUnreadConversationsCount() {
        Object chat = getGetSocialChatInstance();
        if (chat == null) {
            return 0;
        }
        try {
            Object count = chat.getClass().getMethod("getUnreadConversationsCount").invoke(chat);
            return count instanceof Number ? ((Number) count).intValue() : 0;
        } catch (Exception e) {
            Log.w(TAG, "Chat module has no unread conversations count: %s", e.toString());
            return 0;
        }
    }

    /**
     * Adds a proxy of the chat module's listener interface; a null listener (the interface is
     * missing) is ignored.
     */
    public static void unreadChatRoomsCountMonitorInstanceAddListener(Object listener) {
        callMonitor("addListener", listener);
    }

    public static void unreadChatRoomsCountMonitorInstanceRemoveListener(Object listener) {
        callMonitor("removeListener", listener);
    }

    private static void callMonitor(String methodName, Object listener) {
        if (listener == null) {
            return;
        }
        Object monitor = getSingleton(UNREAD_MONITOR_CLASS);
        if (monitor == null) {
            return;
        }
        for (Method method : monitor.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == 1
                    && method.getParameterTypes()[0].isInstance(listener)) {
                try {
                    method.invoke(monitor, listener);
                } catch (Exception e) {
                    Log.w(TAG, "Chat module's %s failed: %s", methodName, e.toString());
                }
                return;
            }
        }
    }

    /**
     * className.getInstance(), or null when the class or the method is missing.
     */
    private static Object getSingleton(String className) {
        try {
            return Class.forName(className).getMethod("getInstance").invoke(null);
        } catch (ClassNotFoundException e) {
            return null;
        } catch (Exception e) {
            Log.w(TAG, "Cannot get %s instance: %s", className, e.toString());
            return null;
        }
    }
}
