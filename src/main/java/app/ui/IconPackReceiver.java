/*
 * Reacts to a broadcast that reports whether an icon pack finished loading, and shows a short
 * error toast when it did not. Intent methods are called through reflection on a class whose name
 * `decode` rebuilds from the static byte table. Any failure is rethrown unchecked through
 * `rethrow`.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.quaterio.ray.R;
import com.quaterio.ray.SubSettings;

public class IconPackReceiver extends BroadcastReceiver {
  private static final byte[] encodedBytes;
  private static int seed;
  private final SubSettings settings;
  
  public IconPackReceiver(final SubSettings settings) {
    this.settings = settings;
  }
  
  @Override
  public void onReceive(final Context context, final Intent intent) {
    try {
      final Object action;
      try {
        // The class name comes from `decode(0, -1, 0)`, and the method is looked up and invoked on
        // the received intent with no arguments.
        action = Class.forName(decode(0, -1, 0)).getMethod("getAction", (Class<?>[]) null).invoke(intent, (Object[]) null);
      } catch (Throwable e) {
        // `invoke` wraps exceptions from the called method, so unwrapping the cause makes them
        // surface as themselves.
        throw e.getCause();
      }
      if ("com.quaterio.ray.ACTION_NOTIFY_ICON_PACK_LOADED".equals(action)) {
        final boolean success;
        try {
          // The extra defaults to false, so a broadcast without "sccs" is treated as a failed load
          // and shows the toast.
          success = ((Boolean)Class.forName(decode(0, -1, 0)).getMethod("getBooleanExtra", String.class, Boolean.TYPE).invoke(intent, new Object[] { "sccs", false })).booleanValue();
        } catch (Throwable e) {
          throw e.getCause();
        }
        // A successful load needs no action here.
        if (success) {
        }
        else {
          // settings must be a Context at runtime or this cast throws.
          Toast.makeText((Context)this.settings, R.string.preference_top_iconpack_error, Toast.LENGTH_SHORT).show();
        }
      }
      else {
        return;
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  // Rebuilds an obfuscated string from the encoded byte table.
  private static String decode(final int d, final int f, final int b) {
    byte[] buf = IconPackReceiver.encodedBytes;
    // With the arguments used here (0, -1, 0), `len` is 22, `cur` starts at 97 and `i` starts at
    // 3. The first delta is read from index 4 and the last from index 24, which is the table's
    // final entry.
    final int len = b * 4 + 22;
    int i = f + 4;
    int cur = d * 4 + 97;
    final byte[] chars = new byte[len];
    final int k = len - 1;
    if (buf == null) {
      cur = k + -cur - 8;
    }
    int l = 0;
    while (true) {
      chars[l] = (byte)cur;
      if (l == k) {
        break;
      }
      i = i + 1;
      final byte delta = buf[i];
      // Each following byte is the previous one minus the table delta minus 8.
      cur = cur + -delta - 8;
      ++l;
    }
    return new String(chars, 0);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
    // The cast to `T` is erased, so checked throwables escape without a throws clause. The return
    // type lets callers write `throw rethrow(...)`.
    throw (T)cause;
  }
  
  static {
    encodedBytes = new byte[] { 58, -17, 70, -65, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -35, -45, -14, 7, -17, -14 };
    seed = 236;
  }
}
