/*
 * Represents a launcher entry for one activity, identified by package and activity name, and keeps
 * it in per-slot SharedPreferences. One constructor restores an item from a slot file named from
 * id and parentId. The other two build a launch intent for an ActivityInfo or ResolveInfo, with
 * the launcher category, the exact component and task flags. save writes the names, the intent as
 * a URI and an optional PNG custom icon back to the same slot file, and saveCustomIcon updates
 * only the icon. getIcon and getLabel look the activity up through the PackageManager and fall
 * back to bundled missing-app resources, with framework calls made by reflection on names that
 * decodeText builds.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quaterio.ray.R;

import java.net.URISyntaxException;

/**
 * Equality and hashing look only at package and activity name, so items for the same activity
 * match whatever their slot, intent, icon or badge count.
 */
public class LaunchItem extends PanelItem {

	/**
	 * With packageName this forms the ComponentName used for icon and label lookup, and it is part
	 * of the badge preferences file name.
	 */
	public String activityName;
    
    /**
     * When non-null, getIcon shows this instead of the package manager's icon, and save stores it
     * as Base64 PNG text under cust_icon.
     */
    Bitmap customIcon = null;

    /**
     * Restores an item from its slot preferences; a slot holds what save wrote for
     * the same id and parentId.
     */
    public LaunchItem (Context context, int id, int parentId) throws Throwable    {
    	// The id fields are assigned again after the super call; both also name the slot file read
    	// below.
    	super(null, id, parentId);
    	
    	this.id=id;
    	this.parentId=parentId;
    	
    	// parentId -1 drops the parent part, so id 2 reads "item_2" while id 2 in folder 5
    	// reads "item_5_2".
    	String num = parentId != -1 ? String.valueOf(parentId)+"_" : ""; 
		SharedPreferences prefs;
		try {
			// Calls getSharedPreferences on the context through a class whose name decodeText
			// builds; a reflective failure is rethrown as its cause.
			prefs = (SharedPreferences) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getSharedPreferences", new Class[] {String.class, Integer.TYPE}).invoke(context, new Object[] {"item_"+num+id, Context.MODE_PRIVATE});
		} catch (Throwable e) {
			throw e.getCause();
		}

        // Missing keys read as empty strings, so a slot that was never saved yields an item with
        // empty names.
        activityName = prefs.getString("act", "");
        packageName = prefs.getString("pkg", "");
        
        Intent in = null;
        try {
        	// The intent URI key is built by decodeText with the same arguments save uses, so both
        	// sides agree on it; a missing entry gives an empty string.
        	String intent_uri = prefs.getString(decodeText(-keyBytes[51],keyBytes[12],keyBytes[5]), "");
    		try {
    			in = (Intent) Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("parseUri", new Class[] {String.class, Integer.TYPE}).invoke(null, new Object[] {intent_uri, 0});
    		} catch (Throwable e) {
    			throw e.getCause();
    		}
        } catch (URISyntaxException ex)   {
        	// an unparsable URI leaves the item without an intent
        }
        // Stays null when the stored URI could not be parsed.
        intent = in;

		SharedPreferences badgePrefs;
		try {
			// Badges live in a separate file named from package and activity joined by "<?>", so
			// every item for one activity shares a count; package a.b with activity a.b.Main reads
			// badge_a.b<?>a.b.Main.
			badgePrefs = (SharedPreferences) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getSharedPreferences", new Class[] {String.class, Integer.TYPE}).invoke(context, new Object[] {"badge_"+packageName+"<?>"+activityName, Context.MODE_PRIVATE});
		} catch (Throwable e) {
			throw e.getCause();
		}
        // An absent badge entry counts as 0.
        count = badgePrefs.getInt("badge", 0);
		
		// The stored icon is Base64 text of the image bytes; if decoding the text gives null, the
		// item keeps no custom icon.
		String encCompImage = prefs.getString("cust_icon", null);
		if (encCompImage!=null)	{
			byte[] compressedImage = Base64Utils.decodeBase64Bytes(encCompImage);
			if (compressedImage!=null)
				customIcon = BitmapFactory.decodeByteArray(compressedImage, 0, compressedImage.length);
			else
				customIcon = null;
		}
    }

