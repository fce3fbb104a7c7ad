/*
 * Checks that the app's package monitor turns package broadcasts into calls on both its listeners
 * and keeps its activity list in step. A launcher activity a.b/Main is registered with the shadow
 * package manager, then ADDED, CHANGED and REMOVED broadcasts are sent in turn. Every callback
 * appends to the shared heard list, and send waits after each broadcast until that list reaches a
 * target size. The targets 2, 4 and 6 mean each broadcast is expected to add two entries.
 */
package app.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quaterio.ray.RayApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {
	/**
	 * Written from the main looper's callbacks and read by send to decide when to stop waiting.
	 */
	final List<String> heard = new ArrayList<String>();

	@Test
	public void packageBroadcastsReachTheAppList() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AppListManager apps = ((RayApplication) app).getPackageMonitor();
		// The monitor's own listener field logs "changed", so each broadcast produces one entry
		// from here and one from the registered listener below.
		apps.listener = pkg -> heard.add("changed " + pkg);
		apps.registerChangeListener(new PackageChangeListener() {
			public void onPackageRemoved(String pkg) { heard.add("removed " + pkg); }
			public void onPackageChanged(String pkg) { heard.add("reloaded " + pkg); }
			public void onPackageAdded(String pkg) { heard.add("added " + pkg); }
		}, new Handler(Looper.getMainLooper()));
		ComponentName main = new ComponentName("a.b", "a.b.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// Without the MAIN/LAUNCHER filter the activity would not count as a launchable app, and
		// getActivities would have nothing to return after the add.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

		send(app, Intent.ACTION_PACKAGE_ADDED, 2);
		// The order matters: the plain listener is heard before the registered one.
		assertEquals("[changed a.b, added a.b]", heard.toString());
		assertEquals("a.b.Main", apps.getActivities().iterator().next().name);
		send(app, Intent.ACTION_PACKAGE_CHANGED, 4);
		assertEquals("reloaded a.b", heard.get(3));
		send(app, Intent.ACTION_PACKAGE_REMOVED, 6);
		assertEquals("removed a.b", heard.get(5));
		assertTrue(apps.getActivities().isEmpty());
	}

	// The list loads on its own thread and answers on the main looper.
	void send(Application app, String action, int until) throws Exception {
		app.sendBroadcast(new Intent(action, Uri.parse("package:a.b")));
		// Runs at most 500 rounds of 5 ms, about 2.5 s, then returns without failing, so a lost
		// callback shows up only in the assertions that follow.
		for (int i = 0; i < 500 && heard.size() < until; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(5);
		}
	}
}
