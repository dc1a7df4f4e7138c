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
     * @param channelId           invite channel identifier.
     * @param scheduledNotificationJson Json string of scheduled notification to send if supported.
     * @param schedule            Time to deliver scheduled notification if supported.
     * @param link                to share.
     * @param observer            to notify of action result.
     */
    void inviteFriends(final Context context, final String channelId, final String scheduledNotificationJson, final String schedule, final String link, final InvitePlugin.InviteFriendsObserver observer);

}
