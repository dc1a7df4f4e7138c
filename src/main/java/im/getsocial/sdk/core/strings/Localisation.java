/*
 * Picks the LanguageStrings subclass that supplies the app's texts, and resolves JSON objects
 * keyed by language against that choice. convertLanguageCode reduces a requested code to a key of
 * the languages table. setUserLanguageCode instantiates the matching class and stores it, with the
 * code, in static fields shared by every caller. getLanguageStrings and getUserLanguageCode run
 * that setup from the device locale on first use.
 */
package im.getsocial.sdk.core.strings;

import com.google.gson.JsonObject;

import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.UserPushNotificationsUpdate;
import im.getsocial.sdk.core.resource.ParsingException;
import im.getsocial.sdk.core.util.GsonHelper;
import im.getsocial.sdk.core.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Localisation {

    private static final String TAG = Localisation.class.getSimpleName();
    public static final String DEFAULT_LANGUAGE = "en";
    private static String userLanguageCode;
    /**
     * Maps a languages key to other codes that resolve to it. The two lists share no entry, so
     * HashMap iteration order cannot change the answer.
     */
    private static Map<String, List<String>> languageCodeFallbacks = new HashMap<>();

    private static LanguageStrings languageStrings;

    private static Map<String, Class<? extends LanguageStrings>> languages = new HashMap<>();

    static {
        languages.put("da", da.class);
        languages.put("de", de.class);
        languages.put(DEFAULT_LANGUAGE, en.class);
        languages.put("es", es.class);
        languages.put("fr", fr.class);
        languages.put("it", it.class);
        languages.put("nb", nb.class);
        languages.put("nl", nl.class);
        languages.put("pt", pt.class);
        languages.put("ru", ru.class);
        languages.put("sv", sv.class);
        languages.put("tr", tr.class);
        languages.put("is", is.class);
        languages.put("ja", ja.class);
        languages.put("ko", ko.class);
        languages.put("zh-Hans", zhHans.class);
        languages.put("zh-Hant", zhHant.class);

        languageCodeFallbacks.put("zh-Hans", Arrays.asList("zh", "zh-CN", "zh-SG"));
        languageCodeFallbacks.put("zh-Hant", Arrays.asList("zh-TW", "zh-HK"));
    }

    public static String getDeviceLanguageCode() {
        // A Danish locale in Denmark gives da-DK. With no country it gives da-, which the prefix
        // rule in convertLanguageCode still reduces to da.
        String deviceLanguageCode = Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();

        Log.d(TAG, "Device language code requested " + deviceLanguageCode);
        return deviceLanguageCode;
    }

    public static String getUserLanguageCode() {
        // init language by default one
        if (languageStrings == null) {
            // The check is on languageStrings and it calls the full setter, so the first read also
            // runs the push-notification update and fires the language-changed event.
            setUserLanguageCode(getDeviceLanguageCode());
        }

        return userLanguageCode;
    }

    public static void setUserLanguageCode(final String userLanguageCode) {
        if (userLanguageCode == null || userLanguageCode.isEmpty()) {
            return;
        }

        String languageCode = convertLanguageCode(userLanguageCode);
        try {
            // convertLanguageCode only returns keys of languages, so get always finds a class
            // here. The statics change only after newInstance succeeds; if it throws, the old
            // language stays, or both stay null on first use.
            Localisation.languageStrings = languages.get(languageCode).newInstance();
            Localisation.userLanguageCode = languageCode;
            // Runs on each accepted call, even when the resolved code is unchanged. The event
            // carries the converted code, e.g. da for a request of da-DK.
            OperationHandler.getInstance().execute(new UserPushNotificationsUpdate());
            Bus.getInstance().fireEvent(Event.Type.USER_LANGUAGE_CHANGED, Localisation.userLanguageCode);
        } catch (InstantiationException e) {
            Log.e(TAG, e, e.getMessage());
        } catch (IllegalAccessException e) {
            Log.e(TAG, e, e.getMessage());
        }
    }

    protected static String convertLanguageCode(String userLanguageCode) {
        String languageCode;

        if (languages.containsKey(userLanguageCode)) {
            languageCode = userLanguageCode;
            Log.d(TAG, "Language code %s found", userLanguageCode);
        } else {
            // zh, zh-CN and zh-SG resolve to zh-Hans, and zh-TW and zh-HK resolve to zh-Hant.
            // Their prefix zh is not a key, so without this step the next rule would send them to
            // en.
            String fallbackLanguage = findFallbackLanguage(userLanguageCode);
            if (fallbackLanguage != null) {
                languageCode = fallbackLanguage;

                Log.d(TAG, "Language code %s fallback to %s", userLanguageCode, languageCode);
            } else if (userLanguageCode.length() > 2 && languages.containsKey(languageCode = userLanguageCode.substring(0, 2))) {
                Log.d(TAG, "Language code %s converted to %s", userLanguageCode, languageCode);
            } else {
                languageCode = DEFAULT_LANGUAGE;
                Log.d(TAG, "Language code %s not found, using default language %s", userLanguageCode, DEFAULT_LANGUAGE);
            }
        }
        return languageCode;
    }

    private static String findFallbackLanguage(String userLanguageCode) {
        String foundLanguage = null;
        Iterator<Map.Entry<String, List<String>>> iter = languageCodeFallbacks.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, List<String>> entry = iter.next();
            if (entry.getValue().contains(userLanguageCode)) {
                foundLanguage = entry.getKey();
                break;
            }
        }
        return foundLanguage;
    }

    public static LanguageStrings getLanguageStrings() {
        if (languageStrings == null) {
            setUserLanguageCode(getDeviceLanguageCode());
        }

        return languageStrings;
    }

    public static String getLocalisedString(final String localisableJsonString) {
        if (localisableJsonString == null) {
            Log.e(TAG, "Can't localize null string, returning empty string");
            return "";
        }

        try {
            JsonObject localisedString = GsonHelper.parseToJsonObject(localisableJsonString);

            String language = Localisation.getUserLanguageCode();

            // language match
            if (localisedString.has(language)) {
                return localisedString.get(language).getAsString();
            }

            // language match without country
            if (localisedString.has(language.substring(0, 2))) {
                return localisedString.get(language.substring(0, 2)).getAsString();
            }

            // default language value
            return GsonHelper.asString(localisedString.get(Localisation.DEFAULT_LANGUAGE), localisableJsonString);
        } catch (IllegalStateException | ParsingException exception) {
            // Seems like not a json string
            return localisableJsonString;
        }
    }
}
