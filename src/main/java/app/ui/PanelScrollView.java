/*
 * Scrolling container for the side panel, with its width and background taken from shared
 * preferences. The constructor fetches the preferences by reflection, converts the stored width
 * from dp to pixels with the supplied metrics, and sets a background from BackgroundHelper.
 * buildLayoutParams reads the preferences again to pin the view to the left or right edge of a
 * RelativeLayout, above the freeapps button, using that pixel width.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.quaterio.ray.R;

import java.lang.reflect.Method;

public class PanelScrollView extends ScrollView {
    private static final byte[] lookupBytes = new byte[]{71, 98, -103, 49, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29,
            52, 7, 14, -7, 27, 4};
    Context context;
    private static int defaultWidth = 150;
    protected int width;
    final DisplayMetrics metrics;


    public PanelScrollView(Context context, DisplayMetrics metrics) throws Throwable {
        super(context);
        this.context = context;
        setAnimationCacheEnabled(true);
        setAlwaysDrawnWithCacheEnabled(true);
        setVerticalScrollBarEnabled(false);
        setFillViewport(true);

        SharedPreferences prefs;
        try {
            // getSharedPreferences(String, int) is looked up on the class named by the decoded
            // string and invoked on context; a failure rethrows its cause.
            Class<?> clazz = Class.forName(decodeString(0, 0, 0));
            String methodName = "getSharedPreferences";
            Class[] params = new Class[]{String.class, Integer.TYPE};
            Method method = clazz.getMethod(methodName, params);
            Object result = method.invoke(context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
            prefs = (SharedPreferences) result;
        } catch (Throwable e) {
            throw e.getCause();
        }

        // Must be assigned before setWidth, which converts through these metrics.
        this.metrics = metrics;
        // Stored value is in dp with default 78; setWidth then replaces it with the pixel size.
        width = prefs.getInt("p_width", 78);

        setWidth(context, width);
        applyBackground(context, prefs.getInt("bgcolor", -541081665));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public RelativeLayout.LayoutParams buildLayoutParams() throws Throwable {
        SharedPreferences prefs;
        try {
            Class<?> clazz = Class.forName(decodeString(0, 0, 0));
            String methodName = "getSharedPreferences";
            Class[] params = new Class[]{String.class, Integer.TYPE};
            Method method = clazz.getMethod(methodName, params);
            Object result = method.invoke(this.context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
            prefs = (SharedPreferences) result;
        } catch (Throwable e) {
            throw e.getCause();
        }
        // A missing pos key or the value "0" means the left edge; any other string means the
        // right.
        boolean leftSide = prefs.getString("pos", "0").equals("0");
        // width is already in pixels here, because the constructor passed it through setWidth.
        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        panelParams.addRule(leftSide ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
        // The rule only takes effect when the view with id freeapps_button is a sibling in the
        // same RelativeLayout.
        panelParams.addRule(RelativeLayout.ABOVE, R.id.freeapps_button);
        return panelParams;
    }

    public void applyBackground(Context context, int color) {
        Drawable drawable = BackgroundHelper.getBackgroundDrawable(context, color);
        setBackgroundDrawable(drawable);
    }


    public void setWidth(Context context, int width) {
        // Takes dp and stores pixels; nothing is relaid here, so a new width is applied only when
        // buildLayoutParams is called again.
        this.width = SizeHelper.dpToPxFromMetrics(metrics, width);
    }

    // Decodes a string from the lookup table.
    private static String decodeString(int offsetKey, int lengthKey, int startKey) {
        // Produces 23 - 3*lengthKey bytes: the first is 97 + 3*startKey, and each next adds
        // table[i] - 8 with i starting at 4 - 3*offsetKey; with all keys 0 it reads indexes 4
        // through 25, the last entry.
        int i = 4 - offsetKey * 3;
        byte[] table = PanelScrollView.lookupBytes;
        int pos = 0;
        int value = 97 + startKey * 3;
        int length = 23 - lengthKey * 3;
        byte[] out = new byte[length];
        if (table == null) {
            value = i + length - 8;
            ++i;
        }
        while (true) {
            out[pos] = ((byte) value);
            if (++pos == length) break;
            value += table[i] - 8;
            ++i;

        }

        return new String(out, 0);
    }

}
