/*
 * Periodic task whose work is AppContext.retry on its owner. It returns the AppContext preferences
 * whatever context is passed in.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

final class RetryingTask extends PeriodicTask {
	final AppContext owner;

	RetryingTask(AppContext appContext, String name, long interval) {
		super(name, interval);
		this.owner = appContext;
	}

	@Override
	protected final SharedPreferences getPreferences(Context context) {
		return AppContext.get().getPreferences();
	}

	@Override
	protected final void doWork() throws ApiException {
		try {
			AppContext.retry(this.owner);
		} catch(Exception e) {
			// Try again in a minute, then report the failure.
			RetryTask retry = new RetryTask(this);
			this.owner.timer.schedule(retry, 60000L);
			throw e;
		}
	}
}
