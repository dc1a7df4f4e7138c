package im.getsocial.sdk.core.gcm.actions;

import im.getsocial.sdk.core.gcm.NotificationAction;

public class OpenProfile extends NotificationAction {
  /**
   * Inside this class this field, the profile guid argument, hides the inherited recipient
   * userGuid.
   */
  private String userGuid;

  public OpenProfile(final String userGuid, final String... args) {
    super(userGuid, args);
  }

  @Override
  protected void readArgs(final String... args) {
    if (args.length != 1) {
      throw new IllegalArgumentException("User Guid expected.");
    }
    userGuid = args[0];
  }

  @Override
  public void perform() {

  }
}
