/*
 * A preference row that shows a pro icon in its widget area and, when clicked, passes its stored
 * context to a static method found by name through ReflectionHelper. Both constructors register
 * the preference as its own click listener, so it needs no outside listener setup. A click counts
 * as handled when that call returns.
 */
package app.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quaterio.ray.R;

/**
 * A preference shown in preference list
 *
 */
public class ProUpgradePreference extends Preference implements Preference.OnPreferenceClickListener {

    /**
     * Kept from the constructor, because the click handler passes this exact context on.
     */
    private Context context;

    public ProUpgradePreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setOnPreferenceClickListener(this);
        this.context = context;
    }

    public ProUpgradePreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnPreferenceClickListener(this);
        this.context = context;
    }

    @Override
    public void onBindView(final View view) {
        super.onBindView(view);

        //show icon at right end
        final ImageView icon = new ImageView(getContext());
        icon.setImageResource(R.drawable.pro);

        // The row layout may have no widget frame; in that case binding leaves the row without the
        // icon.
        final LinearLayout layout = (LinearLayout) view.findViewById(android.R.id.widget_frame);

        if(layout == null) return;

        // The top and right padding are zeroed so the icon sits flush at the row's end, while the
        // left and bottom padding are kept.
        layout.setPadding(layout.getPaddingLeft(), 0, 0, layout.getPaddingBottom());
        layout.setVisibility(View.VISIBLE);
        // Rows are bound again when reused, so adding only to an empty frame keeps a single icon
        // instead of stacking more.
        if(layout.getChildCount() == 0) {
            layout.addView(icon);
        }
    }

    @Override
    public boolean onPreferenceClick(final Preference preference) {
        try {
            try {
                ReflectionHelper.forName("o.\u30e6").getMethod("\u9ded", new Class<?>[]{Context.class}).invoke(null, new Object[]{context});
                // Reports the click as handled only when invoke completes; a failure instead
                // rethrows its cause unchecked.
                return true;
            } catch (Throwable throwable) {
                throw throwable.getCause();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
