/*
 * Builds an invite and sends it through the invite plugin registered for a provider id, as a chain
 * of asynchronous steps. The chain first picks an image (the builder's bitmap, else the plugin's
 * image URL, else the app's invite image URL, loaded with Picasso). It then requests an invite URL
 * for the referral data, and finally resolves the subject and text and hands everything to the
 * plugin. A failed step still continues, passing null for the missing image or URL. A per-send
 * observer tracks analytics events for click, send, cancel and error, and forwards the results to
 * the app's invite listener.
 */
package im.getsocial.sdk.core.plugins.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.analytics.Analytics;
import im.getsocial.sdk.core.observers.OperationObserver;
import im.getsocial.sdk.core.operation.OperationBase;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.ReferralDataUrlCreate;
import im.getsocial.sdk.core.operations.TrackInvitesSent;
import im.getsocial.sdk.core.plugins.InvitePlugin;
import im.getsocial.sdk.core.plugins.PluginManager;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.InternalUser;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

public class InviteBuilder {

    /**
     * Create new invite.
     *
     * @param context    Context.
     * @param providerId Id of provider.
     * @return Invite builder instance.
     */
    public static InviteBuilder construct(Context context, String providerId) {
        return new InviteBuilder(context, providerId);
    }

    //default optional params
    private String subject;
    /**
     * Subject and text left null or empty fall back to the plugin's value, then the app's. The
     * chosen value is used as a localisation key, not as literal text.
     */
    private String text;
    /**
     * When set, send skips any image download and uses this bitmap directly.
     */
    private Bitmap image;
    /**
     * Passed unchanged to the invite URL request and may be null.
     */
    private Map<String, String> referralData;

    /**
     * Defaults to Developer in the constructor. Its lowercased name becomes the "source" analytics
     * property.
     */
    private PluginUtils.Source source;
    /**
     * Shared by all instances, so each download replaces the reference kept for the previous one.
     */
    private static Target picassoTarget;
    private Context context;
    private String provider;

    private InviteBuilder(Context context, String providerId) {
        this.context = context;
        this.provider = providerId;
        this.source = PluginUtils.Source.Developer;
    }

    /**
     * Sets custom subject for invite.
     *
     * @param subject Subject of invite.
     * @return Invite builder instance.
     */
    public InviteBuilder setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    /**
     * Set custom text for invite.
     *
     * @param text Invite text.
     * @return Invite builder instance.
     */
    public InviteBuilder setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * Sets custom image for invite.
     *
     * @param image Image to invite.
     * @return Invite builder instance.
     */
    public InviteBuilder setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    /**
     * Sets custom referral data for invite.
     *
     * @param referralData Map of referral data.
     * @return Invite builder instance.
     */
    public InviteBuilder setReferralData(Map<String, String> referralData) {
        this.referralData = referralData;
        return this;
    }

    public InviteBuilder setSource(PluginUtils.Source source) {
        this.source = source;
        return this;
    }

    /**
     * With no plugin registered for the provider, this only logs a warning: no listener callback
     * or analytics event fires. Otherwise the call returns at once and the invite continues in
     * callbacks.
     */
    public void send() {
        final InvitePlugin plugin = PluginManager.getInstance().findPluginForProvider(provider, InvitePlugin.class);
        if (plugin != null) {
            final AuthGame game = Session.getInstance().get(Session.Entity.Type.APP).getResource();

            if (image != null) {
                getReferralDataUrlAndContinue(context, plugin, image, game);
            } else {
                // TextUtils.isEmpty treats both null and "" as missing, so the app's invite image
                // URL is then used instead.
                if (TextUtils.isEmpty(plugin.getInviteImageUrl())) {
                    getImageAndContinue(context, plugin, game.getInviteImage(), game);
                } else {
                    getImageAndContinue(context, plugin, plugin.getInviteImageUrl(), game);
                }
            }
        } else {
            Log.w("Plugin '%s' is not registered with GetSocial. Did you call getSocial.registerPlugin(...)?", (Object) provider);
        }
    }


    private void getImageAndContinue(final Context context, final InvitePlugin invitePlugin, final String imageUrl, final AuthGame game) {
        // A null or empty URL skips the download and continues without an image.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            // The target is held in a static field because the loader keeps only a weak reference
            // to it and nothing keeps this builder. Otherwise it could be collected before the
            // callback runs.
            picassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap loadedBitmap, Picasso.LoadedFrom from) {
                    getReferralDataUrlAndContinue(context, invitePlugin, loadedBitmap, game);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    // A failed download does not stop the invite; it is sent without an image.
                    getReferralDataUrlAndContinue(context, invitePlugin, null, game);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };

