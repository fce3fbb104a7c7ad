/*
 * Checks the Settings activity under Robolectric: the switch that turns the panel on and off, the
 * rate entry and the pro offer. open() seeds the preferences, builds the activity through its full
 * lifecycle and clears the recorded service starts. assertSent() then reads only the intent the
 * switch sent to Light, the flag stored with it and whether the dependent preferences are enabled.
 */
package com.quaterio.ray;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import app.ui.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	SharedPreferences prefs = PrefsHelper.getPrefs(RuntimeEnvironment.getApplication());
	ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

	Settings open(boolean on) {
		// commit() writes the values synchronously, so they are in place before the activity is
		// built. tutoi and sw_a_diag are preset to true for every test.
		prefs.edit().putBoolean("tutoi", true).putBoolean("sw_a_diag", true).putBoolean("pref_enable_gl", on).commit();
		Settings s = Robolectric.buildActivity(Settings.class).setup().get();
		// Drops any service start made while the activity came up, so the next recorded start is
		// the one the test triggers.
		app.clearStartedServices();
		return s;
	}

	void assertSent(String action, boolean on, Settings s) {
		Intent i = app.getNextStartedService();
		assertEquals("com.quaterio.ray.ACTION_GL_" + action, i.getAction());
		assertEquals(Light.class.getName(), i.getComponent().getClassName());
		// The default is the opposite of the expected value, so a missing key fails instead of
		// passing by default.
		assertEquals(on, prefs.getBoolean("pref_enable_gl", !on));
		assertEquals(on, s.findPreference("pref_simple_area_dummy").isEnabled());
		assertEquals(on, s.findPreference("edit2").isEnabled());
	}

	@Test
	public void switchTurnsThePanelOnAndOff() {
		Settings s = open(false);
		assertFalse(s.findPreference("pref_simple_panel_dummy").isEnabled());
		s.enableSwitch.setChecked(true);
		assertSent("START", true, s);
		s.enableSwitch.setChecked(false);
		assertSent("STOP", false, s);
	}

	@Test
	public void rateOpensTheStoreOrToastsWithoutOne() {
		Settings s = open(true);
		// Position 7 of the preference list is the rate entry; the click handler needs no views
		// here, so nulls and id 0 are passed.
		s.getPreferenceScreen().onItemClick(null, null, 7, 0);
		assertEquals("market://details?id=com.quaterio.ray", shadowOf(s).getNextStartedActivity().getDataString());
		// From here startActivity throws when no activity resolves the intent, so the second click
		// takes the path that shows the missing-store toast.
		app.checkActivities(true);
		s.getPreferenceScreen().onItemClick(null, null, 7, 0);
		assertEquals(s.getString(R.string.missing_play_store), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void proOfferOpensTheStoreAndUnlocksNothing() {
		Settings s = open(false);
		// Copied so the comparison after the click still sees the values from before it.
		Map<String, ?> before = new HashMap<String, Object>(prefs.getAll());
		s.getPreferenceScreen().onItemClick(null, null, 8, 0);
		assertEquals(Intent.ACTION_VIEW, shadowOf(s).getNextStartedActivity().getAction());
		assertEquals(before, prefs.getAll());
	}
}
