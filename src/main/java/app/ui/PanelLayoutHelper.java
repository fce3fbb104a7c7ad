/*
 * Sizes and places a side panel in a RelativeLayout and sets or clears its background.
 * createLayoutParams reads the pos preference to pick the left or right edge, sizes the panel from
 * the display metrics and the current orientation, and anchors it above the freeapps button. The
 * context and metrics come from the constructor and are reused on every call, so the metrics must
 * describe the current screen.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaterio.ray.R;

public class PanelLayoutHelper {
	private Context context;
	private DisplayMetrics metrics;

    public PanelLayoutHelper(Context context, DisplayMetrics metrics)	{
    	this.context=context;
    	this.metrics=metrics;
    }
	
    @SuppressWarnings("deprecation")
	public void applyBackground(View v)	{
		v.setBackgroundDrawable(BackgroundHelper.getBackgroundDrawable(context, -12566464));
	}
	
	@SuppressWarnings("deprecation")
	public void clearBackground(View v)	{
		// Removes whatever applyBackground set.
		v.setBackgroundDrawable(null);
	}
	
	public RelativeLayout.LayoutParams createLayoutParams() throws Throwable	{
		SharedPreferences prefs;
		try {
			// Opens the app's default preferences file reflectively through a class named by
			// decodeText(0,0,0); the same class supplies the Resources below.
			prefs = (SharedPreferences) Class.forName(decodeText(0,0,0)).getMethod("getSharedPreferences", new Class[] {String.class, Integer.TYPE}).invoke(context, new Object[] {"com.quaterio.ray_preferences", Context.MODE_PRIVATE});
		} catch (Throwable e) {
			throw e.getCause();
		}
		// Unset or "0" puts the panel on the left; any other value puts it on the right.
		boolean leftSide=prefs.getString("pos", "0").equals("0");
		
		int orientation;
		try {
			orientation = ((Resources) Class.forName(decodeText(0,0,0)).getMethod("getResources", new Class[] {}).invoke(context, new Object[] {})).getConfiguration().orientation;
		} catch (Throwable e) {
			throw e.getCause();
		}
    	// Half of heightPixels in landscape, half of widthPixels otherwise: metrics of 1080 wide
    	// by 1920 high give 540 in portrait and 960 in landscape.
    	int panelWidth = orientation == Configuration.ORIENTATION_LANDSCAPE ? metrics.heightPixels/2 : metrics.widthPixels/2;
    	RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
    			panelWidth, 
    			ViewGroup.LayoutParams.MATCH_PARENT);

    	if (leftSide)
    		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	else
    		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

    	// ABOVE only works when freeapps_button is a sibling in the same RelativeLayout.
    	params.addRule(RelativeLayout.ABOVE, R.id.freeapps_button);

    	return params;
	}

    /**
     * Builds 23-repetitions*3 bytes, the first being cycle*4+97, each next one adding
     * encodedBytes[i]-8 for i from 4-step*2 upward. With the all-zero arguments used here that is
     * 23 chars reading indices 4 through 25.
     */
    private static String decodeText(int repetitions, int cycle, int step)	{
    	
    	final int keySize = 23-repetitions*3;
		final int cycleIndex = cycle*4+97;
    	
    	int length = keySize, cycleNum = 4-step*2, num=cycleIndex;
    	byte[] text = encodedBytes, res = new byte[length]; int start=0;
    	
    	if (text==null)	{num = num+length-8; cycleNum++;}
    	while (true)	{
    		res[start]=(byte)num;
    		start++;
    		if (start==length)
    			return new String(res, 0);
    		num += text[cycleNum]-8; cycleNum++;
    	}
    }


	private static int seedValue = 241;
    /**
     * Must keep at least 26 bytes for the zero-argument decode above to stay in range.
     */
    private static final byte[] encodedBytes = new byte[] {71,98,-103,49,21,-2,22,5,2,3,-46,61,20,7,14,-7,17,14,-62,29,52,7,14,-7,27,4};
}