            Picasso.with(context).load(imageUrl).into(picassoTarget);
        } else {
            getReferralDataUrlAndContinue(context, invitePlugin, null, game);
        }
    }

    private void getReferralDataUrlAndContinue(final Context context, final InvitePlugin invitePlugin, final Bitmap inviteImage, final AuthGame game) {
        ReferralDataUrlCreate operation = new ReferralDataUrlCreate();
        operation.referralData = referralData;
        operation.provider = provider;
        operation.setObserver(new OperationObserver(false) {
            @Override
            protected void onSuccess(OperationBase operation) {
                String inviteUrl = ((ReferralDataUrlCreate) operation).url;
                inviteFriendsAndFinish(context, invitePlugin, inviteImage, game, inviteUrl);
            }

            @Override
            protected void onFailure(OperationBase operation) {
                // Without a URL the invite still goes out, and the [APP_INVITE_URL] placeholder
                // becomes an empty string.
                inviteFriendsAndFinish(context, invitePlugin, inviteImage, game, null);
            }
        });
        OperationHandler.getInstance().execute(operation);
    }

    private void inviteFriendsAndFinish(Context context, InvitePlugin invitePlugin, Bitmap image, AuthGame game, final String inviteUrl) {
        // Encoding is off because these strings go to the plugin as plain text, not inside a URL.
        final String subjectToInvite = formatInviteString(context, game, inviteUrl, subject,
                invitePlugin.getInviteSubject(), game.getInviteSubject(), false);
        final String inviteText = formatInviteString(context, game, inviteUrl, text,
                invitePlugin.getInviteText(), game.getInviteText(), false);

        // The observer is built while this call's arguments are evaluated, so the click callback
        // and "invite_clicked" event fire before the plugin starts.
        invitePlugin.inviteFriends(context, subjectToInvite, inviteText, inviteUrl, image, createInviteFriendsObserver(invitePlugin, source));
    }

    /**
     * Picks the first non-empty value in the order builder, plugin, app, then localises and fills
     * placeholders. For example, a builder value of null and a plugin value of "" select the app
     * value, which is used even if it is itself empty.
     */
    private static String formatInviteString(Context context, AuthGame game, String inviteUrl, String builderValue, String pluginValue, String gameValue, boolean encodeParams) {
        String localisationKey;
        if (!TextUtils.isEmpty(builderValue)) {
            localisationKey = builderValue;
        } else if (!TextUtils.isEmpty(pluginValue)) {
            localisationKey = pluginValue;
        } else {
            localisationKey = gameValue;
        }
        return formatInviteString(context, game, inviteUrl, Localisation.getLocalisedString(localisationKey), encodeParams);
    }

    /**
     * Replaces template parameters in invite text
     *
     * @param context          Application context
     * @param game             Application data
     * @param inviteUrl        invite url to be inserted instead of url template
     * @param inviteText       incoming invite text bearing on template placeholders
     * @param shouldURLEncoded indicates whether the params should be URL encoded
     * @return parsed invite text
     */
    public static String formatInviteString(Context context, AuthGame game, String inviteUrl, String inviteText, boolean shouldURLEncoded) {
        // Each replace substitutes every occurrence. With a null invite URL, "Join [APP_NAME] at
        // [APP_INVITE_URL]" becomes "Join MyGame at " and then "Join MyGame at" after the final
        // trim.
        inviteText = inviteText.replace("[APP_ICON_URL]", shouldURLEncoded ? Utilities.urlEncode(game.getAvatarUrl()) : game.getAvatarUrl());

        inviteText = inviteText.replace("[APP_NAME]", shouldURLEncoded ? Utilities.urlEncode(game.getDisplayName()) : game.getDisplayName());

        inviteText = inviteText.replace("[APP_PACKAGE_NAME]", shouldURLEncoded ? Utilities.urlEncode(context.getPackageName()) : context.getPackageName());

        // The URL is checked only when the text uses it, so the error is logged only for texts
        // that need a link.
        if (inviteText.contains("[APP_INVITE_URL]")) {
            if (inviteUrl == null || inviteUrl.equals("")) {
                Log.e("Cannot get the inviteUrl from the API ");
                inviteUrl = "";
            }
            inviteText = inviteText.replace("[APP_INVITE_URL]", shouldURLEncoded ? Utilities.urlEncode(inviteUrl) : inviteUrl);
        }
        // With no user entity in the session, the placeholder is left in the text as written. With
        // an entity but no user resource, it is replaced by an empty string.
        if (inviteText.contains("[USER_NAME]")) {
            final Session.Entity userEntity = Session.getInstance().get(Session.Entity.Type.USER);
            if (userEntity != null) {
                InternalUser user = userEntity.getResource();
                final String userName = user == null ? "" : user.getDisplayName();
                inviteText = inviteText.replace("[USER_NAME]", shouldURLEncoded ? Utilities.urlEncode(userName) : userName);
            }
        }

        // Trimming removes whitespace left at either end by empty substitutions.
        return inviteText.trim();
    }

    /**
     * Has side effects at creation: it calls the listener's intent callback and tracks
     * "invite_clicked". The properties map is shared by that event and every later event from the
     * returned observer, so "total" or "error" added in a callback also appears in the events
     * tracked after it.
     */
    private static InvitePlugin.InviteFriendsObserver createInviteFriendsObserver(final InvitePlugin invitePlugin, PluginUtils.Source uiSource) {
        final String source = uiSource.name().toLowerCase(Locale.ENGLISH);

        final Map<String, Object> properties = new HashMap<>();
        properties.put("provider", invitePlugin.getProvider());
        properties.put("source", source);
        invokeOnInviteFriendsIntentCallback();
        Analytics.getInstance().track("invite_clicked", properties);

        return new InvitePlugin.InviteFriendsObserver() {
            @Override
            public void onComplete(String inviteId, List<String> invitedProviderIds) {
                // Stays -1 when the plugin reports no list; the listener then gets -1 and no
                // "total" property is added.
                int totalInvited = -1;
                if (invitedProviderIds != null) {
                    totalInvited = invitedProviderIds.size();
                    properties.put("total", totalInvited);

                    // Every reported list is tracked once, with or without an inviteId.
                    TrackInvitesSent trackInvitesSent = new TrackInvitesSent();
                    trackInvitesSent.provider = invitePlugin.getProvider();
                    trackInvitesSent.inviteId = inviteId;
                    trackInvitesSent.inviteUserProviderIds = GsonHelper.createJsonArrayFromCollection(invitedProviderIds);
                    OperationHandler.getInstance().execute(trackInvitesSent);
                }

                // Called whether or not a list was reported, so listeners must handle the -1
                // count.
                InviteBuilder.invokeOnInvitedFriendsListenerCallback(totalInvited);
                Analytics.getInstance().track("invite_sent", properties);
            }

            @Override
            public void onCancel() {
                Analytics.getInstance().track("invite_canceled", properties);
            }

            @Override
            public void onError(Exception exception) {
                if (exception != null) {
                    // The message itself may be null; it is stored as given.
                    properties.put("error", exception.getMessage());
                }
                Analytics.getInstance().track("invite_failed", properties);
            }
        };
    }

    /**
     * Exceptions thrown by the app's listener are caught and logged, so they cannot interrupt the
     * remaining tracking in onComplete.
     */
    private static void invokeOnInvitedFriendsListenerCallback(int invitesSentCount) {
        if (GetSocial.getInstance().getInviteFriendsListener() != null) {
            try {
                GetSocial.getInstance().getInviteFriendsListener().onInvitedFriends(invitesSentCount);
            } catch (Exception e) {
                Log.e(e, "Exception was thrown on onInvitedFriends invocation, error: %s", e.getMessage());
            }
        }
    }

    /**
     * Exceptions thrown here are caught as well, so a faulty listener cannot stop the observer
     * from being built and the invite from reaching the plugin.
     */
    private static void invokeOnInviteFriendsIntentCallback() {
        if (GetSocial.getInstance().getInviteFriendsListener() != null) {
            try {
                GetSocial.getInstance().getInviteFriendsListener().onInviteFriendsIntent();
            } catch (Exception e) {
                Log.e(e, "Exception was thrown on onInviteFriendsIntent invocation, error: %s", e.getMessage());
            }
        }
    }

}
