/*
 * Starts a whole array of intents in one call through Context.startActivities.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

final class HoneycombStarter {
	// API 11 and up.
	static void startActivities(Context context, Intent[] intents) {
		context.startActivities(intents);
	}
}
