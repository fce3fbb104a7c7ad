package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A job run every interval ms. Its last success, last failure and failure count are kept in
 * preferences under keys made from its name; running is true while a run is under way.
 */
abstract class PeriodicTask {
	final long interval;
	final String timeKey;
	final String failKey;
	final String countKey;
	final AtomicBoolean running = new AtomicBoolean(false);

	PeriodicTask(String name, long interval) {
		this.interval = interval;
		this.timeKey = name + "_last_success";
		this.failKey = name + "_last_failure";
		this.countKey = name + "_failures";
	}

	protected abstract SharedPreferences getPreferences(Context context);

	protected abstract void doWork() throws Exception;

	/**
	 * Records the outcome of a run.
	 */
	final void schedule(long lastSuccess, long lastFailure, long failCount, SharedPreferences preferences) {
		DrawableResolver.getInstance().apply(preferences.edit().putLong(timeKey, lastSuccess).putLong(failKey, lastFailure).putLong(countKey, failCount));
	}
}
