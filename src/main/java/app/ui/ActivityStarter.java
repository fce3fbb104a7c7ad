/*
 * Starts a whole array of activities in one call and passes the given launch options on to the
 * context.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

final class ActivityStarter {
	// API 16 and up.
	static void startActivities(Context context, Intent[] intents, Bundle options) {
		context.startActivities(intents, options);
	}
}