    /**
     * Builds a fresh launcher entry for an activity; id and parentId -1 mark it as not yet placed
     * in a slot.
     */
    public LaunchItem(Context context, ActivityInfo info) throws Throwable   {
    	super(null, -1, -1);

		// The activity name is read from a public ActivityInfo field whose name decodeText builds.
		activityName = (String) ActivityInfo.class.getField(decodeText(keyBytes[79],keyBytes[79]+0x2F,-keyBytes[6])).get(info);
		packageName = info.packageName;
		
    	String action = decodeText(keyBytes[81],90,keyBytes[79]);
		try {
			// Builds the intent reflectively in four steps: construct it with the decodeText
			// action, add the launcher category, pin the component, then set flags.
			intent = (Intent) Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getDeclaredConstructor(new Class[] {String.class}).newInstance(new Object[] {action});
		} catch (Throwable e) {
			throw e.getCause();
		}
    	try {
			Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("addCategory", new Class[]{String.class}).invoke(intent, new Object[] {Intent.CATEGORY_LAUNCHER});
		} catch (Throwable e) {
			throw e.getCause();
		}

        try {
			// setComponent makes the intent explicit, targeting only this package and activity.
			Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("setComponent", new Class[]{ComponentName.class}).invoke(intent, new Object[] {new ComponentName(packageName, activityName)});
		} catch (Throwable e) {
			throw e.getCause();
		}
	   try {
			// setFlags replaces any earlier flags, leaving exactly NEW_TASK and
			// RESET_TASK_IF_NEEDED.
			Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("setFlags", new Class[] {Integer.TYPE}).invoke(intent, new Object[] {Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED}); 
		} catch (Throwable e) {
			throw e.getCause();
		}
		SharedPreferences prefs;
		try {
			// Same badge file naming as the restoring constructor, so a fresh item and a restored
			// one for the same activity read the same count.
			prefs = (SharedPreferences) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getSharedPreferences", new Class[] {String.class, Integer.TYPE}).invoke(context, new Object[] {"badge_"+packageName+"<?>"+activityName, Context.MODE_PRIVATE});
		} catch (Throwable e) {
			throw e.getCause();
		}
        count = prefs.getInt("badge", 0);
    }

    /**
     * Mirrors the ActivityInfo constructor, taking both names from ri.activityInfo, which must be
     * non-null.
     */
    public LaunchItem(Context context, ResolveInfo ri) throws Throwable   {
    	super(null, -1, -1);

		activityName = (String) ActivityInfo.class.getField(decodeText(keyBytes[79],keyBytes[79]+0x2F,-keyBytes[6])).get(ri.activityInfo);
		packageName = ri.activityInfo.packageName;

    	String action = decodeText(keyBytes[81],90,keyBytes[79]);
		try {
			intent = (Intent) Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getDeclaredConstructor(new Class[] {String.class}).newInstance(new Object[] {action});
		} catch (Throwable e) {
			throw e.getCause();
		}
    	try {
			Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("addCategory", new Class[] {String.class}).invoke(intent, new Object[] {Intent.CATEGORY_LAUNCHER});
		} catch (Throwable e) {
			throw e.getCause();
		}

        try {
			Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("setComponent", new Class[] {ComponentName.class}).invoke(intent, new Object[] {new ComponentName(packageName, activityName)});
		} catch (Throwable e) {
			throw e.getCause();
		}
		try {
			Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("setFlags", new Class[] {Integer.TYPE}).invoke(intent, new Object[] {Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED});
		} catch (Throwable e) {
			throw e.getCause();
		}
		SharedPreferences prefs;
		try {
			prefs = (SharedPreferences) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getSharedPreferences", new Class[] {String.class, Integer.TYPE}).invoke(context, new Object[] {"badge_"+packageName+"<?>"+activityName, Context.MODE_PRIVATE});
		} catch (Throwable e) {
			throw e.getCause();
		}
        count = prefs.getInt("badge", 0);
    }

