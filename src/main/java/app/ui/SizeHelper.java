/*
 * Converts density-independent pixels to whole pixels, either from given DisplayMetrics or from
 * the default display of a context that must be a ClickHost, otherwise the cast throws
 * ClassCastException.
 */
package app.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

public class SizeHelper {
    public static final int dpToPxFromMetrics(DisplayMetrics metrics, float dp) {
        // Scales by metrics.density and rounds: 10 dp at density 1.5 gives 15 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    public static final int dpToPx(Context context, float dp) {
        ClickHost activity = (ClickHost) context;
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        return dpToPxFromMetrics(metrics, dp);
    }

}
