package im.getsocial.sdk.core.unity.proxy;

/**
 * A listener for catching user avatar clicks.
 */
public interface OnUserAvatarClickListener {

    /**
     * Called when user avatar is clicked.
     *
     * @param userJson The user clicked, as JSON.
     * @param source Where the user avatar was clicked.
     * @return True if open default profile UI, otherwise false.
     */
    boolean onUserAvatarClick(String userJson, int source);
}