    @Override
	public boolean equals(Object obj)	{
		if (this == obj) return true;
		if (obj == null) return false;
		// Comparing classes means an instance of a subclass never equals a plain LaunchItem.
		if (getClass() != obj.getClass()) return false;
		LaunchItem other = (LaunchItem) obj;
		if (packageName == null) {
			if (other.packageName != null) 
				return false;
		} else if (!packageName.equals(other.packageName)) {
				return false;
		} else if (activityName == null) {
			if (other.activityName != null)
				return false;
		} else if (!activityName.equals(other.activityName)) {
			return false;
		}
		
		return true;
	}

	@Override
	public int hashCode()	{
		final int prime = 31;
		int result = 1;
		// Hashes the same two fields equals compares, with null counting as 0; both fields null
		// gives 31*(31*1+0)+0 = 961.
		result = prime * result + ((activityName == null) ? 0 : activityName.hashCode());
		result = prime * result + ((packageName == null) ? 0 : packageName.hashCode());
		return result;
	}

    @Override
    public void save(Context c, int id, int parentId)    {
    	try {
			SharedPreferences prefs;
	    	String num = parentId != -1 ? String.valueOf(parentId)+"_" : ""; 
			try {
				prefs = (SharedPreferences) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getSharedPreferences", new Class[] {String.class, Integer.TYPE}).invoke(c, new Object[] {"item_"+num+id, Context.MODE_PRIVATE});
			} catch (Throwable e) {
				throw e.getCause();
			}
	    	
	    	SharedPreferences.Editor editor = prefs.edit();
	    	// Clearing first means a slot reused for another item keeps no stale cust_icon, since
	    	// the icon is written only when non-null.
	    	editor.clear();
	    	editor.putInt("itemtype", 0);
	    	editor.putString("act", activityName);
	    	editor.putString("pkg", packageName);
	    	String uriKey = decodeText(-keyBytes[51],keyBytes[12],keyBytes[5]);
	    	String uri;
	        try {
	        	// toUri with flags 0 is the counterpart of the parseUri call in the restoring
	        	// constructor; intent must be non-null here.
	        	uri = (String) Class.forName(decodeText(keyBytes[74]-1,keyBytes[75],keyBytes[79])).getMethod("toUri", new Class[] {Integer.TYPE}).invoke(intent, new Object[] {0});
	        } catch (Throwable e) {
				throw e.getCause();
			}
	        editor.putString(uriKey, uri);
	        if (customIcon!=null)	{
				// Preferences store strings, so the PNG bytes are Base64-encoded; the restoring
				// constructor reverses both steps.
				byte[] compressedImage = Base64Utils.bitmapToPng(customIcon);
				String encCompImage = Base64Utils.encodeBase64Bytes(compressedImage);
				editor.putString("cust_icon", encCompImage);
	        }
	    	editor.commit();
    	} catch (Throwable e) {
    		// sneakyThrow lets this override keep a signature without throws while still
    		// propagating reflective failures unchanged.
    		throw sneakyThrow(e);
    	}
    }
    
    @Override
    public void saveCustomIcon(Context c, int id, int parentId, Bitmap icon) throws Throwable    {
    	customIcon = icon;
    	SharedPreferences prefs;
    	String num = parentId != -1 ? String.valueOf(parentId)+"_" : ""; 
		try {
			prefs = (SharedPreferences) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getSharedPreferences", new Class[] {String.class, Integer.TYPE}).invoke(c, new Object[] {"item_"+num+id, Context.MODE_PRIVATE});
		} catch (Throwable e) {
			throw e.getCause();
		}
		SharedPreferences.Editor editor = prefs.edit();
        if (customIcon!=null)	{
			byte[] compressedImage = Base64Utils.bitmapToPng(customIcon);
			String encCompImage = Base64Utils.encodeBase64Bytes(compressedImage);
			editor.putString("cust_icon", encCompImage);
        }
        else
        	editor.putString("cust_icon", null);
        editor.commit();
    }    

