/*
 * Keeps a process-wide registry of plugins, grouped by provider key, and turns server-supplied
 * invite provider descriptions into usable invite plugins. The constructor first registers the
 * built-in email and SMS invite plugins. registerInvitePlugins then either builds a generic
 * intent-based plugin from a provider's properties or configures a plugin already registered under
 * that key. getPluginsForType and getPluginProvidersForType return the plugins of a class that are
 * available on the device, sorted by display order and then title. createInviteIntent maps the
 * provider's properties JSON onto an Android Intent.
 */
package im.getsocial.sdk.core.plugins;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.Utilities;
import im.getsocial.sdk.core.plugins.internal.EmailInvitePlugin;
import im.getsocial.sdk.core.plugins.internal.SMSInvitePlugin;
import im.getsocial.sdk.core.plugins.utils.InviteBuilder;
import im.getsocial.sdk.core.plugins.utils.PluginUtils;
import im.getsocial.sdk.core.resource.ResourceFactory;
import im.getsocial.sdk.core.resources.InviteProvider;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.squareup.picasso.Picasso;

public class PluginManager {

    /**
     * Created lazily by getInstance; the method is synchronized, so concurrent first calls still
     * produce a single instance.
     */
    private static PluginManager instance;

    public synchronized static PluginManager getInstance() {
        if (instance == null) {
            instance = new PluginManager();
        }
        return instance;
    }

    /**
     * Maps a provider key such as "email" to the plugins registered under it; a key can hold
     * several plugins but at most one InvitePlugin.
     */
    protected Map<String, List<Plugin>> plugins = new HashMap<String, List<Plugin>>(0);

    /**
     * Registering the built-in plugins first lets a server provider with the same key and no
     * properties reuse them through findPluginForProvider.
     */
    protected PluginManager() {
        registerInternalPlugin("email", EmailInvitePlugin.class);
        registerInternalPlugin("sms", SMSInvitePlugin.class);
    }

