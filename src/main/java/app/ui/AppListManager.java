/*
 * Keeps an in-memory map of launcher-visible activities keyed by LaunchItem, plus sets of package
 * names that are loaded or pending. Loading, reloading and removal run as Runnables on one
 * single-thread executor, so they execute one at a time in submission order. Completion runnables
 * are posted to a Handler built on the main looper. ensureLoaded starts the initial load, which
 * fills the map and package sets, then sets the loaded flag and fires LoadCallbacks under the
 * loadCallbacks lock; runWhenLoaded either posts at once or registers. Many framework calls go
 * through reflection, with class and method names produced by decodeString.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppListManager {

	/**
	 * Read by the outer decodeString; single entries are also passed as arguments to decodeString
	 * calls, so changing any byte alters both the decoded text and the arguments of other calls.
	 */
	private static final byte[] encodedData = { 81, -48, 36, -22, -7, 23, -19, -49, 64, -9, 15, -5, -55, 38, 37, -5, 2,
			-11, 3, 12, -5, 6, -14, 15, 9, -46, 39, 8, -13, 11, 8, -49, 36, 19, -9, 15, -11, 13, -9, -2, 16, 15, -8,
			16, -1, -4, -3, -52, 55, 14, 1, 8, -13, 11, 8, -68, 29, 39, 8, -13, 11, 8, 15, -8, 16, -1, -4, -3, -52, 55,
			14, 1, 8, -13, 11, 8, -68, 68, -1, -61, 36, 19, 4, 10, -8, 8, 0, -22, 22, 15, -11, 8, 0, 15, 15, -8, 16,
			-1, -4, -3, -52, 67, 6, -67, 28, 27, 15, -8, 10, -5, 15, 15, -8, 16, -1, -4, -3, -52, 61, 7, 8, -13, 11, 8,
			-68, 53, 4, 19, -9, 8, 1, -62, 33, -10, 10, 7 };
	private static int seed = 99;

	public AppListManager(Context context, PackageManager packageManager) throws Throwable {
		this.context = context;
		this.packageManager = packageManager;
		// A Handler bound to the main looper runs posted runnables on the main thread, so
		// completion tasks from the executor thread land there.
		Looper looper = Looper.getMainLooper();
		Handler mainHandler;
		try {
			Object args[] = { looper };
			byte len = encodedData[86];
			// Instantiates the class named by the decoded string through its Looper constructor
			// and casts the result to Handler.
			mainHandler = (Handler) Class.forName(decodeString(len, len | 17, encodedData[86]))
					.getDeclaredConstructor(Looper.class).newInstance(args);
		} catch (Throwable e) {
			// Throws the cause of the caught exception, which for an InvocationTargetException is
			// the exception raised inside the invoked constructor.
			throw e.getCause();
		}
		this.handler = mainHandler;
	}

	public PackageListener listener;
	private Context context;
	private PackageManager packageManager;
	private HashMap<String, ComponentName> componentCache = new HashMap<String, ComponentName>();

	/**
	 * Concurrent because the executor thread writes it while getActivities callers may read it
	 * from other threads; InitialLoadTask replaces the whole map rather than filling it.
	 */
	private ConcurrentHashMap<LaunchItem, ActivityInfo> activityInfos = new ConcurrentHashMap<LaunchItem, ActivityInfo>();
	private CopyOnWriteArraySet<String> loadedPackages = new CopyOnWriteArraySet<String>();

	/**
	 * Set only by InitialLoadTask, and only while it holds the loadCallbacks lock.
	 */
	private AtomicBoolean loaded = new AtomicBoolean(false);
	private CallbackRegistry<LoadCallback> loadCallbacks = new CallbackRegistry<LoadCallback>();
	private CallbackRegistry<PackageChangeListener> changeListeners = new CallbackRegistry<PackageChangeListener>();
	private Handler handler;
	/**
	 * One worker thread: a removal submitted after a load for the same package runs after that
	 * load finishes.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Packages on external storage that had no launcher activity during the initial load; a later
	 * load or removal of the package takes it out.
	 */
	private CopyOnWriteArraySet<String> pendingPackages = new CopyOnWriteArraySet<String>();

	class PackageRemoveTask implements Runnable {
		private static final byte[] encodedData = { 90, -29, -60, 35, 7, -23, 19, 49, -64, 9, -15, 5, 55, -38, -37, 5,
				-2, 11, -3, -12, 5, -15, 8, -16, 1, 4, 3, 52, -67, -6, 67, -28, -27, -15, 8, -10, 5, -15 };
		private static int seed = 84;

		// Decodes a string from this task's obfuscated byte table.
		private static String decodeString(int ofs, int len, int adv) {
			adv = adv * 9 + 97;
			int i = 0;
			// Output length is 18 - 2 * len bytes, so for example len 3 gives 12 bytes; ofs and
			// adv are rescaled the same way before the loop.
			len = 18 - len * 2;
			ofs = ofs * 17 + 4;
			byte[] data = encodedData;
			byte[] msgBytes = new byte[len];
			if (data == null) {
				int prev = ofs;
				ofs++;
				adv = prev + -adv - 2;
			}
			while (true) {
				// Each output byte is the running value; the next value subtracts the next table
				// byte and 2. new String(bytes, 0) maps each byte to a char with high byte zero.
				msgBytes[i++] = (byte) adv;
				if (i == len) {
					return new String(msgBytes, 0);
				}
				byte b = data[ofs];
				ofs++;
				adv = adv + -b - 2;
			}
		}

		/**
		 * Throws any Throwable unchanged from run(), which cannot declare checked exceptions; the
		 * cast is erased, and the throw-rethrow form tells the compiler the statement never
		 * completes normally.
		 */
		private <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
			throw (T) exception;
		}

		String packageName;
		final AppListManager manager = AppListManager.this;

		public PackageRemoveTask(String pkg) {
			packageName = pkg;
		}

		final void queueRemove() {
			PackageRemovedCallback callback = new PackageRemovedCallback(this);
			changeListeners.forEach(callback);
		}

		@Override
		public void run() {
			try {
				// Entries are removed before the completion runnable is posted, so code on the
				// main thread already sees the updated map and sets.
				removePackageEntries(packageName);
				Handler handler = AppListManager.this.handler;
				RemoveCompleteTask runnable = new RemoveCompleteTask(this);
				try {
					Object args[] = { runnable };
					byte ofs = encodedData[24];
					int len = ofs - 1;
					// Resolves the handler class by decoded name, looks up post with a decoded
					// parameter type, and invokes it on the main handler; the boolean result is
					// unboxed and discarded.
					Class<?> handlerClass = Class.forName(decodeString(ofs, len, len));
					int typeOfs = encodedData[24] - 1;
					Method method = handlerClass.getMethod("post",
							Class.forName(decodeString(typeOfs, typeOfs, encodedData[24])));
					((Boolean) method.invoke(handler, args)).booleanValue();
				} catch (Throwable e) {
					throw e.getCause();
				}
			} catch (Throwable exception) {
				throw rethrow(exception);
			}
		}
	}

	class PackageReloadTask implements Runnable {
		private static final byte[] encodedData = { 125, -122, -121, -90, -7, 23, -19, -49, 64, -9, 15, -5, -55, 38,
				37, -5, 2, -11, 3, 12, -5, 6, -14, 15, 9, -46, 39, 8, -13, 11, 8, -49, 36, 19, -9, 15, -11, 13, -9, -2,
				16, 15, -8, 16, -1, -4, -3, -52, 55, 14, 1, 8, -13, 11, 8, -68, 29, 39, 8, -13, 11, 8, 15, -8, 16, -1,
				-4, -3, -52, 55, 14, 1, 8, -13, 11, 8, -68, 68, -1, -61, 36, 19, 4, 10, -8, 8, 0, -22, 22, 15, -11, 8,
				0, 15, 15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 28, 27, 15, -8, 10, -5, 15 };
		private static int seed = 58;

		// Decodes a string from this task's obfuscated byte table.
		private static String decodeString(int len, int ofs, int adv) {
			// Output length is 33 - len; ofs becomes 94 - ofs and the start value 113 - adv, and
			// each step adds the table byte and subtracts 2.
			len = 33 - len;
			int i = 0;
			ofs = 94 - ofs;
			byte[] data = encodedData;
			adv = 113 - adv;
			byte[] msgBytes = new byte[len];
			int last = len - 1;
			if (data == null) {
				adv = last + ofs++ - 2;
			}
			while (true) {
				msgBytes[i] = (byte) adv;
				if (i == last) {
					return new String(msgBytes, 0);
				}
				i++;
				byte b = data[ofs];
				ofs++;
				adv = adv + b - 2;
			}
		}

		private <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
			throw (T) exception;
		}

		String packageName;
		final AppListManager manager = AppListManager.this;

		public PackageReloadTask(String packageName) {
			this.packageName = packageName;
		}

		final void queueReload() {
			PackageReloadedCallback callback = new PackageReloadedCallback(this);
			changeListeners.forEach(callback);
		}

		@Override
		public void run() {
			try {
				// A fresh launcher intent is narrowed to this one package by setPackage before
				// querying.
				Intent intent = buildLauncherIntent();
				String packageName = this.packageName;
				Object packageIntent;
				try {
					Object args[] = { packageName };
					Method method = Class.forName(decodeString(encodedData[29], seed - 5, encodedData[40]))
							.getMethod("setPackage", String.class);
					packageIntent = method.invoke(intent, args);
				} catch (Throwable e) {
					throw e.getCause();
				}
				PackageManager packageManager = AppListManager.this.packageManager;
				List resolveInfos;
				try {
					Object args[] = { packageIntent, 0 };
					byte len = encodedData[86];
					Method method = Class.forName(decodeString(len, len | 32, encodedData[40])).getMethod(
							decodeString(encodedData[19], 73, encodedData[86]),
							Class.forName(decodeString(encodedData[29], seed - 5, encodedData[40])), int.class);
					resolveInfos = (List) method.invoke(packageManager, args);
				} catch (Throwable e) {
					throw e.getCause();
				}

				// Old entries are dropped before the fresh ones are added, so activities the
				// package no longer exposes disappear instead of lingering.
				removePackageEntries(PackageReloadTask.this.packageName);
				addResolvedActivities(resolveInfos, PackageReloadTask.this.packageName);
				Handler handler = AppListManager.this.handler;
				ReloadCompleteTask onComplete = new ReloadCompleteTask(this);
				try {
					Object args[] = { onComplete };
					Method method = Class.forName(decodeString(encodedData[10], encodedData[86], encodedData[40]))
							.getMethod("post",
									Class.forName(decodeString(encodedData[10], -encodedData[3], -encodedData[4])));

					((Boolean) method.invoke(handler, args)).booleanValue();
				} catch (Throwable e) {
					throw e.getCause();
				}

			} catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
	}

	/**
	 * Keys equal to existing LaunchItems overwrite their ActivityInfo; afterwards the package
	 * moves from pending to loaded.
	 */
	private void addResolvedActivities(List<ResolveInfo> resolveInfos, String packageName) throws Throwable {
		for (ResolveInfo info : resolveInfos) {
			LaunchItem launchItem = new LaunchItem(context, info);
			activityInfos.put(launchItem, info.activityInfo);
		}
		pendingPackages.remove(packageName);
		loadedPackages.add(packageName);
	}

	/**
	 * Builds a new HashMap from the launcher-intent query, skipping results without activityInfo,
	 * since the map is later copied into a ConcurrentHashMap, which rejects null values.
	 */
	private HashMap<LaunchItem, ActivityInfo> queryLauncherActivities() {
		try {
			Intent intent = buildLauncherIntent();
			PackageManager manager = packageManager;
			List<ResolveInfo> activities;
			try {
				Object args[] = { intent, 0 };
				Class<?> managerClass = Class.forName(decodeString(encodedData[10], -encodedData[7], encodedData[86]));
				String methodName = decodeString(encodedData[18], 90, encodedData[40]);
				byte len = encodedData[82];
				Method method = managerClass.getMethod(methodName,
						Class.forName(decodeString(len, len | 66, encodedData[86])), int.class);
				activities = (List<ResolveInfo>) method.invoke(manager, args);
			} catch (Throwable e) {
				throw e.getCause();
			}
			// Presized to the number of query results.
			HashMap<LaunchItem, ActivityInfo> info = new HashMap<LaunchItem, ActivityInfo>(activities.size());
			for (ResolveInfo resolveInfo : activities) {
				if (resolveInfo.activityInfo != null) {
					LaunchItem item = new LaunchItem(context, resolveInfo);
					info.put(item, resolveInfo.activityInfo);
				}
			}
			return info;
		} catch (Throwable exception) {
			throw rethrow(exception);
		}
	}

	// Packages installed on external storage are collected into unavailablePackages instead.
	private HashSet<String> queryInstalledPackages(List<String> unavailablePackages) {
		try {
			PackageManager pm = packageManager;
			List<ApplicationInfo> packages;
			try {
				Object args[] = { PackageManager.GET_UNINSTALLED_PACKAGES };
				Method method = Class.forName(decodeString(encodedData[10], -encodedData[7], encodedData[86]))
						.getMethod("getInstalledApplications", int.class);
				packages = (List<ApplicationInfo>) method.invoke(pm, args);
			} catch (Throwable e) {
				throw e.getCause();
			}
			HashSet<String> installedPackages = new HashSet<String>(packages.size());
			for (ApplicationInfo pkg : packages) {
				if (!pkg.enabled) {
					continue;
				}
				File pkgFile = new File(pkg.sourceDir);
				if ((pkg.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
					unavailablePackages.add(pkg.packageName);
				} else {
					if (pkgFile.exists()) {
						installedPackages.add(pkg.packageName);
					}
				}
			}
			return installedPackages;
		} catch (Throwable exception) {
			throw rethrow(exception);
		}
	}

	/**
	 * Builds a new intent on each call, so callers such as the package tasks can narrow it with
	 * setPackage without affecting one another.
	 */
	private Intent buildLauncherIntent() throws Throwable {
		Intent intent;

		try {
			byte len = encodedData[82];
			intent = (Intent) Class.forName(decodeString(len, len | 66, encodedData[86]))
					.getDeclaredConstructor((Class<?>[]) null).newInstance((Object[]) null);
		} catch (Throwable exception) {
			throw exception.getCause();
		}
		byte actionLen = encodedData[27];
		byte actionOfs = encodedData[86];
		// Action string comes from decodeString; the category is a literal.
		String action = decodeString(actionLen, actionOfs, actionOfs);
		try {
			Object args[] = { action };
			byte len = encodedData[82];
			Method method = Class.forName(decodeString(len, len | 66, encodedData[86])).getMethod("setAction",
					String.class);
			method.invoke(intent, args);
		} catch (Throwable e) {
			throw e.getCause();
		}
		String category = "android.intent.category.LAUNCHER";
		try {
			Object args[] = { category };
			byte len = encodedData[82];
			Method method = Class.forName(decodeString(len, len | 66, encodedData[86])).getMethod("addCategory",
					String.class);
			method.invoke(intent, args);
			return intent;
		} catch (Throwable e) {
			throw e.getCause();
		}
	}

	/**
	 * Queued on the executor; a second ensureLoaded before the first load sets the flag queues
	 * another InitialLoadTask, which runs afterwards and rebuilds the map again.
	 */
	private void startInitialLoad() {
		InitialLoadTask loadTask = new InitialLoadTask();
		executor.execute(loadTask);
	}

	public void registerChangeListener(PackageChangeListener listener, Handler handler) {
		changeListeners.add(listener, handler);
	}

	/**
	 * When already loaded, the callback is posted right away, so handler must be non-null there.
	 * Before loading it is registered and fired by the initial load. The check and the
	 * registration hold loadCallbacks' lock, which the load holds while it sets the flag and fires.
	 */
	public void runWhenLoaded(LoadCallback callback, Handler handler) throws Throwable {
		synchronized (loadCallbacks) {
			if (loaded.get()) {
				DelayedCallback runnable = new DelayedCallback(this, callback);
				try {
					Object args[] = { runnable };
					byte len = encodedData[86];
					// Posts to the caller's handler, not the main handler held by this object.
					Class<?> handlerClass = Class.forName(decodeString(len, len | 17, encodedData[86]));
					byte typeLen = encodedData[86];
					Method method = handlerClass.getMethod("post",
							Class.forName(decodeString(typeLen, typeLen | 107, encodedData[24])));
					((Boolean) method.invoke(handler, args)).booleanValue();
				} catch (Throwable e) {
					throw e.getCause();
				}
			} else
				loadCallbacks.add(callback, handler);
		}
	}

	/**
	 * Unlike PackageReloadTask it removes nothing first, so existing entries of the package stay
	 * and only matching keys are overwritten.
	 */
	class PackageLoadTask implements Runnable {
		private static final byte[] encodedData = { 15, 80, -99, 8, -7, 23, -19, -49, 64, -9, 15, -5, -55, 38, 37, -5,
				2, -11, 3, 12, -5, 6, -14, 15, 9, -46, 39, 8, -13, 11, 8, -49, 36, 19, -9, 15, -11, 13, -9, -2, 16, 15,
				-8, 16, -1, -4, -3, -52, 55, 14, 1, 8, -13, 11, 8, -68, 29, 39, 8, -13, 11, 8, 15, -8, 16, -1, -4, -3,
				-52, 55, 14, 1, 8, -13, 11, 8, -68, 68, -1, -61, 36, 19, 4, 10, -8, 8, 0, -22, 22, 15, -11, 8, 0, 15,
				15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 28, 27, 15, -8, 10, -5, 15 };
		private static int seed = 99;

		// Decodes a string from this task's obfuscated byte table.
		private static String decodeString(int adv, int len, int ofs) {
			len = 33 - len;
			byte[] data = encodedData;
			int i = 0;
			adv = 113 - adv;
			// ofs is incremented before each read, so the first table byte read is at 94 - ofs;
			// output length is 33 - len.
			ofs = 93 - ofs;
			byte[] msgBytes = new byte[len];
			int last = len - 1;
			if (data == null) {
				adv = adv + ofs - 2;
			}
			while (true) {
				ofs++;
				msgBytes[i] = (byte) adv;
				if (i++ == last) {
					return new String(msgBytes, 0);
				}
				adv = adv + data[ofs] - 2;
			}
		}

		private <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
			throw (T) exception;
		}

		String packageName;
		final AppListManager manager = AppListManager.this;

		public PackageLoadTask(String packageName) {
			this.packageName = packageName;
		}

		final void queueLoad() {
			PackageAddedCallback task = new PackageAddedCallback(this);
			changeListeners.forEach(task);
		}

		@Override
		public void run() {
			try {
				Intent intent = buildLauncherIntent();
				String packageName = PackageLoadTask.this.packageName;
				Object packageIntent;
				try {
					Object args[] = { packageName };
					Method method = Class.forName(decodeString(encodedData[40], encodedData[29], 53))
							.getMethod("setPackage", String.class);
					packageIntent = method.invoke(intent, args);
				} catch (Throwable e) {
					throw e.getCause();
				}
				PackageManager packageManager = AppListManager.this.packageManager;
				List resolveInfos;
				try {
					Object args[] = { packageIntent, 0 };
					byte d4 = encodedData[40];
					byte d1 = encodedData[86];
					Method method = Class.forName(decodeString(d4, d1, d1 | 32)).getMethod(
							decodeString(encodedData[86], encodedData[19], 73),
							Class.forName(decodeString(encodedData[40], encodedData[29], 53)), int.class);
					resolveInfos = (List) method.invoke(packageManager, args);
				} catch (Throwable e) {
					throw e.getCause();
				}

				// Also moves the package from pending to loaded.
				addResolvedActivities(resolveInfos, PackageLoadTask.this.packageName);
				Handler handler = AppListManager.this.handler;
				PostActionRunnable onComplete = new PostActionRunnable(this);
				try {
					Object args[] = { onComplete };
					Method method = Class.forName(decodeString(encodedData[40], encodedData[0], encodedData[86]))
							.getMethod("post", Class.forName(decodeString(-encodedData[4], encodedData[0], 90)));

					((Boolean) method.invoke(handler, args)).booleanValue();
				} catch (Throwable e) {
					throw e.getCause();
				}

			} catch (Throwable throwable) {
				throw rethrow(throwable);
			}
		}
	}

	public interface PackageListener {
		void onPackageChanged(String pkg);
	}

	public interface LoadCallback {
		void onLoaded();
	}

	public Collection<ActivityInfo> getActivities() {
		// The view tracks later puts and removals on the current map, but after InitialLoadTask
		// replaces the map, a view taken earlier keeps showing the old one.
		return Collections.unmodifiableCollection(activityInfos.values());
	}

	class InitialLoadTask implements Runnable {
		private InitialLoadTask() {
		}

		/**
		 * Matching ignores case and skips activities with a null packageName; it scans every entry
		 * without stopping at the first match.
		 */
		private boolean containsPackage(String packageName, Collection<ActivityInfo> activityInfos) {
			boolean result = false;
			for (ActivityInfo activityInfo : activityInfos) {
				if (activityInfo.packageName != null && activityInfo.packageName.equalsIgnoreCase(packageName)) {
					result = true;
				}
			}
			return result;
		}

		private void notifyLoaded() {
			InitialLoadFinished loadFinished = new InitialLoadFinished(this);
			loadCallbacks.forEach(loadFinished);
		}

		@Override
		public void run() {
			List<String> unavailablePackages = new ArrayList<String>();
			HashSet<String> installedPackages = queryInstalledPackages(unavailablePackages);
			HashMap<LaunchItem, ActivityInfo> launcherActivities = queryLauncherActivities();
			HashSet<String> filteredUnavailablePackages = new HashSet<String>();
			// Externally stored packages count as loaded only if they already have a launcher activity.
			for (String unavailablePackage : unavailablePackages) {
				if (containsPackage(unavailablePackage, launcherActivities.values())) {
					installedPackages.add(unavailablePackage);
				} else {
					filteredUnavailablePackages.add(unavailablePackage);
				}
			}
			// Map and package sets are filled before the flag is set, so callbacks fired below see
			// complete data.
			loadedPackages.addAll(installedPackages);
			activityInfos = new ConcurrentHashMap<LaunchItem, ActivityInfo>(launcherActivities);
			pendingPackages.addAll(filteredUnavailablePackages);
			// Taking the lock that runWhenLoaded holds means a callback is either registered
			// before this block and fired here, or registered after and posted directly, never
			// both or neither.
			synchronized (loadCallbacks) {
				loaded.set(true);
				notifyLoaded();
				// Cleared after firing so each registered callback runs once; later runWhenLoaded
				// calls take the posting branch.
				loadCallbacks.clear();
			}
		}
	}

	public void ensureLoaded() {
		if (!loaded.get()) {
			startInitialLoad();
		}
	}

	public void loadPackage(String packageName) {
		executor.execute(new PackageLoadTask(packageName));
	}

	public void reloadPackage(String packageName) {
		executor.execute(new PackageReloadTask(packageName));
	}

	/**
	 * Matching keys are collected first and removed in a second pass; the comparison is exact and
	 * case-sensitive, unlike containsPackage.
	 */
	private void removeActivitiesForPackage(String packageName) {
		ArrayList<LaunchItem> activities = new ArrayList<LaunchItem>();
		for (LaunchItem item : activityInfos.keySet()) {
			if (packageName.equals(item.packageName)) {
				activities.add(item);
			}
		}
		for (LaunchItem launchItem : activities) {
			activityInfos.remove(launchItem);
		}
	}

	private void removePackageEntries(String packageName) {
		removeActivitiesForPackage(packageName);
		loadedPackages.remove(packageName);
		pendingPackages.remove(packageName);
	}

	public void removePackage(String packageName) {
		PackageRemoveTask task = new PackageRemoveTask(packageName);
		executor.execute(task);
	}

	public void removeChangeListener(PackageChangeListener listener) {
		changeListeners.remove(listener);
	}

	public void removeLoadCallback(LoadCallback callback) {
		loadCallbacks.remove(callback);
	}

	// Decodes a string from the obfuscated byte table.
	private static String decodeString(int len, int ofs, int adv) {
		// Output length is len + 18, for example len 2 gives 20 bytes; the first table byte read
		// is at 111 - ofs.
		len += 18;
		ofs = 110 - ofs;
		int i = 0;
		adv += 97;
		byte[] data = encodedData;
		byte[] msgBytes = new byte[len];
		int last = len - 1;
		if (data == null) {
			adv = adv + ofs - 2;
		}
		while (true) {
			ofs++;
			msgBytes[i] = (byte) adv;
			if (i == last) {
				return new String(msgBytes, 0);
			}
			i++;
			adv = adv + data[ofs] - 2;
		}
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
		throw (T) exception;
	}
}
