/*
 * Handles a tap on an entry in the app list in one of two ways, chosen by the owner's addMode
 * flag. In add mode it builds a request that carries the tapped ActivityInfo and the owner's
 * parentId, starts the Light service with it, and passes that parentId to the panel controller.
 * Otherwise it builds a launcher request for the tapped activity and hands it to a context method,
 * shows a warning toast if no activity is found, and on success may close the panel. Most platform
 * calls go through reflection, with names built by decode from the DATA table.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;

class AppItemClickListener implements AdapterView.OnItemClickListener {

	// Encoded table the reflective class, method and field names are decoded from
	private static final byte[] DATA = {1, -78, 76, -86, 10, 4, -42, 56, 1, 3, -12, 18, -5, 19, 2, -1, 0, -49, 58, 17, 4,
			11, -10, 14, 11, -65, 32, 42, 11, -10, 14, 11, 18, -5, 19, 2, -1, 0, -49, 58, 17, 4, 11, -10, 14, 11, -65,
			26, 49, 4, 11, -10, 24, 1, -8, 17, -3, 6, -14, 22, 7, -46, 39, 22, -6, 18, -8, 16, 10, 3, 20, -28, 38, 3,
			-4, 10, -2, 18, -5, 19, 2, -1, 0, -49, 64, 10, 11, -10, 14, 11, -65, 56, 7, 22, -6, 11, 4, -59, 36, -7, 13,
			10};
	private static int seed = 206;

	/**
	 * Supplies the app list, addMode flag, parentId, context and panel controller that each tap
	 * reads.
	 */
	final AppPagerAdapter owner;

	AppItemClickListener(AppPagerAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// position indexes owner.model.apps directly, so it must be below that list's size,
			// which the list adapter also reports as its count.
			ActivityInfo info = owner.model.apps.get(position);
			if (owner.addMode) {
				Object addIntent;
				try {
					// The request object is created through its String constructor with the
					// add-item action. Any failure is unwrapped with getCause, so the target's own
					// exception, not the reflection wrapper, reaches the outer handler.
					addIntent = Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11]))
							.getDeclaredConstructor(String.class).newInstance("com.quaterio.ray.ACTION_ADD_ITEM");
				} catch (Throwable e) {
					throw e.getCause();
				}
				Context context = owner.context;
				try {
					Class<?> intentClass = Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11]));
					// Points the request at the Light class within the owner's context, so the
					// startService call below reaches that component.
					intentClass.getMethod("setClass", Class.forName(decode(DATA[16], DATA[16] | 0x2d, DATA[13])), Class.class)
							.invoke(addIntent, context, Light.class);
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					// Attaches the tapped ActivityInfo under the key act through a decoded method
					// taking a String and a Parcelable. The next block uses the same method name
					// with its int overload for parentid.
					Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11]))
							.getMethod(decode(DATA[67] - 1, 73, DATA[5]), String.class, Parcelable.class)
							.invoke(addIntent, "act", info);
				} catch (Throwable e) {
					throw e.getCause();
				}
				int parentId = owner.parentId;
				try {
					Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11]))
							.getMethod(decode(DATA[67] - 1, 73, DATA[5]), String.class, int.class)
							.invoke(addIntent, "parentid", parentId);
				} catch (Throwable e) {
					throw e.getCause();
				}
				Context serviceContext = owner.context;
				try {
					Class<?> contextClass = Class.forName(decode(DATA[16], DATA[16] | 0x2d, DATA[13]));
					// The add request goes to a service rather than an activity, so the item is
					// added by Light and not by this listener.
					contextClass.getMethod("startService", Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11])))
							.invoke(serviceContext, addIntent);
				} catch (Throwable e) {
					throw e.getCause();
				}

				// After the request is sent, the same parentId is passed to the controller through
				// a method looked up by name on the controller's class.
				EdgeHandleView.PanelController controller = AppPagerAdapter.getController(owner);
				int controllerParentId = owner.parentId;
				try {
					ReflectionHelper.forName("o.\u30e6").getMethod("\u02ee\u034d", int.class).invoke(controller, controllerParentId);
				} catch (Throwable e) {
					throw e.getCause();
				}
			} else {
				
				// launch becomes true only when the start call returns without throwing, and it
				// gates the autoclose step below.
				boolean launch = false;
				try {
					String action = decode(DATA[16], DATA[16], DATA[59]);
					Object intent;
					try {
						intent = Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11]))
								.getDeclaredConstructor(String.class).newInstance(action);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Object launchIntent;
					try {
						// The value returned by addCategory is the object that is configured and
						// started below, not the one built just above.
						launchIntent = Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11]))
								.getMethod("addCategory", String.class).invoke(intent, "android.intent.category.LAUNCHER");
					} catch (Throwable e) {
						throw e.getCause();
					}
					// Pairs the app's package with a class name read from an ActivityInfo field
					// looked up by a decoded name.
					ComponentName component = new ComponentName(info.packageName,
							(String) ActivityInfo.class.getField(decode(DATA[100], DATA[52] - 1, DATA[16])).get(info));
					try {
						Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11]))
								.getMethod("setComponent", ComponentName.class).invoke(launchIntent, component);
					} catch (Throwable e) {
						throw e.getCause();
					}
					try {
						// setFlags replaces any earlier flags with new-task plus reset-if-needed.
						// The addFlags call that follows ORs in new-task again, so the final flags
						// equal the setFlags value.
						Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11])).getMethod("setFlags", int.class)
								.invoke(launchIntent, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
					} catch (Throwable e) {
						throw e.getCause();
					}
					try {
						Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11])).getMethod("addFlags", int.class)
								.invoke(launchIntent, Intent.FLAG_ACTIVITY_NEW_TASK);
					} catch (Throwable e) {
						throw e.getCause();
					}
					
					Context context = owner.context;
					try {
						Class<?> contextClass = Class.forName(decode(DATA[16], DATA[16] | 0x2d, DATA[13]));
						// A missing activity comes out as ActivityNotFoundException after the
						// getCause unwrap and is caught by the handler below.
						String methodName = decode(DATA[11], DATA[70], DATA[4] - 1);
						contextClass.getMethod(methodName, Class.forName(decode(DATA[16], DATA[16] | 0x42, DATA[11])))
								.invoke(context, launchIntent);
						launch = true;
					} catch (Throwable e) {
						throw e.getCause();
					}
				} catch (ActivityNotFoundException e) {
					// The warning text is fetched by resource id through a decoded context method
					// and then shown as a short toast.
					CharSequence message;
					try {
						message = (CharSequence) Class.forName(decode(DATA[16], DATA[16] | 0x2d, DATA[13]))
								.getMethod(decode(DATA[57], -DATA[54], -DATA[12]), int.class)
								.invoke(owner.context, R.string.warning_app_not_found);
					} catch (Throwable e1) {
						throw e1.getCause();
					}
					Toast.makeText(owner.context, message, Toast.LENGTH_SHORT).show(); 
				} catch (Exception e) { }
				
				// Runs only after a successful start. Any failure, including the not-found case,
				// leaves the panel open.
				if (launch) {
					SharedPreferences prefs;
					try {
						prefs = (SharedPreferences) Class.forName(decode(DATA[16], DATA[16] | 0x2d, DATA[13]))
								.getMethod("getSharedPreferences", String.class, int.class)
								.invoke(owner.context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
					} catch (Throwable e) {
						throw e.getCause();
					}
					// autoclose defaults to true, so the panel closes unless the preference is
					// stored as false. The close is a no-argument method on the controller's
					// class.
					if (prefs.getBoolean("autoclose", true)) {
						EdgeHandleView.PanelController controller = AppPagerAdapter.getController(owner);
						try {
							ReflectionHelper.forName("o.\u30e6").getMethod("\u0105", null).invoke(controller, null);
						} catch (Throwable e) {
							throw e.getCause();
						}
					}
				}
			}
		} catch (Throwable thrown) {
			// Any throwable that remains, checked or not, is rethrown unchanged, because
			// onItemClick cannot declare checked exceptions.
			throw rethrow(thrown);
		}
	}

	/** Decodes a name from the encoded table. */
	private static String decode(int charKey, int indexKey, int lengthKey) {
		// Builds a string of lengthKey + 4 characters. The first has code charKey + 97, and each
		// later one adds DATA[index] - 5 to the previous value, with reads starting at DATA[77 -
		// indexKey]. The length must be positive and the reads must stay within DATA. The hibyte-0
		// String constructor maps each byte to a char from 0 to 255.
		int length = lengthKey + 4;
		byte[] data = DATA;
		int pos = -1;
		int index = 76 - indexKey;
		int value = charKey + 97;
		byte[] out = new byte[length];
		int last = length - 1;
		if (data == null) {
			value = last + value - 5;
		}
		while (true) {
			pos++;
			out[pos] = (byte) value;
			index++;
			if (pos == last) {
				return new String(out, 0);
			}
			value = value + data[index] - 5;
		}
	}

	// Throws a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown as it is. The
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw (T) thrown;
	}
}
