// Stand-in for the ad SDK's event service that runs EventSender; it only holds the context.
package app.ui;

import android.content.Context;

final class EventService {
	final Context context;

	EventService(Context context) {
		this.context = context;
	}
}
