/*
 * Checks the SubSettings activity, reached either through the intent a Settings preference carries
 * or through the RAY_AREA action. It also checks that the screen's widgets write their values into
 * the shared preferences. A broadcast reporting a failed icon-pack load is expected to show a
 * toast once the main looper has run.
 */
package com.quaterio.ray;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ui.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SubSettingsTest {
	SharedPreferences prefs = PrefsHelper.getPrefs(RuntimeEnvironment.getApplication());

	SubSettings open(String entry) {
		prefs.edit().putBoolean("tutoi", true).putBoolean("sw_a_diag", true).commit();
		Settings s = Robolectric.buildActivity(Settings.class).setup().get();
		// Each sub-screen is opened with the intent its Settings preference carries, the same
		// route a tap would take.
		return Robolectric.buildActivity(SubSettings.class, s.findPreference(entry).getIntent()).setup().get();
	}

	@Test
	public void eachScreenOpensAndItsWidgetsStoreTheirValues() {
		for (String[] screen : new String[][] { { "pref_simple_panel_dummy", "p_width" },
				{ "pref_simple_items_dummy", "icnp_p" }, { "pref_simple_adv_dummy", "pref_boot" },
				{ "pref_simple_help_dummy", "help_edit" } })
			assertNotNull(open(screen[0]).findPreference(screen[1]));
		// The same implicit intent is first resolved against the package manager and then used to
		// start the activity.
		Intent area = new Intent("android.intent.action.RAY_AREA").addCategory(Intent.CATEGORY_DEFAULT);
		assertEquals(SubSettings.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(area, 0).activityInfo.name);

		SubSettings sub = Robolectric.buildActivity(SubSettings.class, area).setup().get();
		sub.getPreferenceScreen().onItemClick(null, null, 0, 0);
		// Row 1 of the list dialog opened by entry 0 is expected to store pos as the string "1".
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		assertEquals("1", prefs.getString("pos", "0"));
		sub.getPreferenceScreen().onItemClick(null, null, 2, 0);
		((SeekBar) ShadowDialog.getLatestDialog().findViewById(R.id.preference_seek_bar_pref_seek_bar)).setProgress(20);
		// Progress 20 on the seek bar is expected to be stored as width 24, so the stored value is
		// not the raw progress.
		assertEquals(24, prefs.getInt("width", 12));
	}

	@Test
	public void aFailedIconPackLoadShowsAToast() {
		SubSettings sub = open("pref_simple_items_dummy");
		sub.sendBroadcast(new Intent("com.quaterio.ray.ACTION_NOTIFY_ICON_PACK_LOADED").putExtra("sccs", false));
		// The receiver runs on the main looper, so the toast exists only after the looper idles.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(sub.getString(R.string.preference_top_iconpack_error), ShadowToast.getTextOfLatestToast());
	}
}
