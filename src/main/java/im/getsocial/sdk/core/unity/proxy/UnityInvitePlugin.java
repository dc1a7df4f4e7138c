package im.getsocial.sdk.core.unity.proxy;

import android.content.Context;

import im.getsocial.sdk.core.plugins.InvitePlugin;

/**
 * Interface to implement to provide custom invite plugins to GetSocial.
 */
public interface UnityInvitePlugin {

    /**
     * Determines if plugin is available for the build.
     *
     * @param context Context to check.
     * @return true if plugin is available to be used for this build.
     */
    boolean isAvailableForDevice(final Context context);

    /**
     * Main inviting entry point. Implement native sharing here with provided context.
     *
     * @param context             to invite from.
     * @param subject             invite subject.
     * @param text                invite text.
     * @param inviteUrl           invite link to share.
     * @param imageBase64         invite image as base64 text, or empty.
     * @param observer            to notify of action result.
     */
    void inviteFriends(final Context context, final String subject, final String text, final String inviteUrl, final String imageBase64, final InvitePlugin.InviteFriendsObserver observer);

}
