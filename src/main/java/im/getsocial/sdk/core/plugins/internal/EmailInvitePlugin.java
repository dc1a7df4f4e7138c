package im.getsocial.sdk.core.plugins.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.strings.Localisation;

/**
 * Invites by e-mail, through whatever e-mail app handles "mailto:". Registered under "email".
 * Without an image it sends ACTION_SENDTO mailto:; with one, ACTION_SEND with the image as
 * EXTRA_STREAM and a mailto: selector, so that only e-mail apps offer to send it.
 */
public class EmailInvitePlugin extends InvitePlugin {

    public EmailInvitePlugin() {
        setProvider("email");
    }

    @Override
    public boolean isAvailableForDevice(Context context) {
        // Queries the same bare mailto: SENDTO that is sent when there is no image. An empty
        // result means no e-mail app is installed.
        return !context.getPackageManager().queryIntentActivities(newMailtoIntent(), 0).isEmpty();
    }

    /**
     * An empty subject or text falls back to the language's InviteByEmailSubject and
     * InviteByMessageMessage, with the app's name and the invite URL filled in.
     */
    @Override
    public void inviteFriends(Context context, String subject, String text, String inviteUrl, Bitmap imageToUpload, InviteFriendsObserver observer) {
        try {
            // The app entity is looked up only when a default is needed, and only once for both
            // texts.
            if (TextUtils.isEmpty(subject) || TextUtils.isEmpty(text)) {
                AuthGame game = Session.getInstance().get(Session.Entity.Type.APP).getResource();
                if (TextUtils.isEmpty(subject)) {
                    subject = InviteBuilder.formatInviteString(context, game, inviteUrl, Localisation.getLanguageStrings().InviteByEmailSubject, false);
                }
                if (TextUtils.isEmpty(text)) {
                    text = InviteBuilder.formatInviteString(context, game, inviteUrl, Localisation.getLanguageStrings().InviteByMessageMessage, false);
                }
            }

            // A bitmap that yields no URI falls back to the plain mailto: intent and goes without
            // the image.
            Uri imageUri = imageToUpload == null ? null : Utilities.getUriForBitmap(context, imageToUpload);
            Intent intent;
            if (imageUri == null) {
                intent = newMailtoIntent();
            } else {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Lets the receiving e-mail app read the image's content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setSelector(newMailtoIntent());
            }
            // Subject and text are put on both kinds of intent.
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // The context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Success means the e-mail app was started, not that mail was sent. Both results are
            // null.
            observer.onComplete(null, null);
        } catch (Exception e) {
            // Any failure, such as ActivityNotFoundException from startActivity, goes to the
            // observer rather than the caller.
            observer.onError(e);
        }
    }

    private static Intent newMailtoIntent() {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
    }
}
