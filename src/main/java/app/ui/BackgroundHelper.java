/*
 * Builds the panel background by loading one of two layered drawables, picked by the stored "pos"
 * preference. Its first layer is recolored with the given color, and the second layer's alpha is
 * taken from that color's alpha, with a floor of 20. Context methods are reached reflectively
 * through a class named by decodeString, and any failure is rethrown undeclared through
 * sneakyThrow.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

import com.quaterio.ray.R;

/**
 * Helper that builds the background drawable of the panels.
 */
public class BackgroundHelper {
	// Seed: 105
	private static final byte[] encodedBytes = {125, -71, -116, 105, -21, 2,
			-22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52,
			-7, -14, 7, -27, -4};

	private static int seed = 105;

	public static Drawable getBackgroundDrawable(Context context, int color) {
		try {
			SharedPreferences preferences;
			try {
				preferences = (SharedPreferences) Class
						.forName(decodeString(0, -1, 0)).getMethod("getSharedPreferences", String.class, int.class)
						.invoke(context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
			} catch (Throwable e) {
				// Method.invoke wraps an exception thrown by the target method, and getCause hands
				// that original exception on.
				throw e.getCause();
			}
			// Only the exact string "0", which is also the default when unset, selects the left
			// drawable; any other stored value selects the right one.
			boolean left = preferences.getString("pos", "0").equals("0");
			Resources resources;
			try {
				resources = (Resources) Class.forName(decodeString(0, -1, 0)).getMethod(
						"getResources").invoke(context);
			} catch (Throwable e) {
				throw e.getCause();
			}
			LayerDrawable background = (LayerDrawable) resources.getDrawable(
					left ? R.drawable._bg_left : R.drawable._bg_right);

			((GradientDrawable) background.getDrawable(0)).setColor(color);
			((GradientDrawable) background.getDrawable(0)).setStroke(0, color);
			// The unsigned shift brings the top byte down, so 0xFF404040 gives 255 and 0x0A000000
			// gives 10, which the floor below raises to 20.
			int alpha = 0x0FF & (color >>> 24);
			// This will not allow alpha opacity less than 20 (in 255 range)
			if (alpha < 20) {
				alpha = 20;
			}
			background.getDrawable(1).setAlpha(alpha);

			return background;
		} catch (Throwable t) {
			// sneakyThrow never returns, so this throw only satisfies the compiler's need for a
			// return or throw.
			throw sneakyThrow(t);
		}
	}

	/**
	 * Rebuilds a string of initialValue*4+23 bytes from encodedBytes. The first byte comes from
	 * increment, and each later byte is the previous one minus the next source byte minus 8,
	 * reading from index decValue+5 on.
	 */
	private static String decodeString(int initialValue, int decValue, int increment) {
		int length = initialValue * 4 + 23;
		int j = decValue + 4;
		int a = increment * 2 + 97;
		int i = 0;
		byte[] source = encodedBytes;
		byte[] decodedChars = new byte[length];
		int last = length - 1;
		if (source == null) {
			a = a + -j - 8;
		}
		while (true) {
			decodedChars[i] = (byte) a;
			j++;
			if (i++ == last) {
				return new String(decodedChars, 0);
			}
			a = a + -source[j] - 8;
		}
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so a checked throwable passes through with no throws
		// clause.
		throw (T) thrown;
	}
}
