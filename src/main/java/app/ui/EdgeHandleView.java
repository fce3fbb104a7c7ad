/*
 * An edge handle drawn as a TYPE_PHONE overlay window. Its side, width, height and swipe
 * sensitivity come from the app's shared preferences, which are fetched through a reflectively
 * invoked getSharedPreferences. The window LayoutParams are built once and only changed in place
 * by the setters, so updateLayout must be called before a change reaches the WindowManager.
 * Touches go to a GestureDetector driven by SwipeGestureListener, which calls the
 * PanelController's show; a touch outside the window calls hide. A FadeOverlayView child fills the
 * handle to highlight it in demo mode.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class EdgeHandleView extends RelativeLayout {

    /**
     * Callbacks this view and its swipe listener use to open and close the panel.
     */
    public interface PanelController {
        public void show();
        public void hide();
    }

    // Encoded table for the class name resolved below.
    private static final byte[] DATA = {107, -63, -9, -110, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29,
            52, 7, 14, -7, 27, 4};
    private static int seed = 109;

    final WindowManager windowManager;
    final DisplayMetrics metrics;
    final Context context;
    /**
     * leftSide, topSide and sensitivity are read directly by SwipeGestureListener to decide
     * whether a fling opens the panel.
     */
    boolean leftSide;
    boolean topSide;
    int sensitivity;

    private FadeOverlayView demoView;
    final WindowManager.LayoutParams layoutParams;

    final GestureDetector gestureDetector;
    final PanelController listener;

    /**
     * Declared throws Throwable because a failure in the reflective preferences lookup propagates
     * from the constructor.
     */
    public EdgeHandleView(Context context, PanelController listener, WindowManager windowManager, DisplayMetrics metrics) throws Throwable {
        super(context);
        this.context = context;
        this.windowManager = windowManager;
        this.metrics = metrics;
        this.listener = listener;
        SharedPreferences prefs;
        try {
            Object[] args = new Object[2];
            args[1] = Context.MODE_PRIVATE;
            args[0] = "com.quaterio.ray_preferences";
            prefs = (SharedPreferences) Class.forName(decode(0, -1, 0))
                    .getMethod("getSharedPreferences", String.class, int.class).invoke(this.context, args);
        } catch (Throwable e) {
            throw e.getCause();
        }

        // A missing key counts as "0", so the handle defaults to the left and top; any other
        // stored string means right or bottom.
        leftSide = prefs.getString("pos", "0").equals("0");
        topSide = prefs.getString("v_pos", "0").equals("0");

        // Width is in dp (default 12), height is a percentage of screen height (default 65), and
        // sensitivity defaults to 1.
        int width = prefs.getInt("width", 12);
        int heightPercent = prefs.getInt("height", 65);
        sensitivity = prefs.getInt("sensitivity", 1);
        width = SizeHelper.dpToPxFromMetrics(this.metrics, width);
        // Example: with heightPixels 1920 and 65%, height is 1248. At density 3, maxHeight is 1920
        // - 75 = 1845, so no cap applies.
        int height = (metrics.heightPixels * heightPercent) / 100;
        int maxHeight = this.metrics.heightPixels - SizeHelper.dpToPxFromMetrics(this.metrics, 25.0F);
        // Above 95%, MATCH_PARENT replaces the cap.
        if (heightPercent > 95) {
            height = WindowManager.LayoutParams.MATCH_PARENT;
        }
        else if (height > maxHeight) {
            height = maxHeight;
        }
        // FLAG_NOT_FOCUSABLE leaves key input to the window underneath. FLAG_NOT_TOUCH_MODAL lets
        // touches outside the handle pass through, and FLAG_WATCH_OUTSIDE_TOUCH delivers the
        // ACTION_OUTSIDE event that onTouchEvent uses to hide the panel.
        layoutParams = new WindowManager.LayoutParams(
                width,
                height,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT
        );
        layoutParams.gravity = (topSide ? Gravity.TOP : Gravity.BOTTOM) |
                (leftSide ? Gravity.LEFT : Gravity.RIGHT);
        demoView = new FadeOverlayView(this.context);
        addView(demoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Starts with the demo highlight off, so the handle shows no background.
        setDemo(false);
        gestureDetector = new GestureDetector(this.context, new SwipeGestureListener(
                EdgeHandleView.this
        ));
    }

    /**
     * Only changes the params object; the window moves on the next updateLayout.
     */
    public void setLeftSide(boolean leftSide) {
        this.leftSide = leftSide;
        layoutParams.gravity = (topSide ? Gravity.TOP : Gravity.BOTTOM) |
                (this.leftSide ? Gravity.LEFT : Gravity.RIGHT);
    }

    public void setTopSide(boolean topSide) {
        this.topSide = topSide;
        layoutParams.gravity = (this.topSide ? Gravity.TOP : Gravity.BOTTOM) |
                (leftSide ? Gravity.LEFT : Gravity.RIGHT);
    }

    public void setSensitivity(int sens) {
        this.sensitivity = sens;
    }

    /**
     * Takes width in dp and height as a percentage. Because the 95% check runs after the cap,
     * MATCH_PARENT overrides the cap, which gives the same result as the constructor.
     */
    public void setSize(int width, int height) {
        layoutParams.width = SizeHelper.dpToPxFromMetrics(metrics, width);
        layoutParams.height = (metrics.heightPixels * height) / 100;
        int maxHeight = metrics.heightPixels - SizeHelper.dpToPxFromMetrics(metrics, 25.0F);
        if (layoutParams.height > maxHeight) {
            layoutParams.height = maxHeight;
        }
        if (height > 95) {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        }
    }

    /**
     * updateViewLayout requires this view to already be added to windowManager.
     */
    public void updateLayout() {
        windowManager.updateViewLayout(this, getWindowParams());
    }

    public void setDemo(boolean demo) {
        demoView.setDemo(demo);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returns true after hiding, so outside touches never reach the gesture detector.
        if (e.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (listener != null) {
                listener.hide();
            }
            return true;
        }
        else {
            return gestureDetector.onTouchEvent(e);
        }
    }

    /**
     * Returns the live params object, so later setter changes show up in anything holding this
     * reference.
     */
    public WindowManager.LayoutParams getWindowParams() {
        return layoutParams;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // INVISIBLE keeps the window and its touch area in place; only the drawing is hidden.
        setVisibility(INVISIBLE);
    }

    /**
     * Reads the preferences again on every call, so a changed "vibrate" setting takes effect at
     * once; the default is true.
     */
    public boolean isVibrateEnabled() {
        try {
            SharedPreferences prefs;
            try {
                Object[] args = new Object[2];
                args[1] = Context.MODE_PRIVATE;
                args[0] = "com.quaterio.ray_preferences";
                prefs = (SharedPreferences) Class.forName(decode(0, -1, 0))
                        .getMethod("getSharedPreferences", String.class, int.class).invoke(context, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return prefs.getBoolean("vibrate", true);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void vibrate() {
        try {
            Object vibrator;
            try {
                Object[] args = {Context.VIBRATOR_SERVICE};
                vibrator = Class.forName(decode(0, -1, 0)).getMethod("getSystemService", String.class)
                        .invoke(context, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            ((Vibrator) vibrator).vibrate(30);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Builds a string from a slice of the encoded table.
    private static String decode(int base, int start, int size) {
        byte[] data = DATA;
        int pos = 0;
        int length = size * 3 + 23;
        int value = base * 4 + 97;
        int index = start + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = index + value - 8;
        }
        while (true) {
            index++;
            out[pos] = (byte) value;
            if (pos++ == last) {
                return new String(out, 0);
            }
            value = value + data[index] - 8;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
