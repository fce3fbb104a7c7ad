package app.ui;

import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Listeners, each with the handler it is called on.
 */
public class CallbackRegistry<T> {
	private final HashMap<T, Handler> entries = new HashMap<T, Handler>();

	public synchronized void add(T entry, Handler handler) {
		entries.put(entry, handler);
	}

	public synchronized void remove(T entry) {
		entries.remove(entry);
	}

	/** Posts callback.dispatch(entry) to each entry's handler. */
	public synchronized void forEach(Callback<T> callback) {
		for (Map.Entry<T, Handler> e : entries.entrySet())
			e.getValue().post(new PendingCallback(this, callback, e.getKey()));
	}

	/** Drops all entries; the load callbacks are one-shot once forEach has posted them. */
	public synchronized void clear() {
		entries.clear();
	}

	public static abstract class Callback<T> {
		public abstract void dispatch(T entry);
	}
}
