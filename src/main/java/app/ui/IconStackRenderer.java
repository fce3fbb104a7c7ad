/*
 * Builds a stacked-icon bitmap by drawing up to three shortcut icons onto a mutable copy of a main
 * icon. compose first sets the static sizes from the main icon's width. renderIcons and
 * scaleBitmap then read those sizes, so they are only meaningful after compose has set them. The
 * PackageManager used to fetch each shortcut icon is obtained by reflection on the context,
 * through class and method names built by decodeString.
 */
package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class IconStackRenderer {
    /**
     * Set by compose from the main icon and read by scaleBitmap; being static, they keep the last
     * call's values between calls.
     */
    static int width;
    static int step;
    static int half;

    private static final byte[] lookupBytes = new byte[]{123, 120, -51, 24, -6, -23, 28, -25, -10, -16, 2, -14, -6, 16, -28, -21, 5, -14, -6, -21, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
    private static int seed = 97;

    private static Bitmap[] renderIcons(Context context, IconPackLoader iconPackLoader, List<PanelItem> shortcutData) throws Throwable {
        PackageManager packageManager;
        try {
            // The class named by the decoded string provides a no-argument method that is invoked
            // on context and cast to PackageManager; any failure rethrows its cause.
            Class<?> clazz = Class.forName(decodeString(0, 1, 1));
            // seed is 97, so seed & 7 is 1 and the method name is decoded with keys 1, 0, 0.
            int len = seed & 7;
            String method = decodeString(len, len - 1, len - 1);
            Method m = clazz.getMethod(method);
            Object o = m.invoke(context);
            packageManager = (PackageManager) o;
        } catch (Throwable e) {
            throw e.getCause();
        }
        List<Bitmap> icons = new ArrayList();
        if (shortcutData != null) {
            for (int i = 0; i < shortcutData.size(); i++) {
                PanelItem item = shortcutData.get(i);
                Drawable icon = item.getIcon(context, iconPackLoader, packageManager);
                icons.add(scaleBitmap(context, icon));
                // Stops after index 2, so at most three shortcut icons are rendered; a null list
                // gives an empty array and an unchanged copy of the main icon.
                if (i == 2) break;
            }
        }
        return icons.toArray(new Bitmap[icons.size()]);
    }

    /**
     * mainIcon must be a BitmapDrawable, or the cast throws. Sizes derive from
     * the main icon: a 96 px icon gives step 12 and half 48.
     */
    public static Bitmap compose(Context context, IconPackLoader iconPackLoader, Drawable mainIcon, List<PanelItem> shortcutData) throws Throwable {
        Bitmap base = ((BitmapDrawable) mainIcon).getBitmap();
        // Canvas needs a mutable bitmap, so drawing happens on this copy and the drawable's own
        // bitmap stays unchanged.
        Bitmap icon = base.copy(Bitmap.Config.ARGB_8888, true);
        width = icon.getWidth();
        step = width / 8;
        half = Math.round(width * 0.5f);
        Bitmap[] shortcutIcons = renderIcons(context, iconPackLoader, shortcutData);
        Canvas canvas = new Canvas(icon);
        // Drawn from last to first so icon 0 ends on top; icon i sits step*(i+1) right and
        // step*(3-i) down with alpha 255-60i, e.g. with step 12 icon 0 is at (12,36) alpha 255 and
        // icon 2 at (36,12) alpha 135.
        for (int i = shortcutIcons.length - 1; i >= 0; i--) {
            Paint paint = new Paint();
            paint.setAlpha(255 - i * 60);
            canvas.drawBitmap(shortcutIcons[i], step * (i + 1), step * 4 - step * (i + 1), paint);
            shortcutIcons[i].recycle();
        }
        return icon;
    }

    // Drawn rather than cast: app icons are AdaptiveIconDrawables from Android 8 on.
    private static Bitmap scaleBitmap(Context context, Drawable icon) {
        // half comes from compose; before compose sets it, half is 0 and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(half, half, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, half, half);
        icon.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Decodes a string from the lookup table.
    private static String decodeString(int startKey, int lengthKey, int offsetKey) {
        // Produces 17 + 6*lengthKey bytes: the first is 97 + 6*startKey, and each next one
        // subtracts table[offset] + 8 from the previous, reading from index 4 + 16*offsetKey; the
        // bytes become chars with high byte 0.
        int start = 97 + startKey * 6;
        byte[] table = IconStackRenderer.lookupBytes;
        int length = 17 + lengthKey * 6;
        int i = start;
        int offset = 4 + offsetKey * 16;
        byte[] out = new byte[length];
        int pos = 0;
        if (table == null) {
            ++offset;
            i += -length - 8;
        }
        while (true) {
            out[pos++] = (byte) i;
            if (pos == length) break;
            i += -table[offset] - 8;
            ++offset;
        }
        return new String(out, 0);
    }
}
