package app.ui;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Start of the SDK service with its check action; running is set while a ServiceStarter is at it.
 */
final class ServiceState {
	static final AtomicBoolean running = new AtomicBoolean(false);

	static void start(Context context) {
		try {
			PendingEvents.startCheckService(context);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
}
