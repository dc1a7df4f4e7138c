/*
 * Notification action that opens a user's profile. It takes the target user id as its only
 * argument and loads that user with a GetUser operation, but only after a WAMP connection succeeds
 * and the session user matches the notification's recipient. The loaded user is then handed to the
 * SDK's avatar-click handler.
 */
package im.getsocial.sdk.core.gcm.actions;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.communication.wamp.GSWAMPClient;
import im.getsocial.sdk.core.communication.wamp.WAMPConnectionListener;
import im.getsocial.sdk.core.gcm.NotificationAction;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.GetUser;
import im.getsocial.sdk.core.util.Log;

public class OpenProfile extends NotificationAction {
  private String profileUserGuid;

  public OpenProfile(final String userGuid, final String... args) {
    super(userGuid, args);
  }

  @Override
  protected void readArgs(final String... args) {
    // Exactly one argument, the profile's user id, is accepted. Zero or several arguments throw.
    if (args.length != 1) {
      throw new IllegalArgumentException("User Guid expected.");
    }
    profileUserGuid = args[0];
  }

  @Override
  public void perform() {
    // As OpenActivity: connect, act only for the recipient, then hand the user to the host's avatar
    // handler, since the SDK has no profile view of its own.
    GSWAMPClient.getInstance().connect(new WAMPConnectionListener(false) {
      @Override
      public void onSuccess() {
        // Here userGuid is the recipient id inherited from NotificationAction, while
        // profileUserGuid is the profile to open.
        if (Session.getInstance().get(Session.Entity.Type.USER).getGuid().equalsIgnoreCase(userGuid)) {
          final GetUser getUser = new GetUser();
          getUser.guid = profileUserGuid;
          getUser.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(final OperationBase operation) {
              GetSocial.getController().post(new Runnable() {
                @Override
                public void run() {
                  // The avatar-click handler is called with the loaded user, posted through the
                  // controller.
                  GetSocial.getInstance().onUserAvatarClickIntent(((GetUser) operation).user);
                }
              });
            }

            @Override
            protected void onFailure(final OperationBase operation) {
              // Unlike OpenActivity, a failed fetch only logs and leaves the current view
              // untouched.
              Log.d(OpenProfile.TAG, "User %s not read, notification object ignored.", profileUserGuid);
            }
          });
          OperationHandler.getInstance().execute(getUser);
        } else {
          Log.d(OpenProfile.TAG, "User mismatch, notification object ignored.");
        }
      }

      @Override
      public void onFailure(final String message) {
        Log.d(OpenProfile.TAG, "User not connected, notification object ignored.");
      }
    });
  }
}
