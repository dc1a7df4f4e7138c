/*
 * Notification action that shows a single activity-feed item. It first connects the WAMP client,
 * then checks that the logged-in user is the notification's recipient. After that it fetches the
 * item by its id with a GetActivity operation. On success the item is shown as a content view
 * through the controller; if the fetch fails, the previous view is restored.
 */
package im.getsocial.sdk.core.gcm.actions;

import android.app.Activity;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPConnectionListener;
import im.getsocial.sdk.core.gcm.NotificationAction;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetActivity;
import im.getsocial.sdk.core.util.Log;

public class OpenActivity extends NotificationAction {
  private String activityGuid;

  public OpenActivity(final String userGuid, final String... args) {
    super(userGuid, args);
  }

  @Override
  protected void readArgs(final String... args) {
    // The action string must supply exactly one argument, the activity id. Any other count throws
    // from the constructor path.
    if (args.length != 1) {
      throw new IllegalArgumentException("Activity Guid expected.");
    }
    activityGuid = args[0];
  }

  @Override
  public void perform() {
    GSWAMPClient.getInstance().connect(new WAMPConnectionListener(false) {
      @Override
      public void onSuccess() {
        // The recipient id is compared case-insensitively with the session user, so a notification
        // meant for another account on the same device is ignored.
        if (Session.getInstance().get(Session.Entity.Type.USER).getGuid().equalsIgnoreCase(OpenActivity.this.userGuid)) {
          final GetActivity getActivity = new GetActivity();
          getActivity.guid = activityGuid;
          getActivity.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(final OperationBase operation) {
              // UI work is posted through the controller instead of running on the operation's
              // callback thread.
              GetSocial.getController().post(new Runnable() {
                @Override
                public void run() {
                  final Activity activity = GetSocial.getController().getActivity();
                  GetSocial.getController().showContentView(new im.getsocial.sdk.core.UI.content.Activity(activity, ((GetActivity)operation).activity, false));
                }
              });
            }

            @Override
            protected void onFailure(final OperationBase operation) {
              GetSocial.getController().post(new Runnable() {
                @Override
                public void run() {
                  // On a failed fetch the SDK view is restored rather than left unchanged.
                  GetSocial.getInstance().restoreView();
                }
              });
            }
          });
          OperationHandler.getInstance().execute(getActivity);
        } else {
          Log.d(OpenActivity.TAG, "User mismatch, notification object ignored.");
        }
      }

      @Override
      public void onFailure(final String message) {
        // If the connection fails, the action is dropped; it is not retried.
        Log.d(OpenActivity.TAG, "User not connected, notification object ignored.");
      }
    });
  }


}
