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
	final String lastSuccessKey;
	final String lastFailureKey;
	final String failureCountKey;
	final AtomicBoolean running = new AtomicBoolean(false);

	PeriodicTask(String name, long interval) {
		this.interval = interval;
		this.lastSuccessKey = name + "_last_success";
		this.lastFailureKey = name + "_last_failure";
		this.failureCountKey = name + "_failures";
	}

	protected abstract SharedPreferences getPreferences(Context context);

	protected abstract void doWork() throws Exception;

	/**
	 * Records the outcome of a run.
	 */
	final void saveOutcome(long lastSuccess, long lastFailure, long failCount, SharedPreferences preferences) {
		DrawableResolver.getInstance().apply(preferences.edit().putLong(lastSuccessKey, lastSuccess).putLong(lastFailureKey, lastFailure).putLong(failureCountKey, failCount));
	}
}
