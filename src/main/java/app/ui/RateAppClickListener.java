/*
 * Handles a click by building an intent through reflection on decodeText names and attaching an
 * object that a static method makes from a fixed market details string. It starts the intent from
 * the owner's host activity, which then finishes. If starting fails, a missing_play_store toast
 * appears and the host stays open; reflective failures propagate unchecked through sneakyThrow.
 */
package app.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quaterio.ray.R;

class RateAppClickListener implements View.OnClickListener	{
	
	final ClickHost.ClickOwner owner;
	
	RateAppClickListener(ClickHost.ClickOwner _owner)
	{
		owner=_owner;
	}
	
	@Override
	public void onClick(View v)	{
		try {
			String testUrl = decodeText(encodedUrl[68],-encodedUrl[34],encodedUrl[68]);
			Intent intent = null;
			try {
				// Constructs the intent with a decodeText string as its one String argument.
				intent = (Intent) Class.forName(decodeText(31,-encodedUrl[12],encodedUrl[68])).getDeclaredConstructor(new Class[] {String.class}).newInstance(new Object[] {testUrl});
			} catch (Throwable e) {
				throw e.getCause();
			}
			
			Object wipUrl = null;
			try {
				// Static call (null receiver) on a decodeText-named class and method, applied to
				// the market details string; its result is handed to the intent below.
				wipUrl = Class.forName(decodeText(-encodedUrl[42],encodedUrl[32],encodedUrl[68])).getMethod(decodeText(encodedUrl[2]+1,encodedUrl[13],encodedUrl[33]), new Class[] {String.class}).invoke(null, new Object[] {"market://details?id=com.example.app.pro"});
			} catch (Throwable e) {
				throw e.getCause();
			}
			
			try {
				// The parameter type is the same decodeText-named class as above, so the lookup
				// matches the object built there.
				Class.forName(decodeText(31,-encodedUrl[12],encodedUrl[68])).getMethod(decodeText(encodedUrl[13],encodedUrl[15],encodedUrl[13]), new Class[] {Class.forName(decodeText(-encodedUrl[42],encodedUrl[32],encodedUrl[68]))}).invoke(intent, new Object[] {wipUrl});
			} catch (Throwable e) {
				throw e.getCause();
			}
			try	{
				// finish runs only after startActivity returns, so a failed start shows the toast
				// and leaves the host open.
				owner.host.startActivity(intent);
				owner.host.finish();
			}	catch (Exception e)	{
				Toast.makeText(owner.host, R.string.missing_play_store, Toast.LENGTH_SHORT).show();
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Builds cycle+5 bytes: the first is 115-step*3, and each next one subtracts encodedUrl[i]+3
	 * for i from repetitions+4 upward.
	 */
	private static String decodeText(int repetitions, int cycle, int step)	{
		int cycleNum = repetitions+4;
		int length = cycle+5;
		int num=115-step*3;
		byte[] text = encodedUrl, res = new byte[length]; int start=0;
		
		if (text==null)	{num = length-num-3; cycleNum++;}
		while (true)	{
			res[start]=(byte)num;
			if (++start==length)
				return new String(res, 0);
			num += -text[cycleNum]-3; cycleNum++;
		}
	}

	// Rethrows a checked throwable from a method that does not declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Indexed both by decodeText and directly for onClick's arguments, so editing any byte changes
	 * every derived string.
	 */
	private static final byte[] encodedUrl = new byte[] {71,11,51,34,11,-18,45,-32,-22,16,-16,7,-17,0,3,2,51,-62,-8,-9,12,-12,-9,67,-54,-5,-20,8,-9,-2,61,-43,10,1,-21,-16,7,-17,0,3,2,51,-56,-15,-2,-9,12,-12,-9,67,-30,-40,-9,12,-12,-9,12,-20,-4,11,-16,7,-17,0,3,2,51,-67,6,-18,67,-42,-32,6};
	private static int seed=80;
}
