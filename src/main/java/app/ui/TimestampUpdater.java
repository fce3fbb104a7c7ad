/*
 * Runs one cycle of a PeriodicTask: it calls doWork, records the outcome in preferences through
 * saveOutcome, then clears the task's running flag.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

final class TimestampUpdater implements Runnable {
	final PeriodicTask owner;
	final Context context;
	final long timestamp;
	final SharedPreferences preferences;

	TimestampUpdater(PeriodicTask periodicTask, Context context, long timestamp, SharedPreferences preferences) {
		this.owner = periodicTask;
		this.context = context;
		this.timestamp = timestamp;
		this.preferences = preferences;
	}

	@Override
	public final void run() {
		try {
			this.owner.doWork();
			// Success saves the timestamp as the last success time and sets the failure time and
			// failure count to zero, so a count of three goes back to 0.
			this.owner.saveOutcome(this.timestamp, 0L, 0L, this.preferences);
		} catch(Exception e) {
			e.printStackTrace();
			// On failure keep the last success time and count one more failed attempt.
			this.owner.saveOutcome(this.preferences.getLong(this.owner.lastSuccessKey, 0L), this.timestamp, this.preferences.getLong(this.owner.failureCountKey, 0L) + 1L, this.preferences);
		}

		this.owner.running.set(false);
	}
}
