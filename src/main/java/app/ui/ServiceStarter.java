/*
 * Starts the service state for its context. ServiceState.running is set back to false in the
 * finally block, so the flag is cleared whether start returns or throws.
 */
package app.ui;

import android.content.Context;

final class ServiceStarter implements Runnable {
	final Context context;

	ServiceStarter(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		try {
			ServiceState.start(this.context);
		} finally {
			ServiceState.running.set(false);
		}
	}
}
