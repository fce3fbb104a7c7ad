/*
 * Builds the panel's page view by inflating the add-item interface, attaching the given adapter to
 * its pager and setting a dark background, using a context read from a field of the panel
 * controller. buildLayoutParams then sizes the panel to three quarters of heightPixels in
 * landscape, or of widthPixels otherwise. It also pins the panel to the side chosen by the pos
 * preference and places it above the freeapps button.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaterio.ray.R;

import java.lang.reflect.InvocationTargetException;

public class AppPagerLayout extends LinearLayout {

	// Encoded table the reflective class names are decoded from
	private static final byte[] DATA = {81, 64, -28, 109, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29,
			52, 7, 14, -7, 27, 4};
	private static int seed = 49;

	private DisplayMetrics metrics;
	
	private final Context context;
	public ParcelItemHolder pager;
	public AppPagerLayout(EdgeHandleView.PanelController controller, DisplayMetrics metrics, AppPagerAdapter adapter) throws IllegalAccessException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
		// The controller's context field is read once for super and again for this.context,
		// because instance fields cannot be assigned before the super call.
		super((Context)ReflectionHelper.forName("o.\u30e6").getField("\u9ded").get(controller));
		this.metrics = metrics;
		this.context = 
				(Context)ReflectionHelper.forName("o.\u30e6").getField("\u9ded").get(controller);
		View addInterface = LayoutInflater.from(context).inflate(R.layout.additem_interface, null);
		
		// The list view must be a ParcelItemHolder, or the cast throws ClassCastException.
		pager = (ParcelItemHolder)addInterface.findViewById(android.R.id.list);
		

		pager.setAdapter(adapter);
		pager.setCurrentItem(0, true);
		pager.setOffscreenPageLimit(3);
		setBackgroundColor(0xff404040);
		// The solid color is set first and is then replaced by a drawable built from the same
		// color.
		setBackgroundDrawable(BackgroundHelper.getBackgroundDrawable(context, 0xff404040));
		addView(addInterface);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}
	
	public RelativeLayout.LayoutParams buildLayoutParams() throws Throwable {
		
		SharedPreferences prefs;
		try {
			prefs = (SharedPreferences) Class.forName(decode(0, 0, 0))
					.getMethod("getSharedPreferences", String.class, int.class)
					.invoke(context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
		} catch (Throwable e) {
			throw e.getCause();
		}
		// Left alignment is used only when pos is stored as 0, which is also the default when it
		// is unset. Any other value aligns right.
		boolean leftSide = prefs.getString("pos", "0").equals("0");
		
		Resources resources;
		try {
			resources = (Resources) Class.forName(decode(0, 0, 0)).getMethod("getResources", null).invoke(context, null);
		} catch (Throwable e) {
			throw e.getCause();
		}
		int orientation = resources.getConfiguration().orientation;
        // Example: in portrait with widthPixels 1080, width is 3 * 1080 / 4 = 810. The
        // multiplication happens before the integer division.
        int width = orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 * metrics.heightPixels / 4 : 3 * metrics.widthPixels / 4;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
		params.addRule(leftSide ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
		// This rule only takes effect when freeapps_button is a sibling in the parent
		// RelativeLayout.
		params.addRule(RelativeLayout.ABOVE, R.id.freeapps_button);
		return params;
	}

	/** Decodes a name from the encoded table. */
	private static String decode(int charKey, int lengthKey, int indexKey) {
		// Produces 23 - 3 * lengthKey characters, starting at code 97 - 4 * charKey, and each next
		// one adds DATA[index] - 8, with index starting at 3 * indexKey + 4. Every call here
		// passes zeros, so each call builds the same 23-character name from DATA[4] through
		// DATA[25], the last entry of the table.
		int pos = 0;
		byte[] data = DATA;
		int value = 97 - charKey * 4;
		int length = 23 - lengthKey * 3;
		int index = indexKey * 3 + 4;
		byte[] out = new byte[length];
		int last = length - 1;
		if (data == null) {
			index++;
			value = last + value - 8;
		}
		while (true) {
			out[pos] = (byte) value;
			if (pos == last) {
				return new String(out, 0);
			}
			pos++;
			byte b = data[index];
			index++;
			value = value + b - 8;
		}
	}
}
