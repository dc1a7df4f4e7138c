package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.configuration.Configuration;
import im.getsocial.sdk.core.notification.UnreadNotificationsCountMonitor;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ToggleRead;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.Notification;
import im.getsocial.sdk.core.resources.entities.CoreEntity;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * List adapter for notification rows. Row content and click behaviour depend on the notification
 * type string.
 */
public class NotificationAdapter extends BaseAdapter {

    private Context context;
    private ResourceFactory<Notification> notifications;

    private Configuration configuration;
    /**
     * Static fields, so the icons are read from the configuration once, when the class is first
     * loaded.
     */
    private static final Bitmap commentIcon = GetSocial.getConfiguration().getBitmap("notification-icon-comment.bg-image");
    private static final Bitmap likeIcon = GetSocial.getConfiguration().getBitmap("notification-icon-like.bg-image");

    public NotificationAdapter(Context context, ResourceFactory<Notification> notifications) {
        configuration = GetSocial.getConfiguration();
        this.context = context;
        this.notifications = notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Notification getItem(int i) {
        return notifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        im.getsocial.sdk.core.UI.components.Notification notification;

        if (view == null) {
            notification = new im.getsocial.sdk.core.UI.components.Notification(context);
        } else {
            notification = (im.getsocial.sdk.core.UI.components.Notification)view;
        }

        final Notification item = notifications.get(i);

        final String type = item.getType();
        CoreEntity origin = item.getOrigin();
        String displayName = origin.getDisplayName();

        if(type.contentEquals("comment")) {
            notification.setText(Localisation.getLanguageStrings().NotificationCommentedOnActivity, displayName);
            notification.setIcon(commentIcon);
        } else if(type.contentEquals("like")) {
            notification.setText(Localisation.getLanguageStrings().NotificationLikedActivity, displayName);
            notification.setIcon(likeIcon);
        } else if(type.contentEquals("like_comment")) {
            notification.setText(Localisation.getLanguageStrings().NotificationLikedComment, displayName);
            notification.setIcon(likeIcon);
        } else if(type.contentEquals("follow")) {
            notification.setText(Localisation.getLanguageStrings().NotificationFollowUser, displayName);
            notification.setIcon(null);
        }

        notification.setAvatar(origin);
        // created_date is in seconds. Multiplying by 1000L in long avoids int overflow, e.g.
        // 1,500,000,000 s becomes 1,500,000,000,000 ms.
        notification.setTime(Utilities.getRelativeTime(item.getCreatedDate() * 1000L, System.currentTimeMillis()));
        notification.setBackgroundColor(item.isRead() ? configuration.getColor("notification-list-item.bg-color-read") : configuration.getColor("notification-list-item.bg-color-unread"));

        notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The local state and unread count change at once, before the server call, so the
                // row updates without waiting for a reply.
                if(!item.isRead()) {
                    UnreadNotificationsCountMonitor.getInstance().changeNumber(-1);
                    item.setStatus("1");
                    notifyDataSetChanged();

                    ToggleRead toggleRead = new ToggleRead();
                    toggleRead.id = item.getGuid();
                    toggleRead.status = item.getStatus();
                    OperationHandler.getInstance().execute(toggleRead);
                }

                // Follow notifications open the user, not an activity. A non-user subject does
                // nothing.
                if(type.contentEquals("follow")) {
                    if(item.getSubject() instanceof InternalUser)
                        GetSocial.getInstance().onUserAvatarClickIntent((InternalUser)item.getSubject());
                    return;
                }

                // All other types are assumed to have an Activity subject. Any other subject
                // throws ClassCastException here.
                Activity activityDetail = new Activity(context, (im.getsocial.sdk.core.resources.entities.Activity)item.getSubject(), false);
                GetSocial.getController().showContentView(activityDetail);
            }
        });

        return notification;
    }
}
