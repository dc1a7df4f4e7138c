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
 * Invites by text message, through whatever messaging app handles "smsto:". Registered under
 * "sms". Without an image it sends ACTION_SENDTO smsto: with the text as "sms_body"; with one,
 * ACTION_SEND with the image as EXTRA_STREAM and an smsto: selector. The subject is not used.
 */
public class SMSInvitePlugin extends InvitePlugin {

    public SMSInvitePlugin() {
        setProvider("sms");
    }

    @Override
    public boolean isAvailableForDevice(Context context) {
        // Queries the same bare smsto: SENDTO that is sent when there is no image. An empty result
        // means no messaging app.
        return !context.getPackageManager().queryIntentActivities(newSmstoIntent(), 0).isEmpty();
    }

    /**
     * An empty text falls back to the language's InviteByMessageMessage, with the app's name and
     * the invite URL filled in.
     */
    @Override
    public void inviteFriends(Context context, String subject, String text, String inviteUrl, Bitmap imageToUpload, InviteFriendsObserver observer) {
        try {
            // The subject is never used, so only the text gets a default.
            if (TextUtils.isEmpty(text)) {
                AuthGame game = Session.getInstance().get(Session.Entity.Type.APP).getResource();
                text = InviteBuilder.formatInviteString(context, game, inviteUrl, Localisation.getLanguageStrings().InviteByMessageMessage, false);
            }

            // A bitmap that yields no URI falls back to the plain smsto: intent without the image.
            Uri imageUri = imageToUpload == null ? null : Utilities.getUriForBitmap(context, imageToUpload);
            Intent intent;
            if (imageUri == null) {
                intent = newSmstoIntent();
            } else {
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                // With an image, the text goes both here and in sms_body below, so an app that
                // reads either key gets it.
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setSelector(newSmstoIntent());
            }
            // For the smsto: intent this is the only place the text goes.
            intent.putExtra("sms_body", text);
            // The context may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Success means the messaging app was started, not that anything was sent.
            observer.onComplete(null, null);
        } catch (Exception e) {
            // Any failure, including no activity for the intent, goes to the observer.
            observer.onError(e);
        }
    }

    private static Intent newSmstoIntent() {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
    }
}
