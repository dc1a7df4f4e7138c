/*
 * Measures one interval with a four-state machine. start() and stop() move it between
 * NeverStarted, Started, Stopped and, for continuous capture, WaitingForRestartTimeout, and a
 * listener hears when an interval begins and when it is complete. In continuous mode a stop only
 * arms an eight-second timer on a scheduler thread shared by every instance. A start before the
 * timer fires resumes the same interval; otherwise the timer marks it Stopped and notifies the
 * listener. All state changes happen under the instance lock, including the timer's.
 */
package im.getsocial.sdk.core.analytics;

import im.getsocial.sdk.core.util.Log;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class IntervalEvent {

	private static final long TIMEOUT_SECONDS = 8L;

	public interface OnIntervalEventListener {

		void onIntervalEventStarted();

		void onIntervalEventStopped();
	}

	enum IntervalEventState {
		NeverStarted, Stopped, WaitingForRestartTimeout, Started
	}

	/**
	 * Static single thread, so the timeouts of all instances run one after another on it.
	 */
	private static final ScheduledExecutorService scheduledExecutorService = Executors
			.newSingleThreadScheduledExecutor();

	protected long startTimeMillis;

	protected long stopTimeMillis;

	protected IntervalEventState state;

	protected OnIntervalEventListener onIntervalEventListener;

	private boolean captureContinuousIntervals;

	private ScheduledFuture intervalCompletedFuture;

	public IntervalEvent(final boolean captureContinuousIntervals) {
		this.captureContinuousIntervals = captureContinuousIntervals;
		reset();
	}

	public synchronized void setOnIntervalEventListener(
			OnIntervalEventListener onIntervalEventListener) {
		this.onIntervalEventListener = onIntervalEventListener;
	}

	private synchronized void reset() {
		startTimeMillis = 0L;
		stopTimeMillis = 0L;
		cancelTimeoutFuture();
		state = IntervalEventState.NeverStarted;
	}

	/**
	 * From NeverStarted or Stopped a fresh interval begins and the listener is told. From
	 * WaitingForRestartTimeout the timeout is cancelled and the first start time is kept, so the
	 * gap counts: start 0 s, stop 60 s, start 63 s, stop 120 s, no restart for 8 s gives 120000
	 * ms. A repeated start only logs and moves the start time.
	 */
	public synchronized void start() {

		switch (state) {
		case NeverStarted: // falls through
		case Stopped:
			reset();
			state = IntervalEventState.Started;
			startTimeMillis = System.currentTimeMillis();
			if (onIntervalEventListener != null) {
				onIntervalEventListener.onIntervalEventStarted();
			}
			break;
		case WaitingForRestartTimeout:
			cancelTimeoutFuture();
			state = IntervalEventState.Started;
			stopTimeMillis = 0L;
			break;
		case Started:
			Log.e("IntervalEvent Illegal state: trying to start an event that has been already started");
			startTimeMillis = System.currentTimeMillis();
			break;
		}
	}

	/**
	 * Only Started changes state; the other states just log. Without continuous capture the
	 * listener is notified at once, otherwise only when the timeout fires.
	 */
	public synchronized void stop() {

		switch (state) {
		case NeverStarted:
			Log.e("IntervalEvent Illegal state: trying to stop an event that has never been started");
			break;
		case Stopped:
			Log.e("IntervalEvent Illegal state: trying to stop an event that has been already stopped");
			break;
		case WaitingForRestartTimeout:
			Log.e("IntervalEvent Illegal state: trying to stop an event that is waiting for a restart timeout");
			break;
		case Started:
			if (captureContinuousIntervals) {
				state = IntervalEventState.WaitingForRestartTimeout;
			} else {
				state = IntervalEventState.Stopped;
			}
			stopTimeMillis = System.currentTimeMillis();
			if (captureContinuousIntervals) {
				setTimeout();
			} else {
				if (onIntervalEventListener != null) {
					onIntervalEventListener.onIntervalEventStopped();
				}
			}
			break;
		}
	}

	private void setTimeout() {

		intervalCompletedFuture = scheduledExecutorService.schedule(
				new Runnable() {

					@Override
					public void run() {
						// Runs on the scheduler thread under the object's lock; a restart that took the
						// lock first has already left the waiting state.
						synchronized (IntervalEvent.this) {
							if (state != IntervalEventState.WaitingForRestartTimeout) {
								return;
							}
							cancelTimeoutFuture();
							state = IntervalEventState.Stopped;
							// Fire the timedout observers
							if (onIntervalEventListener != null) {
								onIntervalEventListener.onIntervalEventStopped();
							}
						}
					}
				}, TIMEOUT_SECONDS, TimeUnit.SECONDS);
	}

	/**
	 * cancel(false) lets a timeout that is already running finish; the state check in run then
	 * makes it do nothing once a restart has taken the lock.
	 */
	private void cancelTimeoutFuture() {
		if (intervalCompletedFuture != null) {
			intervalCompletedFuture.cancel(false);
			intervalCompletedFuture = null;
		}
	}

	/**
	 * @return the interval of the completed timeout. The timeout must have been
	 *         completed, otherwise an illegal state exception is thrown.
	 */
	public synchronized long getInterval() {
		// Every state except Stopped throws, so the listener can call this from its stopped
		// callback, where the state is already Stopped.
		switch (state) {
		case NeverStarted:
			throw new IllegalStateException(
					"IntervalEvent Illegal state: interval invalid "
							+ "until stop() has been called.");
		case WaitingForRestartTimeout:
			throw new IllegalStateException(
					"IntervalEvent Illegal state: interval invalid "
							+ "until stop() has been called.");
		case Started:
			throw new IllegalStateException(
					"IntervalEvent Illegal state: interval invalid "
							+ "until stop() has been called.");
		case Stopped:
			// fall through;
		default:
			return stopTimeMillis - startTimeMillis;
		}
	}

}
