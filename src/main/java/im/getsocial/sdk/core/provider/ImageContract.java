/*
 * Holds fixed names for a temporary smart-invite image, and builds a provider URI base by
 * appending a suffix to the app's package name.
 */
package im.getsocial.sdk.core.provider;

import android.content.Context;

public final class ImageContract {
    public static final String SMART_INVITE_IMAGE_NAME = "getsocial-smartinvite-tempimage.jpg";
    public static final String URI_SMART_INVITE_IMAGE = "smart-invite.jpg";
    private static final String URI_BASE = ".smartinvite.images.provider";

    public static String getUriBase(Context context) {
        return context.getPackageName() + URI_BASE;
    }
}
