package im.getsocial.sdk.core.introspection;

import android.content.Context;

import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.util.Log;

/**
 * Builds the chat module's chat list view (im.getsocial.sdk.chat.UI.content.ChatList, a ContentView
 * with a (Context) constructor) by reflection only.
 * <p>
 * No chat module is present in this build: newChatListInstance then returns an empty ContentView,
 * so the chat tab shows nothing instead of failing.
 */
public final class ChatListWrapper {

    private static final String TAG = ChatListWrapper.class.getSimpleName();

    private static final String CHAT_LIST_CLASS = "im.getsocial.sdk.chat.UI.content.ChatList";

    private ChatListWrapper() {
    }

    /**
     * Never null: the chat list, or an empty view without the chat module.
     */
    public static ContentView newChatListInstance(Context context) {
        try {
            Object chatList = Class.forName(CHAT_LIST_CLASS).getConstructor(Context.class).newInstance(context);
            if (chatList instanceof ContentView) {
                return (ContentView) chatList;
            }
        } catch (ClassNotFoundException e) {
            // No chat module: fall through to the empty view.
        } catch (Exception e) {
            Log.w(TAG, "Cannot create the chat list: %s", e.toString());
        }
        return new ContentView(context) {
        };
    }
}