    @Override
	public Drawable getIcon(Context c, IconPackLoader ip, PackageManager pm)    {
		try	{
            ComponentName component = new ComponentName(packageName, activityName);
            Drawable d = null;
            if (customIcon!=null)	{
            	Resources res;
            	try {
            		res = (Resources) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getResources", new Class[] {}).invoke(c, new Object[] {});
            	} catch (Throwable e) {
            		throw e.getCause();
            	}
            	d = new BitmapDrawable(res, customIcon);
            }
            else    {
            	try {
                    ActivityInfo ai;
					try {
						// getActivityInfo with flags 0, called on the package manager through a
						// decodeText-named class.
						ai = (ActivityInfo) Class.forName(decodeText(keyBytes[24],50,keyBytes[79])).getMethod("getActivityInfo", new Class[] {ComponentName.class, Integer.TYPE}).invoke(pm, new Object[] {component, 0});
					} catch (Throwable e) {
						throw e.getCause();
					}
                    if (ip.loaded)
                    	d = ip.getIcon(ai);
                    else
                    	d = ai.loadIcon(pm);
            	} catch (Exception e) {
            		d = null;
            	}
            }
            // Covers both a failed lookup and a source that returned no drawable.
            if (d==null)	{
            	Resources res;
            	try {
            		res = (Resources) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod("getResources", new Class[] {}).invoke(c, new Object[] {});
            	} catch (Throwable e) {
            		throw e.getCause();
            	}
            	d = res.getDrawable(R.drawable.missing_app);
            }
            return d;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}

	@Override
	public String getLabel(Context c, PackageManager pm)	{
		try	{
            ComponentName component = new ComponentName(packageName, activityName);
            
            String name = null;
            try {
                ActivityInfo ai;
				try {
					ai = (ActivityInfo) Class.forName(decodeText(keyBytes[24],50,keyBytes[79])).getMethod("getActivityInfo", new Class[] {ComponentName.class, Integer.TYPE}).invoke(pm, new Object[] {component, 0});
				} catch (Throwable e) {
					throw e.getCause();
				}
                name = (String) ai.loadLabel(pm);
            } catch (Exception e) {
            	name = null;
            }
            if (name==null)	{
				try {
					// Fetches the fallback text through a context method whose name decodeText
					// builds, passing the resource id.
					name = (String) Class.forName(decodeText(keyBytes[74],25,keyBytes[79])).getMethod(decodeText(-keyBytes[94],82,-keyBytes[54]), new Class[] {int.class}).invoke(c, new Object[] {R.string.missing_app_title});
				} catch (Throwable e) {
					throw e.getCause();
				}
            }
            return name;
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
	}
	
	/**
	 * Produces repetitions+4 bytes: the first is step+97, and each next one adds keyBytes[i]-2 for
	 * i running upward from cycle+5. Each byte becomes one char with high byte 0, so out-of-table
	 * indices or lengths throw.
	 */
	private static String decodeText(int repetitions, int cycle, int step)	{
		final int keySize = repetitions+4;
		final int cycleIndex = cycle+4;
		
		int length = keySize, cycleNum = cycleIndex, num=step+97;
		byte[] text = keyBytes, res = new byte[length]; int start=0;
		int last = length-1;
		
		if (text==null)	{num = last+cycleNum-2;}
		while (true)	{
			res[start]=(byte)num;
			cycleNum++;
			if (start==last)
				return new String(res, 0);
			start++; num += text[cycleNum]-2;
		}
	}

	// Rethrows a checked throwable from a method that does not declare it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private static int cacheSeed = 199;
	/**
	 * Read by decodeText, and indexed directly for decodeText arguments, so changing any byte or
	 * its position changes every derived name and key.
	 */
	private static final byte[] keyBytes = new byte[] {
75,103,127,97,7,8,-13,11,8,15,-8,16,-1,-4,-3,-52,55,14,1,8,
-13,11,8,-68,29,39,8,-13,11,8,15,-8,16,-1,-4,-3,-52,55,14,1,
8,-13,11,8,-68,23,46,1,8,-13,21,-2,-11,14,-6,15,-8,16,-1,-4,
-3,-52,55,14,1,8,-13,11,8,-68,68,-1,-61,36,19,4,10,-8,8,0,
-22,22,15,-11,8,0,15,0,17,-31,35,0,-7,7,-5,15,-8,16,-1,-4,
-3,-52,61,7,8,-13,11,8,-68,53,4,19,-9,8,1,-62,33,-10,10,7};
	
}
