/*
 * Drives the Light service under Robolectric and checks the windows, saved preferences and started
 * activities that result. start() builds the service and reads its delegate by reflection; send()
 * delivers later intents, and forward() replays every service intent the app itself started. The
 * application's preferences and package manager are shared state, seeded by installed() and
 * saved() before start(). windows() reads the views added to the window manager, with the handle
 * first and the panel second. Each UI step is followed by idle(), so posted work and timed steps
 * on the main looper finish before the assertions.
 */
package o;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.AppPagerLayout;
import app.ui.DragSortListView;
import app.ui.EdgeHandleView;
import app.ui.FolderItem;
import app.ui.InterstitialActivity;
import app.ui.LaunchItem;
import app.ui.PrefsHelper;
import app.ui.ShortcutActivity;
import app.ui.SidePanel;
import app.ui.SizeHelper;

// The panel controller, each job from its start: an intent to Light, a touch on the views.
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
	/**
	 * Prefix of the actions the service and ShortcutActivity handle; the tests append GL_START,
	 * ADD_ITEM and the like.
	 */
	static final String ACTION = "com.quaterio.ray.ACTION_";
	Context app = RuntimeEnvironment.getApplication();
	ServiceController<Light> service;
	/**
	 * Set in start() from the service's delegate field; it stays null until then, which is how
	 * toggle() knows to start the service only once.
	 */
	\u30e6 ctl;

	/**
	 * Runs before each test; the last test undoes it with reset() to get real background threads.
	 */
	@Before
	public void inline() {
		// The AsyncTasks of the model run at once, their results on the next idle.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	void start() {
		start(new Intent(ACTION + "GL_START"));
	}

	void start(Intent first) {
		// startCommand(0, 1) delivers the first intent with start id 1; send() uses id 2 for every
		// later one.
		service = Robolectric.buildService(Light.class, first.setClass(app, Light.class)).create().startCommand(0, 1);
		ctl = ReflectionHelpers.getField(service.get(), "delegate");
		// Runs pending main-looper work so the windows exist before the test inspects them.
		idle(0);
	}

	void send(Intent intent) {
		service.withIntent(intent).startCommand(0, 2);
		idle(0);
	}

	/** The service intents the app itself started, in order. */
	void forward() {
		// Robolectric records startService calls without running them, so each recorded intent is
		// replayed into Light in order. An intent whose handling starts another is drained in the
		// same loop.
		for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; )
			send(i);
	}

	void idle(long ms) {
		// Advances the main-looper clock by ms, running the delayed messages due in that span; 0
		// runs only what is due now.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	List<View> windows() {
		return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
	}

	SidePanel panel() {
		// Index 1 is the panel, added after the edge handle at index 0.
		return (SidePanel) windows().get(1);
	}

	ViewGroup list() {
		return (ViewGroup) ctl.\u0104.getChildAt(0);
	}

	void swipe() {
		// Four events on the handle window: i=0 is ACTION_DOWN at x 0, i=1 and i=2 are ACTION_MOVE
		// at x 60 and 120, and i=3 is ACTION_UP at x 180, each 10 ms apart at y 100.
		for (int i = 0; i < 4; i++)
			windows().get(0).dispatchTouchEvent(MotionEvent.obtain(0, i * 10, i == 0 ? 0 : i == 3 ? 1 : 2, i * 60, 100, 0));
	}

	ActivityInfo installed(String pkg) {
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		// Registers pkg.Main, labelled with the package name, creating the package record if
		// needed.
		ActivityInfo info = shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		info.nonLocalizedLabel = pkg;
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(pkg).applicationInfo.sourceDir = "/";
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		// With the MAIN and LAUNCHER filter, the activity shows up in the app lists the tests
		// click.
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		return info;
	}

	/** The panel's saved apps, as the model's save writes them. */
	void saved(String... packages) throws Throwable {
		// Each app is saved as item i with parent -1, the same parent id the folder rename request
		// passes.
		for (int i = 0; i < packages.length; i++)
			new LaunchItem(app, installed(packages[i])).save(app, i, -1);
		// The item count goes in settings_items, beside the per-item files item_0, item_1 and so
		// on.
		app.getSharedPreferences("settings_items", 0).edit().putInt("numitems", packages.length).commit();
	}

	String savedPackage(int id) {
		return app.getSharedPreferences("item_" + id, 0).getString("pkg", null);
	}

	@Test
	public void glStartSwipeOpensBackOutsideTimerClose() {
		// An auto-close delay of 1 is expected to have run out by the 1500 ms idle near the end of
		// the test.
		PrefsHelper.getPrefs(app).edit().putBoolean("autocloseT", true).putInt("autocloseTD", 1).commit();
		start();
		assertEquals(2, windows().size());
		assertTrue(windows().get(0) instanceof EdgeHandleView);
		assertTrue(panel().hidden);
		swipe();
		assertFalse(panel().hidden);
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
		panel().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// 500 ms lets the hide finish before hidden is checked; the same wait follows each close
		// in these tests.
		idle(500);
		assertTrue(panel().hidden);
		swipe();
		// ACTION_OUTSIDE at x 500 is a touch outside the panel window, which is expected to close
		// it as well.
		panel().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 500, 100, 0));
		idle(500);
		assertTrue(panel().hidden);
		swipe();
		idle(1500);
		assertTrue(panel().hidden);
		send(new Intent(ACTION + "GL_STOP"));
		// GL_STOP makes the service stop itself; destroy() then has to remove both windows.
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		service.destroy();
		assertEquals(0, windows().size());
	}

	@Test
	public void appearanceSettingsReachTheRunningPanel() {
		start();
		PrefsHelper.getPrefs(app).edit().putString("pos", "1").putInt("p_width", 100).commit();
		// Masked with RIGHT because the gravity can carry other bits as well.
		assertEquals(Gravity.RIGHT, ((WindowManager.LayoutParams) windows().get(0).getLayoutParams()).gravity & Gravity.RIGHT);
		assertEquals(Gravity.RIGHT, panel().getPanelLayoutParams().gravity & Gravity.RIGHT);
		// p_width is in dp, and the width read back is in pixels for the test display.
		assertEquals(SizeHelper.dpToPxFromMetrics(app.getResources().getDisplayMetrics(), 100), ctl.\u0104.getLayoutParams().width);
	}

	@Test
	public void savedItemsShowAndATapLaunches() throws Throwable {
		saved("a.mail", "a.gone");
		start();
		swipe();
		// The two items and the "+" item, with its word.
		assertEquals(3, list().getChildCount());
		assertEquals(app.getString(R.string.add_item), ((TextView) list().getChildAt(2).findViewById(android.R.id.text1)).getText());
		list().getChildAt(0).performClick();
		assertEquals("a.mail", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
		idle(500);
		assertTrue(panel().hidden);
		// a.gone is uninstalled after its row was built, so the row is still there to tap.
		shadowOf(app.getPackageManager()).removePackage("a.gone");
		// From here startActivity throws when nothing resolves, so the tap on a.gone ends in the
		// app-not-found toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		list().getChildAt(1).performClick();
		assertEquals(app.getString(R.string.warning_app_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAddPagerAddsAnAppAndSavesIt() throws Exception {
		installed("a.mail");
		start();
		swipe();
		// With no saved items, child 0 is the "+" item; its tap reaches the add pager through a
		// service intent that forward() replays.
		list().getChildAt(0).performClick();
		forward();
		// The first page of the add pager lists the apps; the app list loads on its own thread.
		ListView apps = (ListView) ((AppPagerLayout) ctl.\u0203.getChildAt(1)).pager.getChildAt(0);
		// Polls up to 500 times, 5 ms apart, giving the background load about 2.5 s before the
		// click.
		for (int i = 0; i < 500 && apps.getCount() == 0; i++) {
			idle(0);
			Thread.sleep(5);
		}
		// Row 0 is a.mail, the only app this test installs.
		apps.performItemClick(null, 0, 0);
		forward();
		assertEquals(1, app.getSharedPreferences("settings_items", 0).getInt("numitems", 0));
		assertEquals("a.mail", app.getSharedPreferences("item_0", 0).getString("pkg", null));
		assertFalse(panel().hidden);
		// After the add, the second slot holds the same view that list() reads from, so the list
		// is shown again.
		assertSame(ctl.\u0104, ctl.\u0203.getChildAt(1));
		assertEquals("a.mail", ((TextView) list().getChildAt(0).findViewById(android.R.id.text1)).getText());
	}

	/** The folder-name dialog of ShortcutActivity, started as the app started it, answered with name. */
	void nameDialog(String name) {
		// Robolectric records activity starts without running them, so the activity is built from
		// the recorded intent.
		Robolectric.buildActivity(ShortcutActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.getCurrentFocus()).setText(name);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		forward();
	}

	Bitmap shown(ImageView icon) {
		return ((BitmapDrawable) icon.getDrawable()).getBitmap();
	}

	Bitmap savedFolderIcon() throws Throwable {
		// Rebuilds the folder from its saved preferences, so the icon reflects what was stored
		// rather than what the panel holds.
		return ((BitmapDrawable) new FolderItem(app, 0, -1).getIcon(app, null, null)).getBitmap();
	}

	@Test
	public void aFolderIsCreatedOpenedAndRenamed() throws Throwable {
		installed("a.mail");
		start();
		swipe();
		list().getChildAt(0).performClick();
		forward();
		((ListView) ((AppPagerLayout) ctl.\u0203.getChildAt(1)).pager.getChildAt(3)).performItemClick(null, 0, 0);
		// Row 0 of page 3 is expected to start a folder; the resulting request is replayed and
		// nameDialog then answers it.
		forward();
		nameDialog("Games");
		// Item type 3 is the value the test expects stored for a folder.
		assertEquals(3, app.getSharedPreferences("item_0", 0).getInt("itemtype", -1));
		assertEquals("Games", new FolderItem(app, 0, -1).label);
		ImageView icon = (ImageView) list().getChildAt(0).findViewById(android.R.id.icon);
		Bitmap empty = shown(icon);
		// A tap opens it: its list holds only its own "+" item.
		list().getChildAt(0).performClick();
		forward();
		// The empty folder shows only its "+" item, so there is one child and it does not carry
		// the folder's name.
		assertEquals(1, list().getChildCount());
		assertNotEquals("Games", ((TextView) list().getChildAt(0).findViewById(android.R.id.text1)).getText());
		// Its "+" offers no folder in a folder; an app added shows in the folder's icon, and is saved with it.
		list().getChildAt(0).performClick();
		forward();
		AppPagerLayout pager = (AppPagerLayout) ctl.\u0203.getChildAt(1);
		// Three pages inside a folder, while the top-level pager has at least four, since its page
		// 3 made the folder.
		assertEquals(3, pager.pager.getAdapter().getCount());
		ListView apps = (ListView) pager.pager.getChildAt(0);
		for (int i = 0; i < 500 && apps.getCount() == 0; i++) {
			idle(0);
			Thread.sleep(5);
		}
		apps.performItemClick(null, 0, 0);
		forward();
		Bitmap withApp = shown(icon);
		// The folder icon changes once it holds an app, and the saved folder rebuilds the same
		// bitmap.
		assertFalse(withApp.sameAs(empty));
		assertTrue(savedFolderIcon().sameAs(withApp));
		// Another style reaches the folder that exists.
		PrefsHelper.getPrefs(app).edit().putString("fico", "2").commit();
		// fico "2" selects another folder icon style; both the shown icon and the saved one must
		// follow it.
		idle(0);
		assertFalse(shown(icon).sameAs(withApp));
		assertTrue(savedFolderIcon().sameAs(shown(icon)));
		// Rename, as the editor's row asks for it.
		app.startActivity(new Intent(ACTION + "REQUEST_RENAME_FOLDER").setClass(app, ShortcutActivity.class)
				.putExtra("id", 0).putExtra("parentid", -1).putExtra("fldn", "Games"));
		// The rename request carries the id, the parent id and the current name; nameDialog builds
		// ShortcutActivity from it and answers "Work".
		nameDialog("Work");
		assertEquals("Work", new FolderItem(app, 0, -1).label);
		assertEquals("Work", ((TextView) list().getChildAt(0).findViewById(android.R.id.text1)).getText());
	}

	@Test
	public void theEditorReordersAndRemovesAndSaves() throws Throwable {
		saved("a.mail", "a.chat", "a.maps");
		PrefsHelper.getPrefs(app).edit().putBoolean("edit2", true).commit();
		start();
		swipe();
		DragSortListView editor = (DragSortListView) ctl.\u0106.getListView();
		assertSame(editor, ctl.\u0203.getChildAt(1));
		// Moving row 2 to row 0 gives a.maps, a.mail, a.chat; removing row 1 then leaves a.maps
		// and a.chat, the order checked after the close.
		editor.moveItem(2, 0);
		idle(0);
		editor.getChildAt(1).findViewById(android.R.id.button3).performClick();
		// A full second passes before the back key, so the removal has run by the time the panel
		// closes.
		idle(1000);
		panel().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(500);
		assertTrue(panel().hidden);
		assertEquals(2, app.getSharedPreferences("settings_items", 0).getInt("numitems", 0));
		assertEquals("a.maps", savedPackage(0));
		assertEquals("a.chat", savedPackage(1));
	}

	@Test
	public void aCustomIconIsSavedAndShown() throws Throwable {
		saved("a.mail");
		// With tuto set, the editor starts no tutorial, so the next recorded activity is the icon
		// request. The tutorial test below covers the case without it.
		PrefsHelper.getPrefs(app).edit().putBoolean("edit2", true).putBoolean("tuto", true).commit();
		start();
		swipe();
		idle(0);
		// button2 on the first editor row asks for a custom icon, and the panel is expected to
		// hide while the chooser is shown.
		ctl.\u0106.getListView().getChildAt(0).findViewById(android.R.id.button2).performClick();
		idle(500);
		assertTrue(panel().hidden);
		ShortcutActivity host = Robolectric.buildActivity(ShortcutActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
		// Three options in dark text on the light dialog; the crop picker: open while the panel runs.
		ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
		assertEquals(3, options.getCount());
		// A luminance under 0.5 means dark text.
		assertTrue(Color.luminance(((TextView) options.getAdapter().getView(0, null, options)).getCurrentTextColor()) < 0.5f);
		// Option 2 is the crop picker; its result is delivered by hand below.
		options.performItemClick(null, 2, 2);
		Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		red.eraseColor(Color.RED);
		// Feeds the picker's result back to the host, with the 8 by 8 red bitmap in the data
		// extra.
		shadowOf(host).receiveResult(shadowOf(host).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", red));
		forward();
		// The icon is stored as a string in the item's own preferences, and the panel is shown
		// again afterwards.
		assertNotNull(app.getSharedPreferences("item_0", 0).getString("cust_icon", null));
		assertFalse(panel().hidden);
		idle(0);
		ImageView icon = (ImageView) ctl.\u0106.getListView().getChildAt(0).findViewById(android.R.id.icon);
		// Every pixel of the source is red, so pixel (1,1) shows that the displayed icon came from
		// it.
		assertEquals(Color.RED, ((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(1, 1));
	}

	@Test
	public void aRemovedAppShowsAsMissing() throws Throwable {
		saved("a.mail");
		start();
		shadowOf(app.getPackageManager()).removePackage("a.mail");
		app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, android.net.Uri.parse("package:a.mail")));
		// The loop below polls up to 1000 times, 5 ms apart, and stops once the row's icon is a
		// BitmapDrawable, the form the missing-app icon takes.
		Drawable icon = null;
		// The app list answers from its own thread.
		for (int i = 0; i < 1000 && !(icon instanceof BitmapDrawable); i++) {
			Thread.sleep(5);
			idle(0);
			icon = ((ImageView) list().getChildAt(0).findViewById(android.R.id.icon)).getDrawable();
		}
		Bitmap missing = ((BitmapDrawable) icon).getBitmap();
		// The centre pixel is compared with the colour the missing-app icon is expected to paint.
		assertEquals(0xFFF44336, missing.getPixel(missing.getWidth() / 2, missing.getHeight() / 2));
	}

	/** Adds toggle n as the toggles page does (through ShortcutActivity) and taps it in the panel. */
	void toggle(int n) {
		// The service is started only on the first call, so several toggles share one panel.
		if (ctl == null)
			start();
		// tglg n picks the toggle; the add reaches Light only through the forward() that follows.
		Robolectric.buildActivity(ShortcutActivity.class, new Intent(ACTION + "ADD_ITEM").putExtra("tglg", n)).setup();
		forward();
		// The newest item sits just before the trailing "+" item, hence count minus 2; its tap is
		// replayed as well.
		list().getChildAt(list().getChildCount() - 2).performClick();
		forward();
	}

	@Test
	public void wifiAndBluetoothSwitch() {
		WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
		// Both states are read first, so the test holds whatever the default states are.
		boolean wifiOn = wifi.isWifiEnabled(), bluetoothOn = BluetoothAdapter.getDefaultAdapter().isEnabled();
		toggle(2);
		assertEquals(!wifiOn, wifi.isWifiEnabled());
		toggle(4);
		assertEquals(!bluetoothOn, BluetoothAdapter.getDefaultAdapter().isEnabled());
	}

	@Test
	public void mobileDataAndGpsOpenTheirSettings() {
		toggle(3);
		// Toggle 3 and toggle 5 are expected to open system settings screens instead of switching
		// anything themselves.
		assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		toggle(5);
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
	}

	@Test
	public void soundStepsTheRinger() {
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
		// The first tap takes the ringer from normal to vibrate; a second tap on item 0, the same
		// toggle, takes it to silent.
		toggle(6);
		assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
		list().getChildAt(0).performClick();
		forward();
		assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
	}

	@Test
	public void brightnessStepsAtOnceAndIsStoredOrAsksForTheGrant() {
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 100);
		toggle(7);
		// Starting from 100, the first tap sets both the window brightness, 191/255, and the
		// system setting, 191.
		assertEquals(191 / 255f, panel().getPanelLayoutParams().screenBrightness, 0.001);
		assertEquals(191, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
		// Without the write-settings grant, as at target 25 until the user gives it.
		shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS,
				android.os.Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
		// With the grant refused, the second tap opens the write-settings screen for this package
		// and leaves 191 in place.
		list().getChildAt(0).performClick();
		forward();
		Intent grant = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, grant.getAction());
		assertEquals("package:" + app.getPackageName(), grant.getDataString());
		assertEquals(191, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0));
	}

	@Test
	public void flashlightTurnsTheTorchOnAndOff() {
		CameraManager camera = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
		// A camera with id 0 gives the torch something to switch.
		shadowOf(camera).addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
		toggle(8);
		assertTrue(shadowOf(camera).getTorchMode("0"));
		list().getChildAt(0).performClick();
		forward();
		assertFalse(shadowOf(camera).getTorchMode("0"));
	}

	@Test
	public void musicTogglesSendMediaKeys() {
		for (int n = 9; n <= 12; n++)
			toggle(n);
		List<KeyEvent> keys = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getDispatchedMediaKeyEvents();
		// Each tap dispatches two key events, so four taps give 8. The first event of each pair is
		// at 0, 2, 4 and 6, and index 7 is the second event of the next-track pair.
		assertEquals(8, keys.size());
		assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY, keys.get(0).getKeyCode());
		assertEquals(KeyEvent.KEYCODE_MEDIA_PAUSE, keys.get(2).getKeyCode());
		assertEquals(KeyEvent.KEYCODE_MEDIA_PREVIOUS, keys.get(4).getKeyCode());
		assertEquals(KeyEvent.KEYCODE_MEDIA_NEXT, keys.get(7).getKeyCode());
	}

	@Test
	public void theAppDrawerListsAppsAndATapStartsOne() throws Exception {
		installed("a.mail");
		// Toggle 0 is tapped right after being added, which opens the pager whose first page lists
		// the apps.
		toggle(0);
		ListView apps = (ListView) ((AppPagerLayout) ctl.\u0203.getChildAt(1)).pager.getChildAt(0);
		for (int i = 0; i < 500 && apps.getCount() == 0; i++) {
			idle(0);
			Thread.sleep(5);
		}
		apps.performItemClick(null, 0, 0);
		assertEquals("a.mail", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
		idle(500);
		assertTrue(panel().hidden);
	}

	@Test
	public void recentAppsShowAndTheLastSwipedAwayClosesThem() {
		installed("a.mail");
		toggle(1);
		// With no running tasks, the first tap only shows the toast.
		assertEquals(app.getString(R.string.warning_no_recent), ShadowToast.getTextOfLatestToast());
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName("a.mail", "a.mail.Main");
		task.numRunning = 1;
		// A task with no running activity and no top activity is skipped while a home activity resolves.
		IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(installed("a.home").getComponentName(), home);
		ActivityManager.RunningTaskInfo topless = new ActivityManager.RunningTaskInfo();
		// The topless task comes first, so it is skipped before a.mail's entry is reached.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(new ArrayList<>(List.of(topless, task)));
		list().getChildAt(0).performClick();
		forward();
		DragSortListView recents = (DragSortListView) ctl.\u0203.getChildAt(1).findViewById(android.R.id.list);
		// Only a.mail's task is listed.
		assertEquals(1, recents.getCount());
		recents.removeItem(0);
		// After the last entry is removed and a second has passed, the second slot is expected to
		// hold the list again.
		idle(1000);
		assertSame(ctl.\u0104, ctl.\u0203.getChildAt(1));
	}

	@Test
	public void theSwipeAreaDialogPulsesTheHandle() {
		// Frames only as the clock moves: the pulse never ends.
		ShadowChoreographer.setPaused(true);
		start();
		ActivityController<ShortcutActivity> dialog = Robolectric.buildActivity(ShortcutActivity.class,
				new Intent(ACTION + "REQUEST_SWIPE_AREA_DIALOG")).setup();
		forward();
		// The first child of the handle window carries the pulse animation.
		View overlay = ((ViewGroup) windows().get(0)).getChildAt(0);
		assertNotNull(overlay.getAnimation());
		// With the panel on, Light stays; with it off, the demo's end stops Light.
		PrefsHelper.getPrefs(app).edit().putBoolean("pref_enable_gl", true).commit();
		// Pausing the dialog ends the demo; the resulting request reaches Light only through
		// forward().
		dialog.pause();
		forward();
		assertNull(overlay.getAnimation());
		assertFalse(shadowOf(service.get()).isStoppedBySelf());
		PrefsHelper.getPrefs(app).edit().putBoolean("pref_enable_gl", false).commit();
		// Resumed and paused again with the panel flag off, the demo's end is expected to stop
		// Light this time.
		dialog.resume();
		forward();
		dialog.pause();
		forward();
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void theEditorComesWithItsTutorialUntilItIsTurnedOff() {
		PrefsHelper.getPrefs(app).edit().putBoolean("edit2", true).commit();
		start();
		swipe();
		assertSame(ctl.\u0106.getListView(), ctl.\u0203.getChildAt(1));
		// The editor's first opening starts the tutorial activity.
		Intent tutorial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ACTION + "REQUEST_TUTORIAL", tutorial.getAction());
		Robolectric.buildActivity(ShortcutActivity.class, tutorial).setup();
		AlertDialog pages = (AlertDialog) ShadowDialog.getLatestDialog();
		// Positive, positive, the button1 found in the view, then positive: the clicks the test
		// expects to walk the pages and turn the tutorial off.
		pages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		pages.findViewById(android.R.id.button1).performClick();
		pages.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		panel().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle(500);
		swipe();
		assertFalse(panel().hidden);
		// Reopened, the panel starts no activity, so the tutorial is not shown again.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void freeAppsHidesThePanelAndOpensTheOffers() {
		start();
		swipe();
		((ViewGroup) ctl.\u0203.getChildAt(0)).getChildAt(1).performClick();
		// Child 1 of the first child is the free-apps entry, which is expected to start
		// InterstitialActivity and then hide the panel.
		assertEquals(InterstitialActivity.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		idle(500);
		assertTrue(panel().hidden);
	}

	// The service can be started by the item it is to add, before the saved items are loaded.
	@Test
	public void anItemAddedWhileTheSavedOnesLoadKeepsThem() throws Throwable {
		// The model's tasks on their own threads, as on a device.
		ShadowPausedAsyncTask.reset();
		saved("a.mail");
		// The service's very first intent is the add of a.chat, which arrives before a.mail has
		// been loaded.
		start(new Intent(ACTION + "ADD_ITEM").putExtra("act", installed("a.chat")));
		// Polls until item 1 has been written, now with the tasks on real threads.
		for (int i = 0; i < 500 && savedPackage(1) == null; i++) {
			idle(0);
			Thread.sleep(5);
		}
		assertEquals(2, app.getSharedPreferences("settings_items", 0).getInt("numitems", 0));
		assertEquals("a.mail", savedPackage(0));
		assertEquals("a.chat", savedPackage(1));
		// One added while a save walks the items is parked, then shown and saved on the UI thread.
		ReflectionHelpers.setField(ReflectionHelpers.getField(ctl, "model"), "saving", true);
		// The saving field of the delegate's model was just set by reflection, so this add finds a
		// save in progress.
		send(new Intent(ACTION + "ADD_ITEM").putExtra("act", installed("a.news")));
		for (int i = 0; i < 500 && savedPackage(2) == null; i++) {
			idle(0);
			Thread.sleep(5);
		}
		assertEquals(3, app.getSharedPreferences("settings_items", 0).getInt("numitems", 0));
		swipe();
		// a.news is at index 2, after a.mail and a.chat, with the "+" item after it.
		assertEquals("a.news", ((TextView) list().getChildAt(2).findViewById(android.R.id.text1)).getText());
	}
}
