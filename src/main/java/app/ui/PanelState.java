/*
 * Shows a draggable list of recent apps. The constructor inflates recent_apps_view, gets
 * Resources, PackageManager and ActivityManager from the context, and wires a DragSortListView
 * with a DragSortController. loadRecentTasks stores an index and starts LoadRecentTasksTask. That
 * task fills parallel lists of tasks, icons, labels and intents off the UI thread, then installs a
 * new adapter and passes the index to the host. Tapping a row launches its intent and, when the
 * autoclose preference is on, invokes a host method. Checked exceptions from reflective calls are
 * rethrown undeclared through sneakyThrow.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.mobeta.android.dslv.DragSortController;
import com.quaterio.ray.R;

import java.util.ArrayList;
import java.util.List;

public class PanelState implements AdapterView.OnItemClickListener {
	// Seed: 210
	private static final byte[] encodedBytes = {2, 104, 94, 10, -6, -23, 28,
			-25, -10, -16, 2, -14, -6, 16, -28, -21, 5, -14, -6, -21, -21, 2,
			-22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -35, -45,
			-14, 7, -17, -14, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14,
			7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4, -9, 11, -25, -10,
			43, -42, -25, 3, -21, 5, -19, -13};

	private static int seed = 210;

	/**
	 * The host receives selectedIndex after a non-empty load and a second reflective call after a
	 * launch with autoclose on.
	 */
	private final EdgeHandleView.PanelController host;
	private Context context;
	ActivityManager activityManager;
	/**
	 * runningTasks, icons, labels and intents are parallel lists, where index i of each describes
	 * the same row; LoadRecentTasksTask swaps in new lists rather than editing these.
	 */
	ArrayList<ActivityManager.RunningTaskInfo> runningTasks;
	ArrayList<Drawable> icons;
	ArrayList<String> labels;
	ArrayList<Intent> intents;
	RelativeLayout rootView;

	private DisplayMetrics metrics;
	private PackageManager packageManager;

	DragSortListView listView;
	final ProgressBar progressBar;

	/**
	 * The adapter is backed by runningTasks, so it is rebuilt whenever that list reference is
	 * replaced.
	 */
	AppAdapter<ActivityManager.RunningTaskInfo> adapter;
	private Resources resources;
	private DragSortListView.RemoveListener removeListener = new PanelRemoveListener(this);
	// Index handed to the host once the recent tasks are loaded
	int selectedIndex = -1;

	/**
	 * The adapter's own items only decide the row count; each row's icon and label come from the
	 * outer icons and labels lists at the same position.
	 */
	class AppAdapter<T> extends ArrayAdapter<T> {
		final Context context;

		public AppAdapter(Context context, int resource, int textViewResourceId, List<T> objects) {
			super(context, resource, textViewResourceId, objects);

			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView;

			// A recycled convertView is reused; otherwise a row is inflated with no parent.
			if (row == null) {
				row = LayoutInflater.from(context).inflate(R.layout.additem_interface_item, null);
			}

			ImageView imageView = (ImageView) row.findViewById(android.R.id.icon);
			TextView textView = (TextView) row.findViewById(android.R.id.text1);
			int count = PanelState.this.adapter.getCount();
			// Icon and label are read only when the current adapter count equals the sizes of
			// runningTasks, icons and labels; if they disagree, the row is drawn blank rather than
			// indexing lists that may be shorter or out of step.
			if (count == runningTasks.size() && count == icons.size() && count == labels.size()) {
				imageView.setImageDrawable(PanelState.this.icons.get(position));
				textView.setText(PanelState.this.labels.get(position));
			} else {
				imageView.setImageDrawable(null);
				textView.setText("");
			}

			return row;
		}
	}

	/**
	 * Loads up to 25 running tasks into its own lists on a worker thread, then publishes them to
	 * the outer fields. It must be created on the UI thread, because the constructor touches
	 * views.
	 */
	public class LoadRecentTasksTask extends AsyncTask<Void, Void, Void> {
		// Seed: 9
		private static final byte[] encodedBytes = {123, 120, -51, 24, 15, -8,
				16, -1, -4, -3, -52, 55, 14, 1, 8, -13, 11, 8, -68, 29, 39, 8,
				-13, 11, 8, -11, 14, -6, 15, -8, 16, -1, -4, -3, -52, 55, 14, 1,
				8, -13, 11, 8, -68, 68, -1, -61, 36, 19, 4, 10, -8, 8, 0, -22,
				22, 15, -11, 8, 0, 15, 15, -8, 16, -1, -4, -3, -52, 61, 7, 8,
				-13, 11, 8, -68, 53, 4, 19, -9, 8, 1, -62, 33, -10, 10, 7};

		private static int seed = 9;

		ArrayList<ActivityManager.RunningTaskInfo> runningTasks;
		ArrayList<Drawable> icons;
		ArrayList<String> labels;
		ArrayList<Intent> intents;

		public LoadRecentTasksTask() {
			// The list stays disabled and the progress bar stays visible until onPostExecute
			// re-enables and hides them.
			PanelState.this.listView.setEnabled(false);
			PanelState.this.showProgress();
		}

		/**
		 * Checks whether the component is the activity resolved for the home category.
		 */
		private boolean isLauncherActivity(ComponentName component, ActivityInfo activityInfo) throws Throwable {
			// With no ActivityInfo given, one is resolved reflectively: an intent is built from an
			// action string made by decodeString, the HOME category is added, and the intent is
			// resolved against packageManager.
			if (activityInfo == null) {
				String action = decodeString(encodedBytes[68], encodedBytes[13], encodedBytes[11] + 1);
				Object homeIntent;
				try {
					homeIntent = Class
							.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52]))
							.getDeclaredConstructor(String.class)
							.newInstance(action);
				} catch (Throwable e) {
					throw e.getCause();
				}

				try {
					homeIntent = Class.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52]))
							.getMethod("addCategory", String.class)
							.invoke(homeIntent, "android.intent.category.HOME");
				} catch (Throwable e) {
					throw e.getCause();
				}
				PackageManager manager = PanelState.this.packageManager;
				try {
					activityInfo = (ActivityInfo) Class
							.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52]))
							.getMethod("resolveActivityInfo",
									Class.forName(decodeString(encodedBytes[52], encodedBytes[13], encodedBytes[3])),
									int.class)
							.invoke(homeIntent, manager, 0);
				} catch (Throwable e) {
					throw e.getCause();
				}
			}

			// A match needs both the package and a String field of ActivityInfo, looked up by a
			// name from decodeString, to equal the component's package and class name; a null
			// resolution gives false.
			if (activityInfo != null && activityInfo.packageName.equals(component.getPackageName())) {
				if (((String) ActivityInfo.class
						.getField(decodeString(encodedBytes[19], encodedBytes[52], encodedBytes[52] | 0x15))
						.get(activityInfo))
						.equals(component.getClassName())) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Appends a label, icon and intent only when the task has running activities, is not the
		 * home activity and resolves to an activity with a non-empty label. It returns whether it
		 * appended, so doInBackground can drop the task and keep all four lists the same length.
		 */
		boolean addTask(int i, ActivityManager.RunningTaskInfo task) {
			try {
				boolean added = false;
				// A task with no top activity skips the home check and counts as not home.
				boolean home = task.topActivity != null && isLauncherActivity(task.topActivity, null);
				if (task.numRunning > 0 && !home) {
					Object intent;
					try {
						intent = Class.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52]))
								.getDeclaredConstructor().newInstance();
					} catch (Throwable e) {
						throw e.getCause();
					}

					// Without a top activity the new intent keeps no component.
					if (task.topActivity != null) {
						try {
							Class.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52]))
									.getMethod("setComponent", ComponentName.class)
									.invoke(intent, task.topActivity);
						} catch (Throwable e) {
							throw e.getCause();
						}
					}

					int flags;
					try {
						flags = ((Integer) Class.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52]))
								.getMethod("getFlags").invoke(intent)).intValue();
					} catch (Throwable e) {
						throw e.getCause();
					}
					// Clears FLAG_ACTIVITY_RESET_TASK_IF_NEEDED and sets FLAG_ACTIVITY_NEW_TASK. For
					// example, a fresh intent with flags 0 becomes 0x10000000.
					int newFlags = flags & ~Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
							| Intent.FLAG_ACTIVITY_NEW_TASK;
					try {
						Class.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52]))
								.getMethod("setFlags", Integer.TYPE)
								.invoke(intent, newFlags);
					} catch (Throwable e) {
						throw e.getCause();
					}

					try {
						PackageManager manager = PanelState.this.packageManager;
						ResolveInfo resolveInfo;
						try {
							resolveInfo = (ResolveInfo) Class
									.forName(decodeString(encodedBytes[52], encodedBytes[13], encodedBytes[3]))
									.getMethod("resolveActivity",
											Class.forName(decodeString(encodedBytes[16], encodedBytes[13], encodedBytes[52])),
											int.class)
									.invoke(manager, intent, 0);
						} catch (Throwable e) {
							throw e.getCause();
						}
						if (resolveInfo != null) {
							ActivityInfo info = resolveInfo.activityInfo;
							String label = info.loadLabel(PanelState.this.packageManager).toString();
							Drawable icon = info.loadIcon(PanelState.this.packageManager);
							// The three lists are appended together only after the label check
							// passes, so a rejected task leaves them unchanged.
							if (label != null && label.length() > 0) {
								added = true;
								this.labels.add(label);
								if (icon == null) {
									// A null icon falls back to missing_app so every row has a
									// drawable.
									icon = PanelState.this.resources.getDrawable(R.drawable.missing_app);
								}
								this.icons.add(icon);
								this.intents.add((Intent) intent);
							}
						}
					} catch (Exception e) {
						// Before this call each list holds exactly i entries, so a size of i+1
						// means this call already appended at index i. That entry is removed to
						// keep the lists aligned.
						added = false;
						if (this.icons.size() == i + 1) {
							this.icons.remove(i);
						}
						if (this.labels.size() == i + 1) {
							this.labels.remove(i);
						}
						if (this.intents.size() == i + 1) {
							this.intents.remove(i);
						}
					}
				}
				return added;
			} catch (Throwable t) {
				// Checked throwables from the reflective calls leave undeclared through
				// sneakyThrow.
				throw sneakyThrow(t);
			}
		}

		@Override
		protected Void doInBackground(Void... param) {
			// New lists on every run mean a reload never appends to data from a previous load.
			this.icons = new ArrayList<Drawable>();
			this.labels = new ArrayList<String>();
			this.intents = new ArrayList<Intent>();
			// The result is copied into an ArrayList so rejected tasks can be removed in place; at
			// most 25 tasks are requested.
			this.runningTasks = new ArrayList<ActivityManager.RunningTaskInfo>(PanelState.this.activityManager
					.getRunningTasks(25));
			int totalTasks = this.runningTasks.size();
			for (int i = 0; i < totalTasks; i++) {
				// A rejected task is removed and i steps back, so the task that shifted into slot
				// i is checked next. For example, with 3 tasks where task 1 fails, i visits 0, 1
				// and then 1 again for the former task 2, leaving 2 tasks aligned with the other
				// lists.
				if (!addTask(i, this.runningTasks.get(i))) {
					this.runningTasks.remove(i);
					totalTasks = this.runningTasks.size();
					i--;
				}
			}
			// let it be accessible to the outer class
			PanelState.this.runningTasks = this.runningTasks;
			// Replacing the outer references, instead of refilling the old lists, leaves the
			// current adapter on the previous runningTasks list until onPostExecute builds a new
			// one.
			PanelState.this.icons = this.icons;
			PanelState.this.labels = this.labels;
			PanelState.this.intents = this.intents;

			return null;
		}

		// Invoked by the Android runtime on the UI thread after the background
		// computation finishes.
		@Override
		protected void onPostExecute(Void result) {
			try {
				PanelState.this.listView.setEnabled(true);
				// A new adapter over the new runningTasks list makes the row count match the
				// freshly loaded icons and labels.
				PanelState.this.adapter = new AppAdapter<ActivityManager.RunningTaskInfo>(
						PanelState.this.context, R.layout.additem_interface_item,
						android.R.id.text1, PanelState.this.runningTasks);
				PanelState.this.listView.setAdapter(PanelState.this.adapter);
				PanelState.this.hideProgress();

				// With at least one task, the host gets selectedIndex through a reflective call;
				// an empty result shows the warning_no_recent toast instead.
				if (PanelState.this.runningTasks.size() > 0) {
					// hand the selected index to the host through reflection
					try {
						ReflectionHelper.forName("o.\u30e6").getMethod("\u0104", int.class)
								.invoke(PanelState.this.host, PanelState.this.selectedIndex);
					} catch (Throwable e) {
						throw e.getCause();
					}
				} else {
					Toast.makeText(PanelState.this.context, R.string.warning_no_recent, Toast.LENGTH_SHORT).show();
				}
			} catch (Throwable t) {
				throw sneakyThrow(t);
			}
		}

		/**
		 * Rebuilds a string of 33 - initialValue bytes from this class's encodedBytes. It starts
		 * at 110 - decValue*13 and adds each source byte minus 2, reading from index increment+4
		 * on.
		 */
		private static String decodeString(int initialValue, int decValue, int increment) {
			byte[] source = LoadRecentTasksTask.encodedBytes;
			int i = 0;
			int j = increment + 4;
			int a = 110 - decValue * 13;
			int length = 33 - initialValue;
			byte[] decodedChars = new byte[length];
			int last = length - 1;
			if (source == null) {
				a = j + a - 2;
				j++;
			}
			while (true) {
				decodedChars[i] = (byte) a;
				if (i == last) {
					return new String(decodedChars, 0);
				}
				i++;
				a = a + source[j] - 2;
				j++;
			}
		}
	}

	public PanelState(Context context, EdgeHandleView.PanelController host, DisplayMetrics metrics)
			throws Throwable {
		this.host = host;
		this.context = context;
		// Resources, PackageManager and the activity service are all fetched by reflective calls
		// on a context class named by decodeString.
		try {
			this.resources = (Resources) Class
					.forName(decodeString(encodedBytes[3], -encodedBytes[22], encodedBytes[70]))
					.getMethod("getResources").invoke(context);
		} catch (Throwable e) {
			throw e.getCause();
		}
		try {
			this.packageManager = (PackageManager) Class
					.forName(decodeString(encodedBytes[3], -encodedBytes[22], encodedBytes[70]))
					.getMethod(decodeString(-encodedBytes[62], 59, encodedBytes[0])).invoke(context);
		} catch (Throwable e) {
			throw e.getCause();
		}
		Object service;
		try {
			service = Class.forName(decodeString(encodedBytes[3], -encodedBytes[22], encodedBytes[70])).getMethod(
					"getSystemService", String.class).invoke(context, Context.ACTIVITY_SERVICE);
		} catch (Throwable e) {
			throw e.getCause();
		}
		this.activityManager = (ActivityManager) service;

		// Empty parallel lists and an adapter over them let the list be shown before the first
		// load finishes.
		this.runningTasks = new ArrayList<ActivityManager.RunningTaskInfo>();
		this.icons = new ArrayList<Drawable>();
		this.labels = new ArrayList<String>();
		this.intents = new ArrayList<Intent>();
		this.adapter = new AppAdapter<ActivityManager.RunningTaskInfo>(context,
				R.layout.additem_interface_item, android.R.id.text1, this.runningTasks);
		// The root view is inflated with no parent, so its own layout params take effect only once
		// it is added to a container.
		this.rootView = (RelativeLayout) LayoutInflater.from(context)
				.inflate(R.layout.recent_apps_view, null);

		this.listView = (DragSortListView) this.rootView
				.findViewById(android.R.id.list);
		this.progressBar = (ProgressBar) this.rootView
				.findViewById(android.R.id.progress);
		this.listView.setAdapter(this.adapter);
		this.listView.setRemoveListener(this.removeListener);
		// One controller serves as both float view manager and touch listener. button1 is the drag
		// handle and button2 the fling handle; a drag starts on touch down, and a fling removes
		// the row through removeListener.
		DragSortController controller = new DragSortController(this.listView);

		controller.setFlingHandleId(android.R.id.button2);
		controller.setSortEnabled(true);
		controller.setRemoveEnabled(true);
		controller.setDragInitMode(DragSortController.ON_DOWN);
		controller.setRemoveMode(DragSortController.FLING_REMOVE);
		controller.setDragHandleId(android.R.id.button1);
		this.listView.setFloatViewManager(controller);
		this.listView.setOnTouchListener(controller);
		this.listView.setDragEnabled(true);
		this.metrics = metrics;
		this.listView.setAnimationCacheEnabled(true);
		this.listView.setAlwaysDrawnWithCacheEnabled(true);
		this.listView.setVerticalScrollBarEnabled(false);
		this.listView.setOnItemClickListener(this);

		applyBackground(this.context);
		// Below API level 8 reordering is switched off again, while fling removal stays on.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			controller.setSortEnabled(false);
		}
	}

	private void showProgress() {
		this.progressBar.setVisibility(ProgressBar.VISIBLE);
	}

	private void hideProgress() {
		this.progressBar.setVisibility(ProgressBar.GONE);
	}

	/**
	 * Static accessor for the private host field.
	 */
	static EdgeHandleView.PanelController getController(PanelState state) {
		return state.host;
	}

	public RelativeLayout getRootView() {
		return this.rootView;
	}

	/**
	 * The width is half of heightPixels in landscape and half of widthPixels otherwise; for
	 * example, metrics of 1080 by 1920 give 540 in portrait. The height fills the parent, the
	 * panel aligns to the side named by "pos", and it sits above freeapps_button, which must be a
	 * sibling in the same RelativeLayout.
	 */
	public RelativeLayout.LayoutParams createLayoutParams() throws Throwable {
		SharedPreferences preferences;
		try {
			preferences = (SharedPreferences) Class
					.forName(decodeString(encodedBytes[3], -encodedBytes[22], encodedBytes[70]))
					.getMethod("getSharedPreferences", String.class, int.class)
					.invoke(context, "com.quaterio.ray" + "_preferences", Context.MODE_PRIVATE);
		} catch (Throwable e) {
			throw e.getCause();
		}
		boolean left = preferences.getString("pos", "0").equals("0");
		Resources res;
		try {
			res = (Resources) Class.forName(decodeString(encodedBytes[3], -encodedBytes[22], encodedBytes[70]))
					.getMethod("getResources").invoke(context);
		} catch (Throwable e) {
			throw e.getCause();
		}
		int width;
		if (res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			width = this.metrics.heightPixels / 2;
		} else {
			width = this.metrics.widthPixels / 2;
		}

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				width, RelativeLayout.LayoutParams.FILL_PARENT);

		layoutParams.addRule(left ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutParams.addRule(RelativeLayout.ABOVE, R.id.freeapps_button);

		return layoutParams;
	}

	public void loadRecentTasks(int selectedIndex) {
		// Each call starts a new LoadRecentTasksTask, and AsyncTask.execute must be called on the
		// UI thread.
		this.selectedIndex = selectedIndex;

		applyBackground(this.context);
		new LoadRecentTasksTask().execute();
	}

	public void applyBackground(Context context) {
		// The opaque color 0xFF404040 makes BackgroundHelper give the second layer alpha 255. The
		// transparent cache color hint stops the list painting a solid color over that background
		// while scrolling.
		this.listView.setBackgroundDrawable(BackgroundHelper.getBackgroundDrawable(context, 0xFF404040));
		this.listView.setCacheColorHint(Color.TRANSPARENT);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// The position indexes intents directly, which relies on intents matching the
			// adapter's row order.
			Intent intent = this.intents.get(position);

			boolean launchDone = false;
			// FLAG_ACTIVITY_NEW_TASK is added and the intent is passed to a context method named
			// by decodeString. Any Exception from either step shows warning_app_not_found and
			// skips the autoclose step.
			try {
				try {
					Class.forName(decodeString(-encodedBytes[63], encodedBytes[67], encodedBytes[70]))
							.getMethod("addFlags", int.class)
							.invoke(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					Class.forName(decodeString(encodedBytes[3], -encodedBytes[22], encodedBytes[70]))
							.getMethod(decodeString(0, 0, 0),
									Class.forName(decodeString(-encodedBytes[63], encodedBytes[67], encodedBytes[70])))
							.invoke(this.context, intent);
					// This is reached only after the reflective launch call has returned normally.
					launchDone = true;
				} catch (Throwable e) {
					throw e.getCause();
				}
			} catch (Exception e) {
				Toast.makeText(this.context, R.string.warning_app_not_found, Toast.LENGTH_SHORT).show();
			}

			if (launchDone) {
				SharedPreferences prefs;
				try {
					prefs = (SharedPreferences) Class
							.forName(decodeString(encodedBytes[3], -encodedBytes[22], encodedBytes[70]))
							.getMethod("getSharedPreferences", String.class, int.class)
							.invoke(this.context, "com.quaterio.ray" + "_preferences", Context.MODE_PRIVATE);
				} catch (Throwable e) {
					throw e.getCause();
				}
				// autoclose defaults to true, so an unset preference still triggers the host call.
				boolean preferenceAutoclose = prefs.getBoolean("autoclose", true);
				if (preferenceAutoclose) {
					// invoke the host callback through reflection
					try {
						ReflectionHelper.forName("o.\u30e6").getMethod("\u0105").invoke(this.host);
					} catch (Throwable e) {
						throw e.getCause();
					}
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rebuilds a string of initialValue + 13 bytes. It starts at 115 - increment*6 and subtracts
	 * each source byte plus 8, reading encodedBytes from index 63 - decValue on.
	 */
	private static String decodeString(int initialValue, int decValue, int increment) {
		byte[] source = encodedBytes;
		int a = 115 - increment * 6;
		int length = initialValue + 13;
		int j = 63 - decValue;
		int i = 0;
		byte[] decodedChars = new byte[length];
		int last = length - 1;
		if (source == null) {
			a = last + -j - 8;
			j++;
		}
		while (true) {
			decodedChars[i] = (byte) a;
			if (i++ == last) {
				return new String(decodedChars, 0);
			}
			a = a + -source[j] - 8;
			j++;
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
