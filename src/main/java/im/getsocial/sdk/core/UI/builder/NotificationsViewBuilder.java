/*
 * Picks which notifications view to build, depending on whether chat is enabled. It delivers that
 * view through the same action-listener gate used by the other builders, where the app's listener
 * can let the view through or replace it with null.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.Context;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ContentView;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.NotificationList;
import im.getsocial.sdk.core.UI.content.Notifications;
import im.getsocial.sdk.core.introspection.GetSocialChatWrapper;

public class NotificationsViewBuilder extends ViewBuilder {
    public static NotificationsViewBuilder construct() {
        return new NotificationsViewBuilder();
    }

    protected NotificationsViewBuilder() {
    }

    public NotificationsViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    protected void getContentView(Context context, final OnContentViewListener onContentViewListener) {
        final ContentView notificationsContent;
        // With chat enabled the Notifications view is used and the builder's title is not applied.
        // Only the NotificationList branch receives the title.
        if (GetSocialChatWrapper.isChatEnabled()) {
            notificationsContent = new Notifications(context);
        } else {
            notificationsContent = new NotificationList(context);
            if (getTitle() != null) {
                notificationsContent.setTitle(getTitle());
            }
        }

        // With no action listener the view is delivered at once. Otherwise the finalizer decides
        // between the view and null.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_NOTIFICATIONS, new GetSocial.OnActionPerformListener.ActionFinalizer() {
                @Override
                public void finalize(boolean continueAction) {
                    if (continueAction) {
                        onContentViewListener.onContentView(notificationsContent);
                    } else {
                        onContentViewListener.onContentView(null);
                    }
                }
            });
        } else {
            onContentViewListener.onContentView(notificationsContent);
        }
    }
}
