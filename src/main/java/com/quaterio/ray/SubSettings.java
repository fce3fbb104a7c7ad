/*
 * Shows one preference screen chosen by an intent extra, fills the icon-pack list from installed
 * apps, and listens for icon-pack load notices while the activity exists. When the demo extra is
 * set, onResume and onPause send start and stop actions to the Light service, so the demo runs
 * only while the screen is in front. Static helpers start Light with a given action and turn a
 * picked image into a scaled bitmap.
 */
package com.quaterio.ray;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.ListPreference;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

import java.io.InputStream;
import java.util.List;

import app.ui.IconPackReceiver;
import app.ui.SizeHelper;

/**
 * The settings sub-screens, chosen by the extra "scr" (0 area, 1 panel, 2 items, 3 advanced,
 * 4 help); RAY_AREA opens the area screen, and with "asar" the swipe area pulses while it shows.
 */
public class SubSettings extends SherlockPreferenceActivity {
	private static final int[] SCREENS = { R.xml.config_area, R.xml.config_panel, R.xml.config_items,
			R.xml.config_adv, R.xml.config_help };
	private static final int[] TITLES = { R.string.preference_top_area, R.string.preference_top_panel,
			R.string.preference_top_items, R.string.preference_top_adv, R.string.preference_top_help };
	private IconPackReceiver receiver;
	private boolean demo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The value of scr must be 0 to 4, because it indexes both arrays, whose entries line up
		// screen by screen.
		int screen = getIntent().getIntExtra("scr", 0);
		setTitle(TITLES[screen]);
		addPreferencesFromResource(SCREENS[screen]);
		demo = getIntent().getBooleanExtra("asar", false);
		ListPreference packs = (ListPreference) findPreference("icnp_p");
		if (packs != null) {
			// The installed icon packs, after "none" ("").
			PackageManager pm = getPackageManager();
			List<ResolveInfo> found = pm.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0);
			// There is one slot more than the packs found, for the none entry at index 0; with no
			// packs installed, the list holds only that entry.
			CharSequence[] names = new CharSequence[found.size() + 1];
			CharSequence[] values = new CharSequence[names.length];
			names[0] = getString(R.string.preference_icnp_none);
			values[0] = "";
			// Entry i shows pack i - 1, so labels and package names stay aligned; for example, two
			// packs fill indexes 1 and 2.
			for (int i = 1; i < names.length; i++) {
				names[i] = found.get(i - 1).loadLabel(pm);
				values[i] = found.get(i - 1).activityInfo.packageName;
			}
			packs.setEntries(names);
			packs.setEntryValues(values);
		}
		receiver = new IconPackReceiver(this);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// the activity.
		registerReceiver(receiver, new IntentFilter("com.quaterio.ray.ACTION_NOTIFY_ICON_PACK_LOADED"));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (demo)
			sendAction(this, "com.quaterio.ray.ACTION_START_DEMO");
	}

	@Override
	protected void onPause() {
		// Paired with the start sent in onResume, so the demo runs only while this screen is
		// resumed.
		if (demo)
			sendAction(this, "com.quaterio.ray.ACTION_STOP_DEMO");
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	/** Starts Light with the action. */
	public static void sendAction(Context context, String action) {
		context.startService(new Intent(action).setClass(context, Light.class));
	}

	/** The image picked with ACTION_GET_CONTENT, scaled to fit an icon of 53dp; null if unreadable. */
	public static Bitmap getPickedImage(Context context, Intent data) {
		try {
			InputStream in = context.getContentResolver().openInputStream(data.getData());
			Bitmap image = BitmapFactory.decodeStream(in);
			in.close();
			int size = SizeHelper.dpToPxFromMetrics(context.getResources().getDisplayMetrics(), 53.0F);
			// Scaling by the longer side makes the image fit the square; a 200 by 100 image with a
			// size of 106 px gets a scale of 0.53, giving 106 by 53.
			float scale = (float) size / Math.max(image.getWidth(), image.getHeight());
			// Each side is at least 1 px, so even a very thin image still yields a valid bitmap.
			return Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
					Math.max(1, Math.round(image.getHeight() * scale)), true);
		} catch (Exception e) {
			// Any failure, such as an image that cannot be decoded, gives null.
			return null;
		}
	}
}
