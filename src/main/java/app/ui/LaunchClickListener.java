/*
 * Handles a tap on a panel item using the PanelGroup's data and context. With no intent it shows
 * the not-found warning. An intent whose matchesPackage flag is false gets the new-task flag and
 * is passed to a decoded context method, with a warning on ActivityNotFoundException and an
 * optional panel close on success. Any other intent gets the holder's containerId under parentid
 * and goes to startService. Platform calls go through reflection, using names decoded from DATA.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.quaterio.ray.R;

class LaunchClickListener implements View.OnClickListener {

	// Encoded table the reflective class and method names are decoded from
	private static final byte[] DATA = {114, -27, -57, -107, 13, 7, -39, 59, 4, 6, -9, 21, -2, 22, 5, 2, 3, -46, 61, 20,
			7, 14, -7, 17, 14, -62, 35, 45, 14, -7, 17, 14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62,
			29, 52, 7, 14, -7, 27, 4, 9, -11, 25, 10, -43, 42, 25, -3, 21, -5, 19, 13, 6, 23, -25, 41, 6, -1, 13, 1};
	private static int seed = 1;

	/**
	 * Read on every click, so changes to its data or context after construction apply from the
	 * next tap.
	 */
	final PanelGroup holder;
	LaunchClickListener(PanelGroup holder) {
		this.holder = holder;
	}
	@Override
	public void onClick(View v) {
		try {
			// Taps are ignored until both data and context are set.
			if (holder.data == null || holder.context == null)
				return;
			
			if (holder.data.intent != null) {
				if (!holder.data.matchesPackage) {
					boolean launch = false;
					try {
						Intent intent = holder.data.intent;
						try {
							// Changes the stored intent itself, so the new-task flag stays on it
							// for later taps.
							Class.forName(decode(seed, DATA[9], DATA[5])).getMethod("addFlags", int.class)
									.invoke(intent, Intent.FLAG_ACTIVITY_NEW_TASK);
						} catch (Throwable e) {
							throw e.getCause();
						}
						Intent launchIntent = holder.data.intent;
						try {
							int base = seed - 1;
							Class.forName(decode(seed - 1, DATA[9], DATA[47] - 1))
									.getMethod(decode(DATA[57], base, base | 0x32), Class.forName(decode(seed, DATA[9], DATA[5])))
									.invoke(holder.context, launchIntent);
							// Set only after the call returns, so any thrown failure leaves launch
							// false and skips autoclose.
							launch = true;
						} catch (Throwable e) {
							throw e.getCause();
						}
					} catch (ActivityNotFoundException e) {
						// Only ActivityNotFoundException shows a warning. Other exceptions from
						// the start are dropped by the empty handler that follows.
						CharSequence message;
						try {
							message = (CharSequence) Class.forName(decode(seed - 1, DATA[9], DATA[47] - 1))
									.getMethod(decode(DATA[21], DATA[8], -DATA[25]), int.class)
									.invoke(holder.context, R.string.warning_app_not_found);
						} catch (Throwable e1) {
							throw e1.getCause();
						}
						Toast.makeText(holder.context, message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) { }
					
					if (launch) {
						SharedPreferences prefs;
						try {
							prefs = (SharedPreferences) Class.forName(decode(seed - 1, DATA[9], DATA[47] - 1))
									.getMethod("getSharedPreferences", String.class, int.class)
									.invoke(holder.context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
						} catch (Throwable e) {
							throw e.getCause();
						}
						// autoclose defaults to true, so the panel closes unless the preference is
						// stored as false.
						if (prefs.getBoolean("autoclose", true)) {
							EdgeHandleView.PanelController controller = PanelGroup.getController(holder);
							try {
								ReflectionHelper.forName("o.\u30e6").getMethod("\u0105", null).invoke(controller, null);
							} catch (Throwable e) {
								throw e.getCause();
							}
						}
					}
				} else {
					Intent intent = holder.data.intent;
					// containerId is written under parentid on the holder's own intent object,
					// which the next block then starts.
					int position = holder.containerId;
					try {
						Class<?> intentClass = Class.forName(decode(seed, DATA[9], DATA[5]));
						intentClass.getMethod(decode(seed | 0xe, seed, seed - 1), String.class, int.class)
								.invoke(intent, "parentid", position);
					} catch (Throwable e) {
						throw e.getCause();
					}
					Intent serviceIntent = holder.data.intent;
					try {
						Class.forName(decode(seed - 1, DATA[9], DATA[47] - 1))
								.getMethod("startService", Class.forName(decode(seed, DATA[9], DATA[5])))
								.invoke(holder.context, serviceIntent);
					} catch (Throwable e) {
						throw e.getCause();
					}
				}
			} else {
				CharSequence message;
				try {
					// An item with no intent gets the same not-found warning as a failed start.
					message = (CharSequence) Class.forName(decode(seed - 1, DATA[9], DATA[47] - 1))
							.getMethod(decode(DATA[21], DATA[8], -DATA[25]), int.class)
							.invoke(holder.context, R.string.warning_app_not_found);
				} catch (Throwable e) {
					throw e.getCause();
				}
				Toast.makeText(holder.context, message, Toast.LENGTH_SHORT).show();
			}
		} catch (Throwable thrown) {
			// Rethrows any remaining throwable unchanged, because onClick cannot declare checked
			// exceptions.
			throw rethrow(thrown);
		}
	}

	/** Decodes a name from the encoded table. */
	private static String decode(int lengthKey, int charKey, int indexKey) {
		// Builds 23 - lengthKey characters, starting at code 115 - 3 * charKey, and each next one
		// adds DATA[index] - 8, with index starting at indexKey + 4. Example: lengthKey 1 gives 22
		// characters and reads 21 bytes, DATA[indexKey + 4] through DATA[indexKey + 24]. The
		// hibyte-0 String constructor maps each byte to a char from 0 to 255.
		byte[] data = DATA;
		int index = indexKey + 4;
		int value = 115 - charKey * 3;
		int pos = 0;
		int length = 23 - lengthKey;
		byte[] out = new byte[length];
		if (data == null) {
			value = length + index++ - 8;
		}
		while (true) {
			out[pos++] = (byte) value;
			if (pos == length) {
				return new String(out, 0);
			}
			byte b = data[index];
			index++;
			value = value + b - 8;
		}
	}

	// Throws a checked throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
