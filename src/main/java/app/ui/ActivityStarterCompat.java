/*
 * Picks how to start several activities from the running platform level, hands the work to a
 * helper for that level, and reports whether anything was started.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public class ActivityStarterCompat {
    /**
     * Passes null options, so on API 16 and up the platform gets no launch bundle.
     */
    public static boolean startActivities(Context context, Intent[] intents) throws Throwable {
        return startActivities(context, intents, null);
    }

    public static boolean startActivities(Context context, Intent[] intents, Bundle options) throws Throwable {
        int sdk = Build.VERSION.SDK_INT;
        // API 16 and up forwards options, while 11 to 15 drops them. Below 11 nothing starts and
        // false is returned.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            ActivityStarter.startActivities(context, intents, options);
            return true;
        } else if (sdk >= Build.VERSION_CODES.HONEYCOMB) {
            HoneycombStarter.startActivities(context, intents);
            return true;
        } else {
            return false;
        }
    }
}
