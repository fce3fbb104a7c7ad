/*
 * Walks the first run end to end. A fresh Settings starts the tutorial and finishes itself; three
 * taps finish the tutorial and lead to ShortcutActivity's swipe dialog. That dialog needs two
 * positive taps before it records itself as shown. A second Settings then opens normally because
 * both flags are stored.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.quaterio.ray.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
	/**
	 * This is where the activities store their first-run flags, and the test reads them back
	 * through this field.
	 */
	SharedPreferences prefs = PrefsHelper.getPrefs(RuntimeEnvironment.getApplication());

	@Test
	public void firstRunShowsTheTutorialThenTheSwipeDialogOnce() {
		Settings s = Robolectric.buildActivity(Settings.class).setup().get();
		Intent tutorial = shadowOf(s).getNextStartedActivity();
		assertEquals(ClickHost.class.getName(), tutorial.getComponent().getClassName());
		// Tutorial type 1 is the one that ShortcutActivity's edit tutorial does not use.
		assertEquals(1, tutorial.getIntExtra("ttyp", 0));
		assertTrue(s.isFinishing());

		ClickHost host = Robolectric.buildActivity(ClickHost.class, tutorial).setup().get();
		// Three taps on next move past the last tutorial page, which sets "tutoi" and starts the
		// swipe dialog's host.
		for (int i = 0; i < 3; i++)
			host.next.performClick();
		assertTrue(prefs.getBoolean("tutoi", false));
		Intent swipe = shadowOf(host).getNextStartedActivity();
		assertEquals(ShortcutActivity.class.getName(), swipe.getComponent().getClassName());

		ShortcutActivity dialogHost = Robolectric.buildActivity(ShortcutActivity.class, swipe).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One positive tap is not enough to mark the dialog as seen.
		assertFalse(prefs.getBoolean("sw_a_diag", false));
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(prefs.getBoolean("sw_a_diag", false));
		// The second tap also starts the area activity, with the "asar" flag set.
		Intent area = shadowOf(dialogHost).getNextStartedActivity();
		assertEquals("android.intent.action.RAY_AREA", area.getAction());
		assertTrue(area.getBooleanExtra("asar", false));

		// With "tutoi" and "sw_a_diag" both set, Settings stays open and starts nothing.
		Settings again = Robolectric.buildActivity(Settings.class).setup().get();
		assertFalse(again.isFinishing());
		assertNull(shadowOf(again).getNextStartedActivity());
	}

}
