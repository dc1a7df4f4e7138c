/*
 * Collects analytics events for the SDK and sends them through OperationHandler as TrackEvent
 * operations, together with device and app properties. The singleton's constructor subscribes to
 * the event Bus straight away. ERROR events become "sdk_error" tracks, and two
 * IntervalEventObserver instances turn content open/close and activity resume/pause pairs into
 * "content_session" and "app_session" durations. init(Context) must run before anything is sent,
 * because track drops every event until then. init fills the shared persistentProperties map and
 * starts watching the session, where an APP change adds app and developer fields and the server's
 * list of disabled event names.
 */
package im.getsocial.sdk.core.analytics;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.JsonArray;

import im.getsocial.sdk.core.GetSocial;
import im.getsocial.sdk.core.Session;
import im.getsocial.sdk.core.TargetPlatform;
import im.getsocial.sdk.core.error.ErrorManager;
import im.getsocial.sdk.core.events.Bus;
import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EntityChangedObserver;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.operation.OperationHandler;
import im.getsocial.sdk.core.operations.TrackEvent;
import im.getsocial.sdk.core.resources.entities.AuthGame;
import im.getsocial.sdk.core.resources.entities.Developer;
import im.getsocial.sdk.core.strings.Localisation;
import im.getsocial.sdk.core.util.Log;
import im.getsocial.sdk.core.util.SystemInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Analytics {

    /**
     * Set once in observeEvents and registered on the Bus for Event.Type.ERROR.
     */
    private EventObserver errorEventObserver;
    public static final String DISTINCT_ID = "distinct_id";
    private static final String UNKNOWN = "UNKNOWN";
    private static final String LOG_TAG = "Analytics";
	/**
	 * Public and mutable; its serialisation text is sent as "gramble_sdk" with every tracked
	 * event, so a change affects only events tracked afterwards.
	 */
	public static TargetPlatform sdk = TargetPlatform.NATIVE;
    /**
     * Volatile so the unlocked null check in getInstance sees a fully published instance.
     */
    private static volatile Analytics singleton;
    /**
     * Makes init run once and gates track, which drops everything while this is false.
     */
    private boolean initialized = false;

    public static Analytics getInstance() {
        if (singleton == null) {
            synchronized(Analytics.class) {
                if (singleton == null) {
                    // The constructor stores itself in singleton, so a bare new inside the
                    // double-checked lock is enough to publish the instance.
                    new Analytics();
                }
            }
        }

        return singleton;
    }

    private List<IntervalEventObserver> intervalEventObservers = new ArrayList<IntervalEventObserver>();
    /**
     * Event names disabled by the app's server settings; the entry "all" switches off every event.
     * Names are only ever added, so a later APP change cannot re-enable one.
     */
    private Set<String> disabledEvents = new HashSet<String>();
    /**
     * Wrapped with Collections.synchronizedMap because init and session callbacks write it, and
     * the same map object is handed to every TrackEvent.
     */
    private Map<String, Object> persistentProperties = Collections.synchronizedMap(new HashMap<String, Object>());

    /**
     * Registering Bus observers here, not in init, means interval timing starts when getInstance
     * is first called, even before init.
     */
    protected Analytics() {
        singleton = this;
        observeEvents();
    }

    /**
     * Later calls do nothing, even with another Context, and return the singleton unchanged.
     */
    public Analytics init(Context context) {
        if (!initialized) {
            initializePersistentProperties(context);
            observeSession();
            initialized = true;
        }
        return singleton;
    }

    private void initializePersistentProperties(Context context) {
        persistentProperties.put("country", SystemInfo.getCountry(context));
        persistentProperties.put("carrier", SystemInfo.getCarrier(context));
        persistentProperties.put("gramble_sdk_version", GetSocial.VERSION);
        persistentProperties.put("manufacturer", SystemInfo.getManufacturer());
        persistentProperties.put("brand", SystemInfo.getBrand());
        persistentProperties.put("model", SystemInfo.getModel());
        persistentProperties.put("app_platform", SystemInfo.getOperatingSystemName());
        persistentProperties.put("os", SystemInfo.getOperatingSystemName());
        persistentProperties.put("os_version", SystemInfo.getOperatingSystemVersion());

        DisplayMetrics displayMetrics = SystemInfo.getDisplayMetrics(context);
        persistentProperties.put("screen_dpi", displayMetrics.densityDpi);
        persistentProperties.put("screen_height", displayMetrics.heightPixels);
        persistentProperties.put("screen_width", displayMetrics.widthPixels);

        Boolean hasTelephony = SystemInfo.hasTelephony(context);
        Boolean hasWifi = SystemInfo.hasWifiConnection(context);
        Boolean hasBluetooth = SystemInfo.hasBluetoothEnabled();
        Boolean hasNfc = SystemInfo.hasNfc(context);

        // A null from SystemInfo is stored as the string "UNKNOWN", so these four keys are always
        // present, holding either a Boolean or that string.
        persistentProperties.put("telephony", hasTelephony == null ? UNKNOWN : hasTelephony);
        persistentProperties.put("wifi", hasWifi == null ? UNKNOWN : hasWifi);
        persistentProperties.put("bluetooth_enabled", hasBluetooth == null ? UNKNOWN : hasBluetooth);
        persistentProperties.put("nfc", hasNfc == null ? UNKNOWN : hasNfc);

        PackageManager pm = context.getPackageManager();
        // If the package lookup fails, only a warning is logged and "app_version" stays absent.
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            persistentProperties.put("app_version", packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(LOG_TAG, "System information constructed with a context that apparently doesn't exist.");
        }

        // Below FROYO no "bluetooth_version" key is written. Otherwise "ble" wins when the API is
        // at least JELLY_BEAN_MR2 and the feature exists, then "classic", else "none".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                    && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                persistentProperties.put("bluetooth_version", "ble");
            } else if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH)) {
                persistentProperties.put("bluetooth_version", "classic");
            } else {
                persistentProperties.put("bluetooth_version", "none");
            }
        }
    }

    private void observeSession() {
        // Only APP changes are handled, and a null newEntity leaves earlier app fields in place.
        // Language codes are captured at app change time, not on each track.
        Session.addEntityChangedObserver(new EntityChangedObserver(false) {
            @Override
            public void onEntityChanged(Session.Entity.Type type,
                                        Session.Entity oldEntity, Session.Entity newEntity) {
                switch (type) {
                    case APP:
                        if (newEntity != null) {
                            AuthGame app = (AuthGame) newEntity.getResource();
                            Developer developer = app.getDeveloper();
                            persistentProperties.put("app_id", app.getGuid());
                            persistentProperties.put("app_name", app.getDisplayName());
                            persistentProperties.put("app_developer_id", developer.getGuid());
                            persistentProperties.put("app_developer_name", developer.getDisplayName());
                            persistentProperties.put("user_language", Localisation.getUserLanguageCode());
                            persistentProperties.put("device_language", Localisation.getDeviceLanguageCode());

                            JsonArray disabledEventsJson = app.getAnalyticsDisabledEvents();

                            if (disabledEventsJson != null) {
                                // Elements that are not JSON strings are skipped by catching the
                                // conversion exceptions, so one bad element does not stop the
                                // rest.
                                for (int i = 0, l = disabledEventsJson.size(); i < l; i++) {
                                    try {
                                        disabledEvents.add(disabledEventsJson.get(i).getAsString());
                                    } catch (ClassCastException | UnsupportedOperationException | IllegalStateException e) {
                                        // if this is not a string, we don't care
                                    }
                                }
                            }
                        }
                    break;
                }
            }
        });
    }

    private void observeEvents() {
        errorEventObserver = new EventObserver(false) {
            @Override
            public void onReceive(Event.Type type, Object analyticsBundleObject) {
                // Bus payloads that are not ErrorManager.AnalyticsBundle are ignored.
                if (analyticsBundleObject instanceof ErrorManager.AnalyticsBundle) {
                    ErrorManager.AnalyticsBundle analyticsBundle = (ErrorManager.AnalyticsBundle) analyticsBundleObject;
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("error_key", analyticsBundle.error);
                    params.put("error_source", analyticsBundle.stackTrace);

                    track("sdk_error", params);
                }
            }
        };

        Bus.getInstance().addObserverFor(Event.Type.ERROR, errorEventObserver);

        // Content sessions end at each close. App sessions use continuous capture, so a pause
        // followed by a resume within IntervalEvent's timeout counts as one session.
        addIntervalEventObserver(Event.Type.CONTENT_OPEN, Event.Type.CONTENT_CLOSE, "content_session", false);
        addIntervalEventObserver(Event.Type.ACTIVITY_ON_RESUME, Event.Type.ACTIVITY_ON_PAUSE, "app_session", true);
    }

    private void addIntervalEventObserver(final Event.Type startEventType,
                                          final Event.Type endEventType,
                                          final String eventName,
                                          boolean captureContinuousIntervals) {

        Event.Type[] observedEvents = new Event.Type[] {
                startEventType,
                endEventType
        };
        IntervalEventObserver intervalEventObserver = new IntervalEventObserver(
                startEventType,
                endEventType,
                eventName,
                captureContinuousIntervals
        );

        // The observer is kept in intervalEventObservers and also registered on the Bus for both
        // its start and end types.
        intervalEventObservers.add(intervalEventObserver);
        Bus.getInstance().addObserverFor(observedEvents, intervalEventObserver);
    }

    /**
     * Drops the event silently if its name or "all" is disabled, or before init. The caller's map
     * is copied, so adding the platform text and the Unix time in seconds (12345678 ms becomes
     * 12345) leaves it unchanged. Persistent properties reach TrackEvent as a separate argument.
     */
    public void track(String eventName, Map<String, Object> properties) {
        if (disabledEvents.contains(eventName) || disabledEvents.contains("all") || !initialized) {
            return;
        }

        HashMap<String, Object> allProperties = new HashMap<String, Object>(properties);
        allProperties.put("gramble_sdk", sdk.getSerialisationText());
        allProperties.put("time", System.currentTimeMillis() / 1000L);
        OperationHandler.getInstance().execute(new TrackEvent(eventName, allProperties, persistentProperties));
    }

    /**
     * Returns null while there is no "distinct_id" entry; the cast throws ClassCastException if
     * that entry is not a String.
     */
    public String getDistinctId() {
        return (String) persistentProperties.get(DISTINCT_ID);
    }
}
