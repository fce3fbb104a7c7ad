/*
 * Overlay panel added through a WindowManager that slides in from the left or right screen edge,
 * with its edge and animation length read from shared preferences. Showing goes through slideIn
 * and setOpen(true); hiding goes through slideOut's animation, which carries hideListener, or
 * through hideView and setOpen(false). Auto-close posts autoCloseTask on this view, restarts it on
 * each intercepted touch while armed, and is cancelled by pause, slideOut and hideView. Key
 * handling, touch interception and a post-hide call are delegated to the controller by reflection.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.quaterio.ray.R;

import java.lang.reflect.Method;

public class SidePanel extends RelativeLayout {
    private static final byte[] lookupBytes;
    private static int defaultWidth;

    static {
        byte[] tmp = new byte[]{97, 94, 66, 44, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
        lookupBytes = tmp;
        defaultWidth = 152;
    }

    Animation showAnimation;
    /**
     * -1 until the owner sets it; passed to onVisibilityChanged on close.
     */
    public int index = -1;
    final Context context;
    public boolean hidden = true;
    final Runnable autoCloseTask;
    final Animation.AnimationListener hideListener;
    /**
     * autoCloseScheduled is true while a countdown is posted; paused stops scheduleAutoClose from
     * arming until resume.
     */
    boolean autoCloseScheduled = false;
    boolean paused = false;
    final PanelListener listener;
    private final EdgeHandleView.PanelController controller;
    boolean leftSide;
    private final WindowManager windowManager;
    Animation hideAnimation;
    int animDuration;
    final WindowManager.LayoutParams layoutParams;

    public SidePanel(EdgeHandleView.PanelController controller, PanelListener listener, WindowManager manager, DisplayMetrics metrics) throws Throwable {
        // The context is read from a field of the controller; since super must be called first, it
        // is looked up again to store in this.context.
        super((Context) ReflectionHelper.forName("o.\u30e6").getField("\u9ded").get(controller));
        this.autoCloseTask = new HidePanelTask(this);
        this.hideListener = new HideAnimationListener(this);
        this.context = (Context) ReflectionHelper.forName("o.\u30e6").getField("\u9ded").get(controller);
        this.controller = controller;
        this.listener = listener;
        this.windowManager = manager;
        SharedPreferences prefs;
        try {
            // getSharedPreferences(String, int) is looked up on the class named by the decoded
            // string and invoked on the context; a failure rethrows its cause.
            Class<?> clazz = Class.forName(decode(0, -1, 0));
            String methodName = "getSharedPreferences";
            Class[] params = new Class[]{String.class, Integer.TYPE};
            Method method = clazz.getMethod(methodName, params);
            Object result = method.invoke(this.context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
            prefs = (SharedPreferences) result;
        } catch (Throwable t) {
            throw t.getCause();
        }

        SharedPreferences animPrefs;
        try {
            // Same lookup with the same name and mode, used for the animation duration.
            Class<?> clazz = Class.forName(decode(0, -1, 0));
            String methodName = "getSharedPreferences";
            Class[] params = new Class[]{String.class, Integer.TYPE};
            Method method = clazz.getMethod(methodName, params);
            Object result = method.invoke(this.context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
            animPrefs = (SharedPreferences) result;
        } catch (Throwable t) {
            throw t.getCause();
        }

            leftSide = prefs.getString("pos", "0").equals("0");

            animDuration = animPrefs.getInt("anim", 250);

            // Wrap-content width and full height as a TYPE_PHONE overlay; FLAG_NOT_TOUCH_MODAL
            // lets touches outside the panel reach windows behind it.
            layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.TYPE_PHONE, (WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH), PixelFormat.TRANSLUCENT);

            layoutParams.gravity = Gravity.TOP | (leftSide ? Gravity.LEFT : Gravity.RIGHT);

            // Must run after layoutParams exists, since it writes its gravity, and before
            // setAnimDuration, which dereferences the animations it loads.
            setLeftSide(leftSide);

            setAnimDuration(animDuration);

            setAnimationCacheEnabled(true);
            setAlwaysDrawnWithCacheEnabled(true);

            setChildrenDrawingCacheEnabled(true);
            setChildrenDrawnWithCacheEnabled(true);
            setDrawingCacheEnabled(true);

            setVerticalScrollBarEnabled(false);

        // Starts hidden, matching hidden = true, until setOpen(true).
        setVisibility(INVISIBLE);
    }


    public void resume() throws Throwable {
        // Cleared first because scheduleAutoClose skips a paused panel that is not armed.
        paused = false;
        scheduleAutoClose();
    }

    public void scheduleAutoClose() throws Throwable {
        // Any pending run is removed first, so repeated calls restart the countdown instead of
        // stacking. Scheduling happens only when armed or not paused; with autocloseT off the
        // panel is disarmed. The delay is autocloseTD seconds, default 7, i.e. 7000 ms.
        removeCallbacks(autoCloseTask);
        if (autoCloseScheduled || !paused) {
            SharedPreferences prefs;
            try {
                Class<?> clazz = Class.forName(decode(0, -1, 0));
                Class[] params = new Class[]{String.class, Integer.TYPE};
                Method method = clazz.getMethod("getSharedPreferences", params);
                prefs = (SharedPreferences) method.invoke(this.context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
            } catch (Throwable e) {
                throw e.getCause();
            }
            boolean close = prefs.getBoolean("autocloseT", false);
            int delay = prefs.getInt("autocloseTD", 7) * 1000;
            if (close) {
                autoCloseScheduled = true;
                postDelayed(autoCloseTask, delay);
            } else {
                autoCloseScheduled = false;
            }
        }
    }

    public void pause() {
        // cancelAutoClose resets paused to false, so paused must be set after it to stay true.
        cancelAutoClose();
        paused = true;
    }

    private void cancelAutoClose() {
        removeCallbacks(autoCloseTask);
        // Also clears paused, so slideOut and hideView end any pause.
        autoCloseScheduled = false;
        paused = false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled;
        try {
            // The controller's method taking this view and the event decides first; normal
            // dispatch runs only if it returns false. Checked exceptions leave through rethrow.
            try {
                Class<?> c = ReflectionHelper.forName("o.\u30e6");
                Class[] params = new Class[]{View.class, KeyEvent.class};
                Method method = c.getMethod("\u9ded", params);
                Object[] args = new Object[]{this, event};
                Object result = method.invoke(this.controller, args);
                handled = (Boolean) result;
            } catch (Throwable t) {
                throw t.getCause();
            }
            return handled || super.dispatchKeyEvent(event);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            // Any touch while auto-close is armed restarts the countdown; whether the touch stream
            // is taken from children comes from a boolean field on the controller.
            if (this.autoCloseScheduled) {
                scheduleAutoClose();
            }
            return ReflectionHelper.forName("o.\u30e6").getField("\u5ec5").getBoolean(this.controller);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // MotionEvent.ACTION_OUTSIDE is delivered because of FLAG_WATCH_OUTSIDE_TOUCH, and it
        // asks the listener to dismiss. Every event is consumed.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            if (this.listener != null) {
                this.listener.onDismiss(this);
            }
            return true;
        }
        return true;
    }

    public void setOpen(boolean open) {
        try {
            // Opening makes the panel visible and focused so it receives key events. Closing hides
            // it and notifies the listener with index; then, if the controller's boolean field is
            // set, it invokes a no-argument controller method.
            if (open) {
                this.hidden = false;
                setVisibility(View.VISIBLE);
                requestFocus();
            } else {
                this.hidden = true;
                setVisibility(View.INVISIBLE);
                if (this.listener != null) {
                    this.listener.onVisibilityChanged(this, this.index);
                }
                if (ReflectionHelper.forName("o.\u30e6").getField("\u5ec5").getBoolean(this.controller)) {
                    try {
                        ReflectionHelper.forName("o.\u30e6").getMethod("\u0107").invoke(this.controller);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void slideIn(View panel) throws Throwable {
        // clearAnimation stops a running hide animation, and the panel is made visible before the
        // show animation starts so the animation can be seen.
        panel.clearAnimation();
        setOpen(true);
        panel.startAnimation(this.showAnimation);
        scheduleAutoClose();
    }

    public void slideOut(View panel) {
        // setOpen(false) is not called here; the hide animation carries hideListener, attached in
        // setLeftSide.
        cancelAutoClose();
        panel.clearAnimation();
        panel.startAnimation(this.hideAnimation);
    }

    public void hideView(View panel) {
        // Immediate close with no animation.
        cancelAutoClose();
        panel.clearAnimation();
        setOpen(false);
    }

    public void setAnimDuration(int duration) {
        // Both animations must already be loaded by setLeftSide, or this throws
        // NullPointerException.
        this.animDuration = duration;
        this.showAnimation.setDuration(this.animDuration);
        this.hideAnimation.setDuration(this.animDuration);
    }

    public void setLeftSide(boolean left) {
        // Reloads both animations for the chosen edge, so the current duration is reapplied and
        // hideListener re-attached; the new window gravity reaches the window only through
        // updateLayout.
        this.leftSide = left;
        setGravity(Gravity.TOP | (this.leftSide ? Gravity.LEFT : Gravity.RIGHT));
        this.layoutParams.gravity = Gravity.TOP | (this.leftSide ? Gravity.LEFT : Gravity.RIGHT);
        this.showAnimation = AnimationUtils.loadAnimation(this.context, this.leftSide ? R.anim.show_l : R.anim.show_r);
        this.showAnimation.setDuration(this.animDuration);
        this.hideAnimation = AnimationUtils.loadAnimation(this.context, this.leftSide ? R.anim.hide_l : R.anim.hide_r);
        this.hideAnimation.setDuration(this.animDuration);
        this.hideAnimation.setAnimationListener(this.hideListener);
    }

    public void updateLayout() {
        // Pushes layoutParams, including gravity and brightness, to the window; the view must
        // already be added to this WindowManager.
        this.windowManager.updateViewLayout(this, getPanelLayoutParams());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    public WindowManager.LayoutParams getPanelLayoutParams() {
        return this.layoutParams;
    }

    public void setBrightness(final float brightness) {
        // Only stored here; applied by the next updateLayout. A negative value means no override,
        // and 0 to 1 sets a brightness level.
        this.layoutParams.screenBrightness = brightness;
    }

    // Decodes a string from the lookup table.
    private static String decode(int lengthKey, int offsetKey, int startKey) {
        // Produces 23 - 3*lengthKey bytes: the first is 97 + 4*startKey, and each next one
        // subtracts table[offset] + 8, with offset incremented before each read; with offsetKey -1
        // the reads run from index 4 through 25.
        int offset = offsetKey + 4;
        byte[] table = SidePanel.lookupBytes;
        int length = 23 - lengthKey * 3;
        int value = 97 + startKey * 4;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos = 0;
        if (table == null) {
            value = last + -value - 8;
        }
        while (true) {

            out[pos] = ((byte) value);
            offset++;
            if (pos == last) break;
            value += -table[offset] - 8;
            ++pos;
        }
        return new String(out, 0);
    }

    /**
     * The unchecked cast lets a checked Throwable leave methods that cannot declare it; it never
     * returns, so the throw at call sites only satisfies the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * Owner callbacks: onDismiss on an outside touch, and onVisibilityChanged after setOpen(false)
     * with the panel's index.
     */
    public interface PanelListener {
        void onDismiss(ViewGroup v);

        void onVisibilityChanged(View v, int index);
    }
}
