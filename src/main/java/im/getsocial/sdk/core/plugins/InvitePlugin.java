package im.getsocial.sdk.core.plugins;

import android.content.Context;
import android.graphics.Bitmap;

import im.getsocial.sdk.core.strings.Localisation;

import java.util.List;

/**
 * Base class for invite providers. registerInvitePlugins fills the default subject, text and image
 * URL from server data.
 */
public abstract class InvitePlugin extends Plugin {

    public interface InviteFriendsObserver {
        void onComplete(String inviteId, List<String> invitedProviderIds);

        void onCancel();

        void onError(Exception exception);
    }

    /**
     * Default invite subject
     */
    private String inviteSubject;
    /**
     * Default invite text
     */
    private String inviteText;
    /**
     * Default invite image url
     */
    private String inviteImageUrl;

    public abstract void inviteFriends(final Context context, final String subject, final String text, String inviteUrl, Bitmap imageToUpload, InviteFriendsObserver observer);

    /**
     * To get localized invite subject.
     */
    public String getInviteSubject() {
        return Localisation.getLocalisedString(this.inviteSubject);
    }

    /**
     * To set invite subject.
     */
    public void setInviteSubject(final String inviteSubject) {
        this.inviteSubject = inviteSubject;
    }

    /**
     * To get localized invite text.
     */
    public String getInviteText() {
        return Localisation.getLocalisedString(this.inviteText);
    }

    /**
     * To set invite text.
     */
    public void setInviteText(final String inviteText) {
        this.inviteText = inviteText;
    }

    /**
     * To get invite image url.
     */
    public String getInviteImageUrl() {
        return inviteImageUrl;
    }

    /**
     * To set invite image url.
     */
    public void setInviteImageUrl(final String inviteImageUrl) {
        this.inviteImageUrl = inviteImageUrl;
    }

}
