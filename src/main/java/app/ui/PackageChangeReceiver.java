/*
 * Keeps an app list in step with package install, change and removal broadcasts by calling
 * `AppListManager`. Intent and data methods are invoked through reflection on classes whose names
 * `decode` rebuilds from the static byte table. `seed` and the table select the names. The package
 * name from the data's scheme-specific part, the action and the replacing flag are read first,
 * then the action chooses which manager call runs.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageChangeReceiver extends BroadcastReceiver {
  private static final byte[] encodedBytes;
  private static int seed;
  /**
   * Set only in the constructor, which rejects null, so `onReceive` can call it without checks.
   */
  private AppListManager packageHandler;
  
  public PackageChangeReceiver(final AppListManager packageHandler) {
    if (packageHandler == null) {
      throw new IllegalArgumentException("Null not allowed for packageHandler");
    }
    else {
      this.packageHandler = packageHandler;
      return;
    }
  }
  
  @Override
  public void onReceive(final Context context, final Intent intent) {
    try {
      final Object data;
      try {
        // Entry 7 of the table is 0, so this call is `decode(0, 0, 0)`.
        final byte b = PackageChangeReceiver.encodedBytes[7];
        data = Class.forName(decode(b, b, b)).getMethod("getData", (Class<?>[]) null).invoke(intent, (Object[]) null);
      } catch (Throwable e) {
        throw e.getCause();
      }
      final String packageName;
      try {
        // With `seed` at 227, `5 & 227` is 1, giving `decode(1, 0, 1)`. That is a 15-byte name
        // read from table indexes 25 to 38.
        final int key = 5 & PackageChangeReceiver.seed;
        final byte b = PackageChangeReceiver.encodedBytes[7];
        packageName = (String)Class.forName(decode(key, b, b + 1)).getMethod("getSchemeSpecificPart", (Class<?>[]) null).invoke(data, (Object[]) null);
      } catch (Throwable e) {
        throw e.getCause();
      }
      final Object action;
      try {
        final byte b = PackageChangeReceiver.encodedBytes[7];
        action = Class.forName(decode(b, b, b)).getMethod("getAction", (Class<?>[]) null).invoke(intent, (Object[]) null);
      } catch (Throwable e) {
        throw e.getCause();
      }
      final boolean replacing;
      try {
        final byte b = PackageChangeReceiver.encodedBytes[7];
        // The flag defaults to false when absent, so such broadcasts count as a fresh install or
        // removal.
        replacing = ((Boolean)Class.forName(decode(b, b, b)).getMethod("getBooleanExtra", String.class, Boolean.TYPE).invoke(intent, new Object[] { "android.intent.extra.REPLACING", false })).booleanValue();
      } catch (Throwable e) {
        throw e.getCause();
      }
      // An add or removal that is part of an update is skipped, so the app is not dropped and
      // reloaded during an upgrade. Other actions fall through with no effect.
      if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
        if (!replacing) {
          this.packageHandler.loadPackage(packageName);
        }
      }
      else if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
        this.packageHandler.reloadPackage(packageName);
      }
      else if ("android.intent.action.PACKAGE_REMOVED".equals(action) && !replacing) {
        this.packageHandler.removePackage(packageName);
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }
  
  // Rebuilds an obfuscated string from the encoded byte table.
  private static String decode(final int b, final int f, final int size) {
    // For `decode(0, 0, 0)`, `cur` is 97, `len` is 22 and `j` is 4, so deltas come from indexes 4
    // to 24.
    int cur = f * 4 + 97;
    int i = 0;
    final int len = 22 - size * 7;
    int j = b * 21 + 4;
    final byte[] chars = new byte[len];
    final int k = len - 1;
    final byte[] buf = PackageChangeReceiver.encodedBytes;
    if (buf == null) {
      ++j;
      cur = k + -cur - 3;
    }
    while (true) {
      chars[i] = (byte)cur;
      if (i == k) {
        break;
      }
      final byte delta = buf[j];
      ++i;
      ++j;
      // Each following byte is the previous one minus the delta minus 3.
      cur = cur + -delta - 3;
    }
    return new String(chars, 0);
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(final Throwable cause) throws T {
    // The erased cast lets checked throwables pass without a throws clause.
    throw (T)cause;
  }
  
  static {
    encodedBytes = new byte[] { 120, 47, 125, -113, -16, 7, -17, 0, 3, 2, 51, -56, -15, -2, -9, 12, -12, -9, 67, -30, -40, -9, 12, -12, -9, -16, 7, -17, 0, 3, 2, 51, -67, 6, -18, 67, -42, -32, 6 };
    PackageChangeReceiver.seed = 227;
  }
}
