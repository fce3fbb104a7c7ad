/*
 * Runs the app as Android starts it and saves a PNG of each screen it reaches. A fresh Settings
 * first starts the tutorial. With the first-run flags set, switching Settings on starts the Light
 * service, whose edge handle is dragged to open the side panel. Then an installed app is added
 * from the "+" pager. Each click that starts a service is fed back into the same Light controller
 * by hand, with the next start id.
 */
package com.quaterio.ray;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ServiceController;

import app.ui.AppPagerLayout;
import app.ui.EdgeHandleView;
import app.ui.PackageChangeReceiver;
import app.ui.SidePanel;
import o.\u30e6;

// The README's start command: the app as Android starts it, with a PNG of each screen under target/screens.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
	/**
	 * RayApplication is the manifest's application class, so the cast holds in every test here.
	 */
	RayApplication app = (RayApplication) RuntimeEnvironment.getApplication();

	@Test
	public void startsTheAppTurnsThePanelOnAndSwipesItOpen() throws Exception {
		// Makes AsyncTasks run at once on the calling thread, so loads finish before the next
		// step.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		assertNotNull(app.getPackageMonitor());
		// The package receiver must already be registered when the application is created.
		assertTrue(shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver instanceof PackageChangeReceiver));

		// A fresh launch: the tutorial first.
		Settings first = Robolectric.buildActivity(Settings.class).setup().get();
		assertTrue(first.isFinishing());
		// The tutorial class is read from the intent rather than named, and then built as an
		// activity.
		Intent tutorial = shadowOf(app).getNextStartedActivity();
		Activity intro = Robolectric.buildActivity(
				Class.forName(tutorial.getComponent().getClassName()).asSubclass(Activity.class), tutorial).setup().get();
		save(intro.getWindow().getDecorView(), "1-tutorial");

		// Both flags set skip the tutorial and the swipe dialog, as FirstRunTest shows, so the
		// next Settings opens normally.
		app.getSharedPreferences("com.quaterio.ray_preferences", 0).edit()
				.putBoolean("tutoi", true).putBoolean("sw_a_diag", true).commit();
		Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
		save(settings.getWindow().getDecorView(), "2-settings");

		// Cleared so that the next started service is the one the switch starts.
		shadowOf(app).clearStartedServices();
		settings.enableSwitch.setChecked(true);
		ServiceController<Light> light = Robolectric.buildService(Light.class, shadowOf(app).getNextStartedService())
				.create().startCommand(0, 1);
		// The panel's views are reached through Light's "delegate" field, read by reflection.
		\u30e6 panelController = ReflectionHelpers.getField(light.get(), "delegate");
		idle();
		List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
		View handle = windows.stream().filter(v -> v instanceof EdgeHandleView).findFirst().get();
		SidePanel panel = (SidePanel) windows.stream().filter(v -> v instanceof SidePanel).findFirst().get();
		// The panel starts hidden until the handle is swiped.
		assertTrue(panel.hidden);
		// Four events: DOWN at x 0, two MOVEs at 60 and 120, then UP at 180, all at y 100 and 10
		// ms apart, a rightward drag.
		for (int i = 0; i < 4; i++)
			handle.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? 0 : i == 3 ? 1 : 2, i * 60, 100, 0));
		idle();
		assertFalse(panel.hidden);

		// The "+" item opens the add pager; its first page lists the installed apps, and a tap adds one.
		ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Main");
		// The label "Mail" is what the add pager shows for this activity.
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(mail).nonLocalizedLabel = "Mail";
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo("org.example.mail").applicationInfo.sourceDir = "/";
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(mail, launcher);
		((ViewGroup) panelController.\u0104.getChildAt(0)).getChildAt(0).performClick();
		// The click only asks for a service start, which is handed to the same Light as start id
		// 2.
		light.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
		ListView apps = (ListView) ((AppPagerLayout) panelController.\u0203.getChildAt(1)).pager.getChildAt(0);
		// The list fills from a load, so it polls for at most 500 rounds of 5 ms and goes on even
		// if the list is still empty.
		for (int i = 0; i < 500 && apps.getCount() == 0; i++) {
			idle();
			Thread.sleep(5);
		}
		save(panel, "3-add-pager");
		// Position 0 is the only app listed, Mail.
		apps.performItemClick(null, 0, 0);
		// The tap also results in a service start, delivered as start id 3 to add the item to the
		// panel.
		light.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
		idle();
		save(panel, "4-panel");
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Draws a view into a bitmap at its own size and writes it as target/screens/<name>.png.
	 */
	static void save(View view, String name) throws Exception {
		// A view that has not been laid out yet is drawn at 480 by 800.
		int w = view.getWidth() > 0 ? view.getWidth() : 480, h = view.getHeight() > 0 ? view.getHeight() : 800;
		view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		// Measure and layout are forced here so that a view never attached to a real screen still
		// has a size to draw at.
		view.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		// The path is relative to the working directory, and an existing folder is left as it is.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
