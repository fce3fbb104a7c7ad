/*
 * Keeps tracked events in shared preferences, replays them to the server, and starts a service
 * through reflection. sendPendingEvents walks the entries whose keys start with the click,
 * install, uninstall or final-check prefix, sends the unsent ones, then marks or removes them. All
 * edits are committed at once through DrawableResolver. The two start methods build an intent for
 * the service, add extras and start it, rethrowing the cause of any reflective failure.
 * putIfAbsent writes a string only when the key has none.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.appbrain.AppBrainService;

import java.util.Map;

public final class PendingEvents {
	/**
	 * Byte table that decodeString reads to rebuild the class and method names used by the
	 * reflective calls below.
	 */
	private static final byte[] encoded = new byte[]{15, 80, -99, 8, -13, -7, 39, -59, -4, -6
									               , 9, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7
									               , -14, 7, -17, -14, 62, -35, -45, -14, 7, -17, -14, -21
									               , 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7
									               , -17, -14, 62, -29, -52, -7, -14, 7, -27, -4
									               , -25, 9, -17, -14};
	private static int seed = 96;

	// Sends the stored events; returns false when sending stopped on an error.
	public static boolean sendPendingEvents(Context context) {
		// Every removal and update goes into this one editor, which is applied only after the
		// loop.
		SharedPreferences preferences = AppContext.get().getPreferences();
		Map<String, ?> all = preferences.getAll();
		SharedPreferences.Editor editor = preferences.edit();
		boolean failed = false;

		for(String key : all.keySet()) {
			if(key.startsWith(EventType.CLICK.toString()) || key.startsWith(EventType.INSTALL.toString()) || key.startsWith(EventType.UNINSTALL.toString()) || key.startsWith(EventType.FINAL_CHECK.toString())) {
				String stored;
				if((stored = preferences.getString(key, null)) != null) {
					try {
						// An entry that fails Base64 decoding or parsing is removed by the outer
						// catch, so a corrupt value is dropped rather than retried on every run.
						StoredEvent storedEvent = StoredEvent.parseFrom(Base64Utils.decodeBase64Bytes(stored));
						// older than 36 hours
						boolean overDate = System.currentTimeMillis() > storedEvent.getEvent().getStartTime() + 129600000L;

						// A sent entry stays until it is 36 hours old, and a click entry also
						// needs page size 3 before it is removed.
						if(storedEvent.getSent()) {
							if(overDate) {
								if(!key.startsWith(EventType.CLICK.toString()) || storedEvent.getPageSize() == 3) {
									editor.remove(key);
								}
							}
						} else {
							try {
								// A null reply counts as neither success nor failure, so the entry
								// is left unchanged for a later run.
								if(ApiClient.getInstance(context).sendEvent(storedEvent.getEvent()) != null) {
									// A sent click younger than 36 hours is kept with
									// setSent(true); any other sent event is removed.
									if(storedEvent.getEvent().getType() == EventType.CLICK && !overDate) {
										StoredEventBuilder builder = storedEvent.toBuilder();
										builder.setSent(true);
										editor.putString(key, Base64Utils.encodeBase64Bytes(builder.build().toByteArray()));
									} else {
										editor.remove(key);
									}
								}
							} catch(Exception e) {
								e.printStackTrace();
								// Stop at the first failed send; edits made so far are still saved.
								failed = true;
								break;
							}
						}
					} catch(Exception e) {
						e.printStackTrace();
						editor.remove(key);
					}
				}
			}
		}

		// The editor is applied on both the normal path and the early break, so edits made before
		// a failure are kept.
		DrawableResolver.getInstance().apply(editor);
		return !failed;
	}

	// Rebuilds an obfuscated string from the delta table above.
	private static String decodeString(int start, int shortBy, int base) {
		// The result has 23 - shortBy characters, so shortBy 20 gives 3. The first byte is 112 -
		// base. Each later byte is the previous one minus the next table entry and minus 8, with
		// entries read from index start + 5 onward. new String(out, 0) turns each byte into a char
		// whose high byte is zero.
		byte[] table = encoded;
		int size = 23 - shortBy;
		int index = start + 4;
		int value = 112 - base;
		int pos = 0;
		byte[] out = new byte[size];
		if(table == null) {
			value = size + -value - 8;
		}

		while(true) {
			++index;
			out[pos] = (byte)value;
			++pos;
			if(pos == size) {
				return new String(out, 0);
			}

			value = value + -table[index] - 8;
		}
	}

	/**
	 * Creates an intent for the service class with the given context, sets the check action, and
	 * starts the service. Each reflective step rethrows the underlying cause, so callers see the
	 * exception thrown by the called method rather than a reflection wrapper.
	 */
	public static void startCheckService(Context context) throws Throwable {
		Object intent;
		try {
			intent = Class.forName(decodeString(-encoded[9], -encoded[9] - 5, encoded[0])).getDeclaredConstructor(new Class[]{Class.forName(decodeString(-encoded[52], 0, encoded[0])), Class.class}).newInstance(new Object[]{context, AppBrainService.class});
		} catch(Throwable e) {
			throw e.getCause();
		}

        try {
            Class.forName(decodeString(-encoded[9], -encoded[9] - 5, encoded[0])).getMethod("setAction", String.class).invoke(intent, "com.appbrain.CHECK");
        } catch (Throwable e) {
            throw e.getCause();
        }

        try {
            Class.forName(decodeString(-encoded[52], 0, encoded[0])).getMethod("startService", Class.forName(decodeString(-encoded[9], -encoded[9] - 5, encoded[0]))).invoke(context, intent);
        } catch (Throwable e) {
            throw e.getCause();
        }
	}

	/**
	 * Starts AppBrainService with the stored event and its preference key attached as extras.
	 */
	public static void startTrackingService(Context context, String key, StoredEvent storedEvent) throws Throwable {
		Object intent;
		try {
			intent = Class.forName(decodeString(-encoded[9], -encoded[9] - 5, encoded[0])).getDeclaredConstructor(new Class[]{Class.forName(decodeString(-encoded[52], 0, encoded[0])), Class.class}).newInstance(new Object[]{context, AppBrainService.class});
		} catch(Throwable e) {
			throw e.getCause();
		}

        // The name of the payload extra is rebuilt from the table. Both extras are added through
        // the same two-String method before the service is started.
        String extraName = decodeString(49, 18, 11);
        // The stored event is sent as Base64 text so that it fits in a string extra.
        String payload = Base64Utils.encodeBase64Bytes(storedEvent.toByteArray());
        try {
            Class.forName(decodeString(-encoded[9], -encoded[9] - 5, encoded[0])).getMethod(decodeString(encoded[15] + 1, encoded[0], 0), new Class[]{String.class, String.class}).invoke(intent, new Object[]{extraName, payload});
        } catch (Throwable e) {
            throw e.getCause();
        }

        try {
            // The preference key is attached under the extra name "key", next to the encoded
            // event.
            Class.forName(decodeString(-encoded[9], -encoded[9] - 5, encoded[0])).getMethod(decodeString(encoded[15] + 1, encoded[0], 0), new Class[]{String.class, String.class}).invoke(intent, new Object[]{"key", key});
        } catch (Throwable e) {
            throw e.getCause();
        }

        try {
            Class.forName(decodeString(-encoded[52], 0, encoded[0])).getMethod("startService", Class.forName(decodeString(-encoded[9], -encoded[9] - 5, encoded[0]))).invoke(context, intent);
        } catch (Throwable e) {
            throw e.getCause();
        }
	}

	/**
	 * Writes only when no string is stored under the key, so an existing value, even an empty one,
	 * is kept. The write goes through DrawableResolver, the same path sendPendingEvents uses.
	 */
	public static void putIfAbsent(String key, String value) {
		SharedPreferences preferences = AppContext.get().getPreferences();
		if(preferences.getString(key, null) == null) {
			SharedPreferences.Editor editor = preferences.edit();
			editor.putString(key, value);
			DrawableResolver.getInstance().apply(editor);
		}
	}
}
