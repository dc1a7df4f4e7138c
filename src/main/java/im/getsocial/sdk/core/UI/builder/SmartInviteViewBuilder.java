/*
 * Gathers an invite's subject, text, image URI and referral data through chained setters, writes
 * them to JSON and reads them back. getContentView opens and decodes the image from its URI
 * through the ContentResolver on the calling thread. It then builds the SmartInvite view with the
 * resulting bitmap and passes it through the action-listener gate. The source is fixed at
 * construction and is not part of the JSON, so onDeserialize sets it itself.
 */
package im.getsocial.sdk.core.UI.builder;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.UI.ViewBuilder;
import im.getsocial.sdk.core.UI.content.SmartInvite;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public class SmartInviteViewBuilder extends ViewBuilder {

    private static final String TAG = "SmartInviteViewBuilder";

    private String subject;
    private String text;
    private String imageUriString;
    private Map<String, String> referralData;
    /**
     * Set only by construct. A deserialized builder always gets Developer instead.
     */
    private PluginUtils.Source source;

    public static SmartInviteViewBuilder construct(PluginUtils.Source source) {
        SmartInviteViewBuilder builder = new SmartInviteViewBuilder();
        builder.source = source;
        return builder;
    }

    protected SmartInviteViewBuilder() {
    }

    public SmartInviteViewBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public SmartInviteViewBuilder setText(String text) {
        this.text = text;
        return this;
    }

    public SmartInviteViewBuilder setImageUrl(String imageUrl) {
        this.imageUriString = imageUrl;
        return this;
    }

    public SmartInviteViewBuilder setReferralData(Map<String, String> data) {
        this.referralData = data;
        return this;
    }

    public SmartInviteViewBuilder setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    @Override
    public void onSerialize(JsonObject viewBuilder) {
        super.onSerialize(viewBuilder);

        // Gson's addProperty stores a null string as JSON null, and onDeserialize turns that back
        // into null through its default. The three keys are therefore always present after
        // serializing.
        viewBuilder.addProperty("subject", subject);
        viewBuilder.addProperty("text", text);
        viewBuilder.addProperty("image", imageUriString);
        // When referralData is null the key is omitted, and onDeserialize then leaves the
        // referralData field as it was.
        if (referralData != null) {
            viewBuilder.add("referralData", Utilities.mapToJsonObject(referralData));
        }
    }

    @Override
    public void onDeserialize(JsonObject viewBuilder) {
        super.onDeserialize(viewBuilder);
        
        // The source is not serialized, so every builder restored from JSON is marked as coming
        // from the developer.
        source = PluginUtils.Source.Developer;
        subject = GsonHelper.asString(viewBuilder.get("subject"), null);
        text = GsonHelper.asString(viewBuilder.get("text"), null);
        imageUriString = GsonHelper.asString(viewBuilder.get("image"), null);
        if (viewBuilder.has("referralData")) {
            referralData = Utilities.jsonObjectToMap(viewBuilder.getAsJsonObject("referralData"));
        }
    }

    @Override
    protected void getContentView(final Context context, final OnContentViewListener onContentViewListener) {
        Bitmap bitmap = null;
        // With no image URI the view is built with a null bitmap.
        if (imageUriString != null) {
            ContentResolver contentResolver = context.getContentResolver();
            try {
                InputStream inputStream = contentResolver.openInputStream(Uri.parse(imageUriString));
                // decodeStream returns null for data it cannot decode, which gives the same result
                // as having no image.
                bitmap = BitmapFactory.decodeStream(inputStream);
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // A URI that cannot be opened is only logged, and the view is still built without
                // an image.
                Log.w(TAG, "Could not load the selected image - " + e.toString());
            }
        }
        final SmartInvite smartInvite = new SmartInvite(context, subject, text, bitmap, referralData, source);
        if (getTitle() != null) {
            smartInvite.setTitle(getTitle());
        }

        // Without an action listener the view goes straight to the caller. With one, a refused
        // action sends null instead.
        if (GetSocial.getInstance().getOnActionPerformListener() != null) {
            GetSocial.getInstance().getOnActionPerformListener().onActionPerform(GetSocial.Action.OPEN_SMART_INVITES, new GetSocial.OnActionPerformListener.ActionFinalizer() {
                @Override
                public void finalize(boolean continueAction) {
                    if (continueAction) {
                        onContentViewListener.onContentView(smartInvite);
                    } else {
                        onContentViewListener.onContentView(null);
                    }
                }
            });
        } else {
            onContentViewListener.onContentView(smartInvite);
        }
    }
}