    /**
     * Builds the plugin with its no-argument constructor; if that fails, the stack trace is
     * printed and no plugin is registered for the key.
     */
    private <T extends Plugin> void registerInternalPlugin(String key, Class<T> pluginClass) {
        try {
            registerPlugin(key, pluginClass.newInstance());
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void registerPlugin(String key, Plugin plugin) {

        List<Plugin> plugins = this.plugins.get(key);
        if (plugins == null) {
            plugins = new ArrayList<Plugin>(0);
            this.plugins.put(key, plugins);
        }
        // A new InvitePlugin replaces any InvitePlugin already under the key, while other plugin
        // kinds accumulate. The break is needed because removing from the list while iterating
        // over it would otherwise throw ConcurrentModificationException on the next step.
        for (Plugin p : plugins) {
            if (InvitePlugin.class.isInstance(p) && InvitePlugin.class.isInstance(plugin)) {
                plugins.remove(p);
                break;
            }
        }

        plugins.add(plugin);

    }

    @SuppressWarnings("unchecked")
    public <T extends Plugin> T findPluginForProvider(String provider, Class<T> pluginClass) {

        // Returns the first plugin under the key that is an instance of pluginClass, or null when
        // the key is unknown or nothing matches.
        List<Plugin> plugins = this.plugins.get(provider);
        if (plugins != null) {
            for (Plugin p : plugins) {
                if (pluginClass.isInstance(p)) {
                    return pluginClass.cast(p);
                }
            }
        }
        return null;

    }

    @SuppressWarnings("unchecked")
    public <T extends Plugin> List<T> getPluginsForType(Context context, Class<T> pluginClass) {
        List<T> result = new ArrayList<T>();
        Set<String> keys = plugins.keySet();
        // HashMap key order is unspecified, so the sort below is what gives callers a stable
        // order.
        for (String k : keys) {
            for (Plugin plugin : plugins.get(k)) {
                if (pluginClass.isInstance(plugin) && plugin.isAvailableForDevice(context)) {
                    result.add(pluginClass.cast(plugin));
                }
            }
        }
        Collections.sort(result, comparator);
        return result;
    }

    public <T extends Plugin> String[] getPluginProvidersForType(Context context, Class<T> pluginClass) {
        List<String> result = new ArrayList<String>();
        // Provider names come out in the same sorted order as getPluginsForType.
        List<T> plugins = getPluginsForType(context, pluginClass);
        for (Plugin plugin : plugins) {
            result.add(plugin.getProvider());
        }

        return result.toArray(new String[result.size()]);
    }

    public void registerInvitePlugins(final Context context, final AuthGame authGame) {
        registerInvitePlugins(context, authGame, authGame.getInviteProviders());
    }

    protected void registerInvitePlugins(final Context context, final AuthGame game, final ResourceFactory<InviteProvider> inviteProviders) {
        for (InviteProvider inviteProvider : inviteProviders) {
            InvitePlugin invitePlugin = null;
            // When properties are present, a generic plugin is built and registered, replacing for
            // example the built-in email plugin under "email". When they are absent, the plugin
            // already registered under that key is reused, and a provider with neither is skipped.
            if (inviteProvider.properties != null) {
                invitePlugin = createInvitePlugin(inviteProvider, game);
                registerPlugin(inviteProvider.provider, invitePlugin);
            } else {
                invitePlugin = findPluginForProvider(inviteProvider.provider, InvitePlugin.class);
            }

            if (invitePlugin != null) {
                invitePlugin.setProvider(inviteProvider.provider);
                invitePlugin.setTitle(Localisation.getLocalisedString(inviteProvider.title));
                invitePlugin.setDescription(Localisation.getLocalisedString(inviteProvider.description));
                // Every configured plugin is enabled, and its text fields pass through
                // Localisation before they are stored.
                invitePlugin.setEnabled(true);
                invitePlugin.setImageUrl(inviteProvider.imageUrl);
                invitePlugin.setDisplayOrder(inviteProvider.displayOrder);
                invitePlugin.setInviteSubject(inviteProvider.inviteSubject);
                invitePlugin.setInviteText(inviteProvider.inviteText);
                invitePlugin.setInviteImageUrl(inviteProvider.inviteImageUrl);
                if (!TextUtils.isEmpty(inviteProvider.inviteImageUrl)) {
                    // Starts loading the invite image into Picasso's cache ahead of time without
                    // displaying it.
                    Picasso.with(context).load(inviteProvider.inviteImageUrl).fetch();
                }
            }

        }

    }

    private InvitePlugin createInvitePlugin(final InviteProvider inviteProvider, final AuthGame authGame) {

        // The anonymous plugin keeps references to inviteProvider and authGame, so its
        // availability check and its intents read the provider's properties at call time.
        return new InvitePlugin() {

            @Override
            public boolean isAvailableForDevice(Context context) {
                String packageName = GsonHelper.asString(inviteProvider.properties.get("packageName"), "");
                // Available only when the properties name a package and that package is installed;
                // an empty or missing packageName always means unavailable.
                if (!TextUtils.isEmpty(packageName) && PluginUtils.isPackageInstalled(packageName, context)) {
                    return true;
                }
                return false;
            }

            @Override
            public void inviteFriends(Context context, String subject, String text, String inviteUrl, Bitmap imageToUpload, final InviteFriendsObserver observer) {
                try {
                    context.startActivity(createInviteIntent(context, subject, text, inviteUrl, imageToUpload, authGame, inviteProvider.properties));
                    // Success is reported as soon as the activity starts, with null ids because
                    // the target app returns nothing. Any exception thrown while building or
                    // starting the intent goes to onError instead.
                    observer.onComplete(null, null);
                } catch (Exception e) {
                    observer.onError(e);
                }
            }

        };
    }

    /**
     * Missing string properties default to "", and a missing action to none. availableFields
     * decides which of EXTRA_SUBJECT, EXTRA_TEXT and EXTRA_STREAM are set.
     */
    protected Intent createInviteIntent(Context context, String subject, String text, String inviteUrl, Bitmap imageToUpload, AuthGame authGame, JsonObject properties) {
        String action = GsonHelper.asString(properties.get("action"), null);
        String packageName = GsonHelper.asString(properties.get("packageName"), "");
        String className = GsonHelper.asString(properties.get("className"), "");
        String contentType = GsonHelper.asString(properties.get("contentType"), "");
        String data = GsonHelper.asString(properties.get("data"), "");
        List<String> availableFields = new ArrayList<String>(3);
        // A missing availableFields key leaves the list empty, so no subject, text or image extras
        // are added.
        JsonArray array = properties.getAsJsonArray("availableFields");
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                availableFields.add(array.get(i).getAsString());
            }
        }

        Intent intent;
        if (action == null) {
            intent = new Intent();
        } else {
            intent = new Intent(action);
        }
        // FLAG_ACTIVITY_NEW_TASK is required when the context is not an Activity, because Android
        // otherwise refuses to start the activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }

        // An explicit component needs both names; a packageName on its own only restricts the
        // intent to that package.
        if (!TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(className)) {
            intent.setClassName(packageName, className);
        }

        if (!TextUtils.isEmpty(contentType)) {
            intent.setType(contentType);
        }

        if (availableFields.contains("EXTRA_SUBJECT")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }

        if (availableFields.contains("EXTRA_TEXT")) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }

        // An image is attached only when the field is allowed, a bitmap is given and a URI can be
        // made for it. In that case the type becomes image/jpeg, overriding any contentType.
        if (availableFields.contains("EXTRA_STREAM") && imageToUpload != null) {
            Uri uri = Utilities.getUriForBitmap(context, imageToUpload);
            if (uri != null) {
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("image/jpeg");
            }
        }

        if (!TextUtils.isEmpty(data)) {
            // Fill the subject and text placeholders of the data URI
            data = data.replace("[APP_INVITE_SUBJECT]", Utilities.urlEncode(subject));
            data = data.replace("[APP_INVITE_TEXT]", Utilities.urlEncode(text));
            data = InviteBuilder.formatInviteString(context, authGame, inviteUrl, data, true);
            // Intent.setData clears any type set earlier, so an intent with data carries the URI
            // without a MIME type. For example, "sms:?body=[APP_INVITE_TEXT]" with text "hi there"
            // gets the URL-encoded text, then InviteBuilder formatting with the invite URL.
            intent.setData(Uri.parse(data));
        }

        return intent;

    }

    /**
     * Sorts by ascending displayOrder and breaks ties by a case-insensitive title comparison. For
     * example, orders 2 and 1 put the order-1 plugin first, and two order-1 plugins titled "Sms"
     * and "email" sort "email" first.
     */
    private Comparator<Plugin> comparator = new Comparator<Plugin>() {

        @Override
        public int compare(Plugin lPlugin, Plugin rPlugin) {
            if (lPlugin.getDisplayOrder() == rPlugin.getDisplayOrder()) {
                return lPlugin.getTitle().compareToIgnoreCase(rPlugin.getTitle());
            }
            return lPlugin.getDisplayOrder() - rPlugin.getDisplayOrder();
        }
    };

}
