// Stand-in for the ad SDK's core state: its preferences (where PendingEvents keeps events), its
// server-sent config and its timer. The server host is a setting, the system property
// "sdk.host", which defaults to this machine; there is no fixed server address.
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Timer;

public final class AppContext {
	private static final AppContext INSTANCE = new AppContext();
	final Timer timer = new Timer(true);
	final Events events = new Events();
	Context pending;
	private Context context;

	static AppContext get() {
		return INSTANCE;
	}

	synchronized void init(Context context, boolean unused) {
		if (this.context == null) {
			this.context = context.getApplicationContext();
			this.pending = this.context;
		}
	}

	String getHost() {
		return System.getProperty("sdk.host", "http://127.0.0.1:8080");
	}

	SharedPreferences getConfig() {
		return context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
	}

	SharedPreferences getPreferences() {
		return context.getSharedPreferences("sdk_preferences", Context.MODE_PRIVATE);
	}

	// The SDK's periodic refresh; there is no SDK server to refresh from.
	static void retry(AppContext owner) throws ApiException {
	}

	void refresh() {
	}

	// The SDK's event queue; nothing is queued here.
	static final class Events {
		void flush(Context context) {
		}
	}
}
