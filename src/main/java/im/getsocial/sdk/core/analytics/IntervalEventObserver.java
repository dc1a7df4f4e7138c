/*
 * Bridges Bus events to an IntervalEvent: a start-type event begins timing and a stop-type event
 * ends it. When the interval completes, its duration in whole seconds is tracked through Analytics
 * under the given name. JSON object payloads from both events are merged into the properties sent
 * with it.
 */
package im.getsocial.sdk.core.analytics;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import im.getsocial.sdk.core.events.Event;
import im.getsocial.sdk.core.observers.EventObserver;
import im.getsocial.sdk.core.util.GsonHelper;

import java.util.HashMap;
import java.util.Map;

public class IntervalEventObserver extends EventObserver {

	private static final String INTERVAL_PROPERTY_NAME = "duration";

	private Event.Type eventTypeOnStart;

	private Event.Type eventTypeOnStop;

	private Map<String, Object> properties = new HashMap<String, Object>();

	protected IntervalEvent intervalEvent;

	public IntervalEventObserver(final Event.Type eventTypeOnStart,
			final Event.Type eventTypeOnStop, final String analyticsEventName,
			final boolean captureContinuousIntervals) {
		super(false);
		intervalEvent = new IntervalEvent(captureContinuousIntervals);
		this.eventTypeOnStart = eventTypeOnStart;
		this.eventTypeOnStop = eventTypeOnStop;
		intervalEvent.setOnIntervalEventListener(new IntervalEvent.OnIntervalEventListener() {

			@Override
			public void onIntervalEventStopped() {
				// Duration is cut to whole seconds: 12345 ms gives 12, and 500 ms gives 0 but is
				// still tracked. A zero or negative interval throws RuntimeException on the thread
				// that ended the interval.
				long interval = intervalEvent.getInterval();
				if (interval > 0) {
					properties.put(INTERVAL_PROPERTY_NAME, interval / 1000);
					Analytics.getInstance().track(analyticsEventName,
							properties);
				} else {
					throw new RuntimeException(
							"onResume/onPause not implemented correctly. See http://docs.sdk.example/#initialization");
				}
			}

			@Override
			public void onIntervalEventStarted() {
			}
		});
	}

	@Override
	public synchronized void onReceive(Event.Type type, Object data) {

		if (eventTypeOnStart == type) {
			// A start event drops the previous properties, so a continuous restart within the
			// timeout keeps the interval but replaces what was collected.
			properties = new HashMap<String, Object>();
		}
		// Merging happens before start or stop runs, so stop-event data is already present when a
		// non-continuous stop tracks at once.
		if (GsonHelper.isJsonObject(data)) {
			JsonObject dataJson = (JsonObject) data;
			for (Map.Entry<String, JsonElement> entry : dataJson.entrySet()) {
				properties.put(entry.getKey(), entry.getValue());
			}
		}
		if (type == eventTypeOnStart) {
			intervalEvent.start();
		} else if (type == eventTypeOnStop) {
			intervalEvent.stop();
		}
	}

}
