/*
 * Loads an icon pack from another installed package and resolves activity icons against it.
 * startLoad clears the status flags and runs LoadTask. On a worker thread, the task resets the
 * shared pack state and fetches the package's Resources. In mode 0 it also parses the appfilter
 * XML into componentMap, the back, mask and upon drawables, and a scale factor. applyResult then
 * publishes the flags and notifies listeners on the UI thread. getIcon reads that shared state, so
 * it needs a finished load: componentMap stays null until a task has run.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import com.quaterio.ray.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class IconPackLoader {
	public interface LoadedListener {
		 void onLoaded(boolean success);
	}
	public interface IconListener{
		 void onIconLoaded(String iconPack, boolean success);
	}

	/**
	 * The outcome is held in task-local flags until applyResult copies them to the loader, so the
	 * background work never writes the loader's public flags itself.
	 */
	public class LoadTask extends AsyncTask<Void, Void, Void> {
		boolean successFlag;
		boolean loadedFlag;

		@Override
		protected Void doInBackground(Void... params) {
			try {
				this.loadedFlag = false;
				this.successFlag = false;

				// Clears everything the previous pack set, so a failed or empty load leaves no old
				// drawables or mappings behind.
				IconPackLoader.this.resources = null;
				IconPackLoader.this.componentMap = new HashMap<String, String>();
				IconPackLoader.this.iconBack = null;
				IconPackLoader.this.iconUpon = null;
				IconPackLoader.this.iconMask = null;
				IconPackLoader.this.scaleFactor = 1.0f;

				// Mode 0 loaded sets loaded and success true. Another mode or any failure sets
				// both false. No package name sets loaded false and success true.
				if (IconPackLoader.this.packageName != null
						&& IconPackLoader.this.packageName.length() > 0) {
					try {
						Resources packageResources;
						try {
							// Inside LoadTask, keyBytes and decodeKey resolve to the task's own
							// table and decoder, not the outer ones. The decoded string names the
							// class whose getResourcesForApplication is invoked on packageManager.
							byte nameKey = keyBytes[28];
							Class<?> cls = Class.forName(decodeKey(nameKey, nameKey, nameKey));
							Method mth = cls.getMethod("getResourcesForApplication", String.class);
							packageResources = (Resources) mth.invoke(IconPackLoader.this.packageManager, IconPackLoader.this.packageName);
						} catch (Throwable ex) {
							// Rethrows the invoked method's own exception, such as
							// NameNotFoundException for a package that isn't installed, so the
							// catch below reports failure.
							throw ex.getCause();
						}
						IconPackLoader.this.resources = packageResources;
						switch (IconPackLoader.this.loadMode) {
						case 0:
							IconPackLoader.this.loadAppFilter();
							this.loadedFlag = true;
							this.successFlag = true;
							break;
						default:
							this.loadedFlag = false;
							this.successFlag = false;
							break;
						}
					} catch (Exception ex) {
						// Any lookup or parse error drops the pack's resources, so getDrawableId
						// then returns 0 and other modes keep nothing.
						IconPackLoader.this.resources = null;
						this.loadedFlag = false;
						this.successFlag = false;
					}
				} else {
					this.loadedFlag = false;
					this.successFlag = true;
				}

				return null;
			} catch (Throwable undeclared) {
				throw rethrow(undeclared);
			}
		}
		@Override
		protected void onPostExecute(Void result) {
			applyResult(result);
		}

		/**
		 * Runs on the UI thread after the task. ready is set before any listener fires, and all
		 * three receive the same success flag.
		 */
		protected void applyResult(Void result) {
			IconPackLoader.this.loaded = this.loadedFlag;
			IconPackLoader.this.success = this.successFlag;
			IconPackLoader.this.ready = true;

			if (IconPackLoader.this.loadedListener != null) {
				IconPackLoader.this.loadedListener.onLoaded(IconPackLoader.this.success);
			}
			if (IconPackLoader.this.appliedListener != null) {
				IconPackLoader.this.appliedListener.onLoaded(IconPackLoader.this.success);
			}
			if (IconPackLoader.this.iconListener != null) {
				IconPackLoader.this.iconListener.onIconLoaded(
						IconPackLoader.this.packageName, IconPackLoader.this.success);
			}
		}

		private static int seed= 131;
		/**
		 * Byte table read only by the task's decodeKey below; each entry is a step between
		 * successive output chars.
		 */
		private static final byte[] keyBytes = new byte[] { 58, -17, 70, -65, -15, 8, -16, 1, 4, 3,
			52, -55, -14, -1, -8, 13, -11, -8, 68, -68, 1, 61, -36, -19, -4, -10, 8, -8, 0, 22,
			-22, -15, 11, -8, 0, -15, };
		/**
		 * Builds a string of size*2+33 chars. The first char is 97-star*2, and each later one is
		 * the previous minus 2 minus the table byte at a running index that starts at 4-middle*2.
		 */
		private static String decodeKey(int star, int size, int middle){
			int i = 4 - middle * 2;
			int j = size * 2 + 33;
			int k = 97 - star * 2;
			byte[] storeArray = keyBytes;
			int index = 0;
			byte[] workArray = new byte[j];
			int last = j - 1;

			if (storeArray == null) {
				i++;
				k = last + -k - 2;
			}
	
			while (true) {
				workArray[index] = (byte) k;
	
				if (index++ == last) {
					String workStr = new String(workArray, 0);
					return workStr;
				}
	
				byte step = storeArray[i];
				i++;
				k = k + -step - 2;
			}
		}
	}

	private static int seed = 49;
	/**
	 * Byte table read by the outer decodeKey, both for the ActivityInfo field name and for the
	 * class used to reach the app's own Resources.
	 */
	private static final byte[] keyBytes = new byte[] { 36, 4, -65, 8, 21, -2, 22, 5, 2, 3, -46, 61,
			20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, -5, 20, 0,};

	/**
	 * Written by startLoad and applyResult; ready stays false from startLoad until the task's
	 * results are published.
	 */
	public boolean loaded;
	public boolean success;
	public boolean ready;

	String packageName;
	int loadMode;
	Context context;
	PackageManager packageManager;
	Resources resources;
	/**
	 * Maps component strings from appfilter items to pack drawable names; HashMap accepts the null
	 * key or value that a missing attribute yields.
	 */
	HashMap<String, String> componentMap;
	Drawable iconMask;
	Drawable iconBack;
	Drawable iconUpon;
	float scaleFactor;
	/**
	 * Listeners are read when applyResult runs, so one set after startLoad still fires if it is
	 * set before the task finishes.
	 */
	LoadedListener loadedListener = null;
	LoadedListener appliedListener = null;
	IconListener iconListener = null;

	public IconPackLoader(Context context, PackageManager packageManager) {
		this.context = context;
		this.packageManager = packageManager;
		this.loaded = false;
		this.success = false;
		this.ready = false;
	}

	public void setLoadedListener(LoadedListener listener){
		this.loadedListener = listener;
	}

	public void setAppliedListener(LoadedListener listener){
		this.appliedListener = listener;
	}

	public void setIconListener(IconListener listener){
		this.iconListener = listener;
	}

	/**
	 * The flags clear synchronously, so ready reads false as soon as this returns; each call
	 * starts a new task that writes the same shared fields.
	 */
	public void startLoad(String packageName, int loadMode) {
		this.loaded = false;
		this.success = false;
		this.ready = false;
		this.packageName = packageName;

		this.loadMode = loadMode;
		new LoadTask().execute();
	}

	public Drawable getIcon(ActivityInfo info) {
		try {
			byte nameKey = keyBytes[28];
			// The key has the form ComponentInfo{package/field}, matching appfilter component
			// strings, where the field is a String of ActivityInfo named by decodeKey.
			String compKey = String.format("ComponentInfo{%s/%s}", info.packageName,
					ActivityInfo.class.getField(decodeKey(nameKey, nameKey, nameKey + 1)).get(info));
			Drawable iconDrawable;
			String existIcon = this.componentMap.get(compKey);
			int iconId;
			if (existIcon != null) {
				iconId = getDrawableId(existIcon);
				// A mapped drawable that the pack lacks falls back to the app's plain icon without
				// composing.
				if (iconId != 0) {
					iconDrawable = this.resources.getDrawable(iconId);
					if (iconDrawable == null) {
						iconDrawable = info.loadIcon(this.packageManager);
					}
				} else {
					iconDrawable = info.loadIcon(this.packageManager);
				}
			} else {
				String name = (String) ActivityInfo.class.getField(decodeKey(nameKey, nameKey, nameKey + 1)).get(info);
				// The same field value becomes a drawable name: 'a.B' tries the pack drawable
				// 'a_b'.
				name = name.replace('.', '_');
				name = name.toLowerCase();
				iconId = getDrawableId(name);
				if (iconId != 0) {
					iconDrawable = this.resources.getDrawable(iconId);
					if (iconDrawable == null) {
						iconDrawable = info.loadIcon(this.packageManager);
					}
				} else {
					Resources appResources;
					try {
						// Gets this app's own Resources by invoking getResources on context,
						// through a class named by decodeKey with arguments taken from the low
						// three bits of seed.
						int seed = IconPackLoader.seed & 0x7;
						String key = decodeKey(seed, seed, keyBytes[28]);
						Class<?> cls = Class.forName(key);
						Method mth = cls.getMethod("getResources");
						appResources = (Resources) mth.invoke(this.context);
					} catch (Throwable ex) {
						throw ex.getCause();
					}

					iconDrawable = info.loadIcon(this.packageManager);
					if (iconDrawable == null) {
						// An activity without an icon gets the missing_app placeholder before
						// composing.
						iconDrawable = appResources.getDrawable(R.drawable.missing_app);
					}
					Drawable empty = appResources.getDrawable(R.drawable.empty);

					// Only icons the pack neither maps nor names are composed, using the pack's
					// back, upon and mask drawables and its scale. Mapped icons are returned
					// exactly as the pack draws them.
					iconDrawable = IconComposer.compose(this.resources, empty, iconDrawable, this.iconBack, this.iconUpon, this.iconMask, this.scaleFactor);
				}
			}
			return iconDrawable;
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public void loadFromPrefs() {
		SharedPreferences prefs = PrefsHelper.getPrefs(context);
		// An empty package means no pack, which LoadTask reports as success without loading; the
		// mode defaults to 0, which parses the appfilter.
		String iconpack=prefs.getString("icnp_p", "");
		int icontype=prefs.getInt("icnp_t", 0);
		startLoad(iconpack, icontype);
	}

	/**
	 * Returns 0 when no pack resources are loaded, when the name is null or empty, or when the
	 * pack has no drawable by that name.
	 */
	private int getDrawableId(String name) {
		int id = 0;
		if (this.resources != null) {
			if ((name != null) && (name.length() > 0)) {
				id = this.resources.getIdentifier(name, "drawable", this.packageName);
			}
		}
		return id;
	}

	/**
	 * Reads either a raw stream, through a new namespace-aware UTF-8 pull parser, or an already
	 * open resource parser, then walks the children of the resources root.
	 */
	private void parseAppFilter(InputStream ins, XmlResourceParser parser) throws IOException, XmlPullParserException {
		XmlPullParser xmlParser;
		if (parser == null) {
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			parserFactory.setNamespaceAware(true);
			xmlParser = parserFactory.newPullParser();
			xmlParser.setInput(ins, "UTF-8");
		} else {
			parser.next();
			xmlParser = parser;
		}

		xmlParser.nextTag();
		// Any other root throws XmlPullParserException, which LoadTask turns into a failed load.
		xmlParser.require(XmlPullParser.START_TAG, null, "resources");
		// Every child element is consumed whole, so the first end tag met here
		// closes resources.
		while (xmlParser.next() != XmlPullParser.END_TAG) {
			if (xmlParser.getEventType() == XmlPullParser.START_TAG) {
				String tagName = xmlParser.getName();

				if (tagName.equals("item")) {
					xmlParser.require(XmlPullParser.START_TAG, null, "item");

					String component = xmlParser.getAttributeValue(null, "component");
					String drawable = xmlParser.getAttributeValue(null, "drawable");
					// A repeated component keeps the drawable of the last item. An item without a
					// drawable maps to null, so getIcon treats that component as unmapped.
					this.componentMap.put(component, drawable);

					// Items must be empty elements: a child element or non-whitespace text before
					// the end tag makes require throw.
					xmlParser.nextTag();
					xmlParser.require(XmlPullParser.END_TAG, null, "item");
				} else if (tagName.equals("iconback")) {
					xmlParser.require(XmlPullParser.START_TAG, null, "iconback");
					int id = getDrawableId(xmlParser.getAttributeValue(null, "img1"));

					if (id != 0) this.iconBack = this.resources.getDrawable(id);

					xmlParser.nextTag();
					xmlParser.require(XmlPullParser.END_TAG, null, "iconback");
				} else if (tagName.equals("iconmask")) {
					xmlParser.require(XmlPullParser.START_TAG, null, "iconmask");
					int id = getDrawableId(xmlParser.getAttributeValue(null, "img1"));

					if (id != 0) this.iconMask = this.resources.getDrawable(id);

					xmlParser.nextTag();
					xmlParser.require(XmlPullParser.END_TAG, null, "iconmask");
				} else if (tagName.equals("iconupon")) {
					xmlParser.require(XmlPullParser.START_TAG, null, "iconupon");
					int id = getDrawableId(xmlParser.getAttributeValue(null, "img1"));

					if (id != 0) this.iconUpon = this.resources.getDrawable(id);

					xmlParser.nextTag();
					xmlParser.require(XmlPullParser.END_TAG, null, "iconupon");
				} else if (tagName.equals("scale")) {
					xmlParser.require(XmlPullParser.START_TAG, null, "scale");
					// A missing factor throws NullPointerException and a non-numeric one
					// NumberFormatException; either fails the whole load.
					this.scaleFactor = Float.parseFloat(xmlParser.getAttributeValue(null, "factor"));

					xmlParser.nextTag();
					xmlParser.require(XmlPullParser.END_TAG, null, "scale");
				} else {
					if (xmlParser.getEventType() != XmlPullParser.START_TAG) {
						throw new IllegalStateException();
					}
					// Skip the unknown element together with all of its children
					int depth = 1;
					while (depth != 0) {
						switch (xmlParser.next()) {
						case XmlPullParser.END_TAG:
							depth--;
							break;
						case XmlPullParser.START_TAG:
							depth++;
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Prefers the compiled res/xml appfilter and falls back to assets/appfilter.xml. With neither
	 * present it returns with an empty map, and the load still counts as success.
	 */
	public void loadAppFilter() throws IOException, XmlPullParserException {
		int resourceId = this.resources.getIdentifier("appfilter", "xml", this.packageName);
		InputStream stream = null;

		if (resourceId != 0) {
			XmlResourceParser parser = resources.getXml(resourceId);

			try {
				parseAppFilter(null, parser);
			} finally {
				parser.close();
			}
		} else {
			try {
				stream = resources.getAssets().open("appfilter.xml");
			} catch (IOException ex) {
				stream = null;
			}

			if (stream != null) {
				try {
					parseAppFilter(stream, null);
				} finally {
					stream.close();
				}
			}
		}
	}

	/**
	 * Builds a string of 23-middle*19 chars. The first char is 110-star*13, and each later one is
	 * the previous plus the table byte at the next index minus 8, with the index starting at
	 * 25-size*22.
	 */
	private static String decodeKey(int star, int size, int middle) {
		int i = 25 - size * 22;
		int length = 23 - middle * 19;
		int index = 0;
		byte[] storeArray = keyBytes;
		int k = 110 - star * 13;
		byte[] workArray = new byte[length];
		if (storeArray == null) {
			k = length + i - 8;
		}
		while (true) {
			workArray[index++] = (byte) k;
			i++;
			if (index == length) {
				return new String(workArray, 0);
			}
			k = k + storeArray[i] - 8;
		}
	}

	/**
	 * The unchecked cast to T lets any Throwable escape undeclared. The RuntimeException return
	 * type lets callers write throw rethrow(e) so the compiler sees the path end; the method never
	 * returns.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
		throw ((T) th); // throws a checked exception without declaring it
	}
}
