package o;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaterio.ray.R;
import com.quaterio.ray.RayApplication;

import java.util.ArrayList;

import app.ui.AppListManager;
import app.ui.AppPagerLayout;
import app.ui.EdgeHandleView;
import app.ui.FloatingPanel;
import app.ui.FolderItem;
import app.ui.AppPagerAdapter;
import app.ui.FreeAppsButton;
import app.ui.HideTarget;
import app.ui.IconPackLoader;
import app.ui.LaunchItem;
import app.ui.PanelBuilder;
import app.ui.PanelItem;
import app.ui.PanelModel;
import app.ui.PanelRebuildTask;
import app.ui.PanelScrollView;
import app.ui.PanelState;
import app.ui.PrefsHelper;
import app.ui.RecentItemLayout;
import app.ui.ShortcutActivity;
import app.ui.ShortcutItem;
import app.ui.SidePanel;
import app.ui.SizeHelper;

/**
 * The panel controller that Light drives by reflection. It adds the edge handle and side panel
 * windows, shows the item list, a folder, the editor, the add pager, the app drawer or the recent
 * apps inside the panel, and carries out the start-command actions, the toggles included.
 */
public class \u30e6 implements EdgeHandleView.PanelController, SidePanel.PanelListener, HideTarget,
		SharedPreferences.OnSharedPreferenceChangeListener, ComponentCallbacks, AppListManager.PackageListener
{
	/** The running controller; the settings side asks whether there is one. */
	private static \u30e6 running;

	public Context \u9ded;
	/** While true, the open panel takes every touch. Nothing sets it; hiding clears it. */
	public boolean \u5ec5;
	public RecentItemLayout \u0203;
	public PanelScrollView \u0104;
	public FloatingPanel \u0106;
	public SidePanel \u02ee\u0348;

	private WindowManager windowManager;
	private DisplayMetrics metrics;
	private PackageManager packageManager;
	private SharedPreferences prefs;
	private EdgeHandleView handle;
	private FreeAppsButton freeApps;
	/** One holder serves the top level and the folders: a list is attached to it when shown. */
	private LinearLayout holder;
	private IconPackLoader loader;
	private PanelModel model;
	private PanelState recents;
	/** What the panel shows above the free apps button, and the folder of the item list. */
	private View content;
	private int folder = -1;
	private boolean torch;
	/** Changes that came before the saved items were loaded: a save then would lose those items. */
	private boolean loaded;
	private final ArrayList<Intent> waiting = new ArrayList<Intent>();

	public \u30e6(Context context)
	{
		\u9ded = context;
	}

	/** Builds the windows and views in the order their constructors need. */
	public void \u6aef() throws Throwable
	{
		windowManager = (WindowManager) \u9ded.getSystemService(Context.WINDOW_SERVICE);
		metrics = \u9ded.getResources().getDisplayMetrics();
		packageManager = \u9ded.getPackageManager();
		prefs = PrefsHelper.getPrefs(\u9ded);
		handle = new EdgeHandleView(\u9ded, this, windowManager, metrics);
		windowManager.addView(handle, handle.getWindowParams());
		\u02ee\u0348 = new SidePanel(this, this, windowManager, metrics);
		windowManager.addView(\u02ee\u0348, \u02ee\u0348.getPanelLayoutParams());
		\u0203 = new RecentItemLayout(\u9ded);
		\u02ee\u0348.addView(\u0203, \u0203.getItemLayoutParams());
		freeApps = new FreeAppsButton(this, \u9ded, metrics);
		holder = new LinearLayout(\u9ded);
		holder.setOrientation(LinearLayout.VERTICAL);
		\u0104 = new PanelScrollView(\u9ded, metrics);
		\u0104.addView(holder);
		loader = new IconPackLoader(\u9ded, packageManager);
		model = new PanelModel(this, packageManager, loader, holder, holder);
		\u0106 = new FloatingPanel(\u9ded, this, metrics, model, model.items, model.itemViews, holder, \u02ee\u0348);
		recents = new PanelState(\u9ded, this, metrics);
		// The labels have no preferences: shown, dark, 12 sp.
		model.titleVisible = true;
		model.titleColor = Color.BLACK;
		model.titleSize = 12;
		onSharedPreferenceChanged(prefs, null);
		prefs.registerOnSharedPreferenceChangeListener(this);
		\u9ded.registerComponentCallbacks(this);
		((RayApplication) \u9ded.getApplicationContext()).getPackageMonitor().listener = this;
		running = this;
	}

	public int \u9ded(Intent intent, int flags, int startId) throws Throwable
	{
		// The intent is null when the system restarts the sticky service.
		String action = intent == null || intent.getAction() == null ? ""
				: intent.getAction().replace("com.quaterio.ray.ACTION_", "");
		int parentId = intent == null ? -1 : intent.getIntExtra("parentid", -1);
		ContentResolver resolver = \u9ded.getContentResolver();
		AudioManager audio = (AudioManager) \u9ded.getSystemService(Context.AUDIO_SERVICE);
		if (!loaded && (action.equals("ADD_ITEM") || action.equals("REQUEST_RENAME_FOLDER") || action.equals("CUSTOM_ICON")))
		{
			waiting.add(intent);
			return Service.START_STICKY;
		}
		switch (action)
		{
		case "GL_START":
			handle.show();
			break;
		case "GL_STOP":
			((Service) \u9ded).stopSelf();
			break;
		case "START_DEMO":
		case "STOP_DEMO":
			handle.setDemo(action.equals("START_DEMO"));
			// The demo may have started Light while the panel is off.
			if (action.equals("STOP_DEMO") && !prefs.getBoolean("pref_enable_gl", PrefsHelper.defaultGlEnabled))
				((Service) \u9ded).stopSelf();
			break;
		case "UPDATE_PANEL_EDIT":
			model.refreshViews(-1);
			for (int i = 0; i < model.folderViews.size(); i++)
				model.refreshViews(model.folderViews.keyAt(i));
			break;
		case "REQUEST_ADD_ITEM":
		case "TOGGLE_APPDRAWER":
			AppPagerLayout pager = new AppPagerLayout(this, metrics,
					new AppPagerAdapter(\u9ded, this, parentId, action.equals("REQUEST_ADD_ITEM")));
			setContent(pager, pager.buildLayoutParams());
			slideIn();
			break;
		case "ADD_ITEM":
			PanelItem item;
			if (intent.getBooleanExtra("fld", false))
				item = new FolderItem(\u9ded, loader, null, intent.getStringExtra("fldn"));
			else if (intent.hasExtra("act"))
				item = new LaunchItem(\u9ded, (ActivityInfo) intent.getParcelableExtra("act"));
			else
				item = new ShortcutItem((Intent) intent.getParcelableExtra("shr"));
			model.addItem(item, parentId, 0);
			changed(parentId);
			open(parentId);
			break;
		case "ADD_FOLDER_PROXY":
			// A service shows no dialog: ShortcutActivity asks for the name and sends ADD_ITEM back.
			\u9ded.startActivity(new Intent("com.quaterio.ray.ACTION_ADD_ITEM").setClass(\u9ded, ShortcutActivity.class)
					.putExtra("fld", true).putExtra("parentid", parentId).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			\u0105();
			break;
		case "REQUEST_RENAME_FOLDER":
			int id = intent.getIntExtra("id", -1);
			String name = intent.getStringExtra("fldn");
			FolderItem renamed = (FolderItem) model.items.get(id);
			renamed.setLabel(name);
			renamed.saveLabel(\u9ded, id, parentId);
			model.itemViews.get(id).title.setText(name);
			open(parentId);
			break;
		case "OPEN_FOLDER":
			open(intent.getIntExtra("id", -1));
			break;
		case "CUSTOM_ICON":
			// The item has its icon already.
			changed(parentId);
			open(parentId);
			break;
		case "TOGGLE_RECENTAPPS":
			recents.loadRecentTasks(parentId);
			break;
		case "TOGGLE_WIFI":
			WifiManager wifi = (WifiManager) \u9ded.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			wifi.setWifiEnabled(!wifi.isWifiEnabled());
			break;
		case "TOGGLE_BLUETOOTH":
			BluetoothAdapter bluetooth = BluetoothAdapter.getDefaultAdapter();
			if (bluetooth != null && bluetooth.isEnabled())
				bluetooth.disable();
			else if (bluetooth != null)
				bluetooth.enable();
			break;
		case "TOGGLE_MOBILEDATA":
		case "TOGGLE_GPS":
			// An app cannot switch these itself: the system screen where the user does.
			\u9ded.startActivity(new Intent(action.equals("TOGGLE_GPS") ? Settings.ACTION_LOCATION_SOURCE_SETTINGS
					: Settings.ACTION_DATA_ROAMING_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			\u0105();
			break;
		case "TOGGLE_SOUND":
			// Normal, vibrate, silent; silent needs Do Not Disturb access, without it the step is normal.
			try
			{
				audio.setRingerMode((audio.getRingerMode() + 2) % 3);
			} catch (SecurityException e)
			{
				audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			}
			break;
		case "TOGGLE_BRIGHTNESS":
			// Steps of 63, 127, 191, 255, shown at once by the panel's window and stored; without the
			// grant, the system screen where the user gives it.
			float shown = \u02ee\u0348.getPanelLayoutParams().screenBrightness;
			int level = shown < 0 ? Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 0)
					: Math.round(shown * 255);
			level = (level / 64 + 1) % 4 * 64 + 63;
			\u02ee\u0348.setBrightness(level / 255f);
			\u02ee\u0348.updateLayout();
			if (Settings.System.canWrite(\u9ded))
			{
				Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE,
						Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
				Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, level);
			} else
			{
				\u9ded.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
						Uri.parse("package:" + \u9ded.getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				\u0105();
			}
			break;
		case "TOGGLE_FLASHLIGHT":
			CameraManager camera = (CameraManager) \u9ded.getSystemService(Context.CAMERA_SERVICE);
			camera.setTorchMode(camera.getCameraIdList()[0], torch = !torch);
			break;
		case "TOGGLE_PLAYMUSIC":
		case "TOGGLE_PAUSEMUSIC":
		case "TOGGLE_MPREV":
		case "TOGGLE_MNEXT":
			int key = action.equals("TOGGLE_PLAYMUSIC") ? KeyEvent.KEYCODE_MEDIA_PLAY
					: action.equals("TOGGLE_PAUSEMUSIC") ? KeyEvent.KEYCODE_MEDIA_PAUSE
					: action.equals("TOGGLE_MPREV") ? KeyEvent.KEYCODE_MEDIA_PREVIOUS : KeyEvent.KEYCODE_MEDIA_NEXT;
			audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
			audio.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
			break;
		}
		return Service.START_STICKY;
	}

	public void \u0118()
	{
		running = null;
		((RayApplication) \u9ded.getApplicationContext()).getPackageMonitor().listener = null;
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		\u9ded.unregisterComponentCallbacks(this);
		\u02ee\u0348.pause();
		windowManager.removeView(handle);
		windowManager.removeView(\u02ee\u0348);
	}

	/** BACK leaves a folder, the editor of a folder, the pager or the recent apps, else closes. */
	public boolean \u9ded(View view, KeyEvent event) throws Throwable
	{
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK)
			return false;
		if (event.getAction() == KeyEvent.ACTION_UP && (content != \u0104 || folder != -1))
			open(-1);
		else if (event.getAction() == KeyEvent.ACTION_UP)
			hide();
		return true;
	}

	/** Closes the panel after a launch, or before an activity comes up. */
	public void \u0105()
	{
		hide();
	}

	public void \u0107()
	{
		\u5ec5 = false;
	}

	/** The recent apps are loaded and there is at least one. */
	public void \u0104(int parentId) throws Throwable
	{
		setContent(recents.getRootView(), recents.createLayoutParams());
		slideIn();
	}

	/** The model has built the item views (again): the labels' settings go to the new ones. */
	public void \u0119()
	{
		model.applyTitleVisibility();
		model.applyColors();
		model.applyTitleSize();
		model.applySideMargin();
		if (!loaded)
			// Once the model is ready, after this call.
			\u02ee\u0348.post(new Runnable()
			{
				@Override
				public void run()
				{
					loaded = true;
					try
					{
						for (Intent intent : waiting)
							\u9ded(intent, 0, 0);
					} catch (Throwable t)
					{
						throw rethrow(t);
					}
				}
			});
	}

	/** The editor found the group empty: the (empty) item list replaces it once it is built. */
	public void \u02ee\u0348(final int group)
	{
		\u02ee\u0348.post(new Runnable()
		{
			@Override
			public void run()
			{
				list(group);
			}
		});
	}

	/** Back from the add pager to the panel or folder the item goes to. */
	public void \u02ee\u034d(int parentId)
	{
		open(parentId);
	}

	/** The last recent app was swiped away. */
	public void \ub765()
	{
		open(-1);
	}

	/** The swipe on the handle; the editor comes up with its tutorial until "tuto" is checked. */
	@Override
	public void show()
	{
		if (!\u02ee\u0348.hidden)
			return;
		open(-1);
		if (prefs.getBoolean("edit2", false) && !prefs.getBoolean("tuto", false))
			\u9ded.startActivity(new Intent("com.quaterio.ray.ACTION_REQUEST_TUTORIAL")
					.setClass(\u9ded, ShortcutActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	@Override
	public void hide()
	{
		if (\u02ee\u0348.hidden)
			return;
		if (prefs.getInt("anim", 250) > 0)
			\u02ee\u0348.slideOut(\u0203);
		else
			\u02ee\u0348.hideView(\u0203);
	}

	@Override
	public void hide(int mode)
	{
		hide();
	}

	/** A touch outside the panel. */
	@Override
	public void onDismiss(ViewGroup v)
	{
		hide();
	}

	/** The panel has closed: the handle comes back, and an edit in progress is saved. */
	@Override
	public void onVisibilityChanged(View v, int index)
	{
		handle.show();
		list(-1);
	}

	/** The appearance settings, pushed through the views' setters. */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences p, String key)
	{
		try
		{
			boolean left = p.getString("pos", "0").equals("0");
			int width = p.getInt("p_width", 78);
			int color = p.getInt("bgcolor", 0xDFBFBFBF);
			handle.setLeftSide(left);
			handle.setTopSide(p.getString("v_pos", "0").equals("0"));
			handle.setSize(p.getInt("width", 12), p.getInt("height", 65));
			handle.setSensitivity(p.getInt("sensitivity", 1));
			handle.updateLayout();
			\u02ee\u0348.setLeftSide(left);
			\u02ee\u0348.setAnimDuration(p.getInt("anim", 250));
			\u02ee\u0348.updateLayout();
			\u0104.setWidth(\u9ded, width);
			\u0104.applyBackground(\u9ded, color);
			\u0106.setWidth(width);
			\u0106.applyBackground(\u9ded, color);
			freeApps.applyColor(\u9ded, color);
			// The icons keep a seventh of the panel's width free on each side.
			model.sideMargin = SizeHelper.dpToPxFromMetrics(metrics, width);
			if (\u02ee\u0348.hidden)
				list(-1);
			if ("icnp_p".equals(key))
				model.onPackageChanged(p.getString(key, ""));
			else if ("fico".equals(key))
				model.finishLoad(false);
		} catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/** An app was installed, changed or removed: the icons are loaded again, a removed app's as missing. */
	@Override
	public void onPackageChanged(String pkg)
	{
		model.onPackageChanged(prefs.getString("icnp_p", ""));
	}

	/** A rotation: the sizes are worked out again from the new metrics. */
	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
		onSharedPreferenceChanged(prefs, null);
	}

	@Override
	public void onLowMemory()
	{
	}

	/** Whether the panel runs: the picture pickers of the icon dialog need it. */
	public static boolean \u9ded()
	{
		return running != null;
	}

	public static void \u9ded(Context context, int resId)
	{
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	/** The pro offer: its store listing. Nothing is bought or unlocked here. */
	public static void \u9ded(Context context)
	{
		try
		{
			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app.pro"))
					.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		} catch (ActivityNotFoundException e)
		{
			Toast.makeText(context, R.string.missing_play_store, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Saves the list (addItem does not) after a change in the panel (-1) or a folder. The folders'
	 * lists are built again after a change at the top level; a folder's icon shows its children, and
	 * is saved with them.
	 */
	private void changed(int parentId)
	{
		if (parentId != -1)
			model.itemViews.get(parentId).updateIcon(\u9ded, loader, packageManager);
		model.startSaveSettings(parentId != -1);
		if (parentId == -1)
			model.startApplyIcons();
	}

	/** The item list of the panel (-1) or of a folder, or their editor when "edit2" is on. */
	private void open(int group)
	{
		list(group);
		if (prefs.getBoolean("edit2", false))
			new PanelRebuildTask(this, group).run();
		slideIn();
	}

	private void list(int group)
	{
		try
		{
			setContent(\u0104, \u0104.buildLayoutParams());
			folder = group;
			if (group == -1)
				PanelBuilder.attachViews(model.itemViews, holder);
			else
				model.showFolder(group);
		} catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	/** Puts a view above the free apps button in place of the last one; leaving the editor saves it. */
	private void setContent(View view, RelativeLayout.LayoutParams params) throws Throwable
	{
		if (\u0106.getListView().getParent() != null)
			\u0106.commit();
		\u0203.removeAllViews();
		\u0203.addView(freeApps, freeApps.createButtonParams());
		content = view;
		\u0203.addItem(view, params);
	}

	private void slideIn()
	{
		try
		{
			handle.hide();
			if (\u02ee\u0348.hidden)
				\u02ee\u0348.slideIn(\u0203);
		} catch (Throwable t)
		{
			throw rethrow(t);
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
