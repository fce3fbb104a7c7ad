package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings file, the one the preference screens write.
 */
public class PrefsHelper {
	/** The panel service stays off until the user turns it on. */
	public static final boolean defaultGlEnabled = false;
	public static final boolean defaultBootEnabled = true;

	public static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences("com.quaterio.ray_preferences", Context.MODE_PRIVATE);
	}
}
