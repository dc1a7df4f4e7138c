/*
 * An empty FrameLayout whose constructor accepts a request code and image listener but uses
 * neither.
 */
package im.getsocial.sdk.core.UI.content;

import android.content.Context;
import android.widget.FrameLayout;

public class TakePicture extends FrameLayout {

    public TakePicture(Context context, int requestCode, ImageChooser.OnImageListener imageListener) {
        super(context);
    }
}
