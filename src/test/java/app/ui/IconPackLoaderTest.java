/*
 * Checks that a configured icon pack replaces an activity's icon with the pack's drawable of the
 * same name. The pack package is stored in the "icnp_p" preference. The loader is then started and
 * polled until ready, and an activity named "Pro" is expected to get the drawable "pro".
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.quaterio.ray.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconPackLoaderTest {
	@Test
	public void thePacksDrawableReplacesTheAppIcon() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// This app stands in for the pack: its drawable "pro" is the icon of any activity named "Pro".
		PrefsHelper.getPrefs(app).edit().putString("icnp_p", app.getPackageName()).commit();
		IconPackLoader loader = new IconPackLoader(app, app.getPackageManager());
		// Loading goes on off the calling thread, so ready must be awaited before icons are asked
		// for.
		loader.loadFromPrefs();
		// Polls every 10 ms, idling the main looper so the loader's result can be delivered; there
		// is no time limit.
		while (!loader.ready) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// ready only says loading ended, while loaded says it succeeded.
		assertTrue(loader.loaded);
		ActivityInfo info = new ActivityInfo();
		info.packageName = "some.app";
		// Only the activity name is matched against the pack, so the package "some.app" does not
		// need to exist.
		info.name = "Pro";
		assertTrue(((BitmapDrawable) loader.getIcon(info)).getBitmap()
				.sameAs(((BitmapDrawable) app.getResources().getDrawable(R.drawable.pro)).getBitmap()));
	}
}
