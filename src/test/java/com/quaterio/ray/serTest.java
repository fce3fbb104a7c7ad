/*
 * Checks that the boot broadcast starts Light with ACTION_GL_START only when pref_boot and
 * pref_enable_gl are both true. boot() writes both flags and clears recorded service starts, then
 * sends BOOT_COMPLETED. It idles the main looper so the receiver runs, and returns the first
 * recorded start, or null when there is none.
 */
package com.quaterio.ray;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class serTest {
	Intent boot(boolean bootPref, boolean gl) {
		Application app = RuntimeEnvironment.getApplication();
		PrefsHelper.getPrefs(app).edit().putBoolean("pref_boot", bootPref).putBoolean("pref_enable_gl", gl).commit();
		shadowOf(app).clearStartedServices();
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedService();
	}

	@Test
	public void bootStartsLightOnlyWhenBootAndPanelAreOn() {
		assertNull(boot(true, false));
		assertNull(boot(false, true));
		Intent start = boot(true, true);
		assertEquals("com.quaterio.ray.ACTION_GL_START", start.getAction());
		assertEquals(Light.class.getName(), start.getComponent().getClassName());
	}
}
