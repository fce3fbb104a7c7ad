/*
 * Receives a broadcast and starts the Light service with the start action, but only when both
 * "pref_boot" and "pref_enable_gl" are true; otherwise it does nothing. The intent is created,
 * targeted and sent through reflection, using class names from decodeString. Failures are
 * unwrapped to their cause and rethrown unchecked.
 */
package com.quaterio.ray;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ui.PrefsHelper;

public class ser extends BroadcastReceiver
{	
	
	/**
	 * decodeString reads this table as deltas. decodeString(0,0,1) uses entries 4 to 24, and
	 * decodeString(0,1,0) uses entries 25 to 46, the table's last.
	 */
	private static final byte[] encodedActions=
	{125,-71,-116,105,21,-2,22,5,
	2,3,-46,61,20,7,14,-7,
	17,14,-62,35,45,14,-7,17,
	14,21,-2,22,5,2,3,-46,
	61,20,7,14,-7,17,14,-62,
	29,52,7,14,-7,27,4};
	
	
	private static int textIndexInverse=190;
	
	// Decodes a string from the encoded byte table.
	private static String decodeString(int index,int expLen,int realVal){
		// The key starts at 97 + index*3, and each step adds the entry at v minus 8. The output
		// has 23 - realVal bytes, so realVal 1 gives 22 bytes from 21 deltas.
		int key=97+index*3;
		int v=4+expLen*21;
		
		int expectedKeyLength=23-realVal;
		int charIndex=-1;
		byte[] ret=new byte[expectedKeyLength];
		
		int maxIdx=expectedKeyLength-1;
		if(encodedActions==null){
			key=v+key-8;
			++v;
		}
		
		while(true){			
			ret[++charIndex]=(byte)key;
			if(charIndex==maxIdx){
				break;
			}			
			key+=encodedActions[v++]-8;			
		}
		return new String(ret,0);
	}
    @Override
    public void onReceive(Context context, Intent intent)
    {	
    	try {
	    	SharedPreferences prefs = PrefsHelper.getPrefs(context);
	    	boolean glOn = prefs.getBoolean("pref_enable_gl", PrefsHelper.defaultGlEnabled);
	    	// Boot start is honored only while the switch flag is also on; both fall back to
	    	// PrefsHelper defaults.
	    	if (prefs.getBoolean("pref_boot", PrefsHelper.defaultBootEnabled) && glOn)
	    	{    		

				Object serviceIntent;
				// glOn is already true inside this branch, so the start action is the one used.
				String action= glOn ? "com.quaterio.ray.ACTION_GL_START" :
					"com.quaterio.ray.ACTION_GL_STOP";
				try {
					serviceIntent = Class.forName(decodeString(0,0,1)).getDeclaredConstructor(String.class).newInstance(action);
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					// setClass targets Light explicitly, passing the receiving context.
					Class.forName(decodeString(0,0,1)).getMethod("setClass", Class.forName(decodeString(0,1,0)), Class.class).invoke(serviceIntent, 
							 context, Light.class);
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					// startService is looked up on a decoded class and invoked with context as the
					// receiver.
					Class.forName(decodeString(0,1,0)).getMethod("startService", Class.forName(decodeString(0,0,1)))
					.invoke(context,
							serviceIntent);
				} catch (Throwable e) {
					throw e.getCause();
				}

	       }  
    	} catch (Throwable undeclared) {
    		throw rethrow(undeclared);
    	}
    }

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
