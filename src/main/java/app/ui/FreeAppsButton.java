/*
 * A vertical bar with a 4-pixel divider over a Button whose label is a string resource. Clicking
 * it calls a controller method and then asks the Launcher singleton to launch. The label and the
 * shared preferences both come from context methods invoked on a class whose name decode builds.
 * The button takes its background tint from the "bgcolor" preference. On ACTION_DOWN the button
 * gets a pressed color; every other touch action posts a BackgroundSetter 50 ms later.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaterio.ray.R;

public class FreeAppsButton extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

    // Encoded table for the class and method names resolved below.
    private static final byte[] DATA = {29, 29, -27, -72, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62,
            -29, -52, -7, -14, 7, -27, -4, -6, -23, 25, -41, -6, 1, -13, -1};
    private static int seed = 72;

    /**
     * Only this constructor calls initView; the three view constructors leave button, divider,
     * context and controller unset.
     */
    public FreeAppsButton(EdgeHandleView.PanelController controller, Context context, DisplayMetrics metrics) throws Throwable {
        super(context);
        initView(controller, context, metrics);
    }

    TextView       button;
    View          divider;

    Context        context;
    int            color;
    EdgeHandleView.PanelController  controller;

    public FreeAppsButton(Context context) {
        super(context);
    }

    public FreeAppsButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public FreeAppsButton(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    private void initView(EdgeHandleView.PanelController controller, Context context, DisplayMetrics metrics) throws Throwable
    {
        this.controller = controller;
        this.context = context;
        // The divider is added first, so it sits above the button.
        setOrientation(LinearLayout.VERTICAL);
        setId(R.id.freeapps_button);
        button = new Button(context);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
        CharSequence text;
        try {
            Object[] args = {R.string.freeapps};
            // The same start and size pair from the table resolves the class again for both
            // reflective calls in initView.
            byte start = DATA[33];
            byte size = DATA[31];
            // The decoded method is invoked on the context with the resource id and returns the
            // label.
            text = (CharSequence) Class.forName(decode(start, size, size - 1))
                    .getMethod(decode(-DATA[4], DATA[31] - 1, DATA[31]), int.class).invoke(context, args);
        } catch (Throwable e) {
            throw e.getCause();
        }
        button.setText(text);
        button.setTextColor(0xffffffff);
        button.setShadowLayer(1.0F, 1.0F, 1.0F, 0xff121212);
        divider = new View(context);
        // The divider height is 4 raw pixels, not dp, and it spans the full width.
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 4);
        addView(divider, dividerParams);
        addView(button);
        int padding = SizeHelper.dpToPxFromMetrics(metrics, 3f);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(this);
        button.setOnTouchListener(this);
        SharedPreferences rayPreferences;
        try {
            Object[] args = new Object[2];
            // 0 is the private preferences mode.
            args[1] = 0;
            args[0] = "com.quaterio.ray_preferences";
            byte start = DATA[33];
            byte size = DATA[31];
            rayPreferences = (SharedPreferences) Class.forName(decode(start, size, size - 1))
                    .getMethod("getSharedPreferences", String.class, int.class).invoke(context, args);
        } catch (Throwable e) {
            throw e.getCause();
        }
        // The default tint has a partial alpha, but applyColor makes it opaque.
        applyColor(context, rayPreferences.getInt("bgcolor", 0xdfbfbfbf));
    }

    /**
     * For a RelativeLayout parent: full width, pinned to the parent's bottom.
     */
    public RelativeLayout.LayoutParams createButtonParams() {
        RelativeLayout.LayoutParams lparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return lparams;
    }

    public void applyColor(Context context, int tint)
    {
        // Forces full alpha, so for example 0x40123456 becomes 0xff123456.
        tint |= 0xFF000000;
        color = tint;
        button.setBackgroundDrawable(BackgroundHelper
                .getBackgroundDrawable(context, tint));
        // The divider keeps the fixed 0xff33b5e5 color whatever the tint is.
        divider.setBackgroundDrawable(BackgroundHelper
                .getBackgroundDrawable(context, 0xff33b5e5));
    }

    @Override
    public void onClick(View view)
    {
        try {
            try {
                // Invokes the no-argument method that ReflectionHelper resolves on the controller
                // before anything is launched.
                ReflectionHelper.forName("o.\u30e6").getMethod("\u0105", null).invoke(controller, null);
            } catch (Throwable e) {
                throw e.getCause();
            }

            Launcher.getInstance().launch(context);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        switch(motionevent.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                view.setBackgroundDrawable(BackgroundHelper.getBackgroundDrawable(context, 0xff33b5e5));
                break;

            default:
                // Also runs for ACTION_MOVE, so a drag posts one BackgroundSetter per move event.
                view.postDelayed(new BackgroundSetter(this, view), 50L);
                break;
        }
        // Passing the event to the view's own handler keeps the click behavior, and returning its
        // result lets the view consume the touch.
        return view.onTouchEvent(motionevent);
    }

    // Builds a string from a slice of the encoded table.
    private static String decode(int start, int size, int base) {
        byte[] data = DATA;
        int index = start + 4;
        int length = size * 14 + 9;
        int value = base * 6 + 97;
        int pos = -1;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            value = index + -last - 8;
        }
        while (true) {
            pos++;
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            value = value + -data[index] - 8;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable escape onClick without a throws clause.
        throw (T) thrown;
    }
}
