package com.quaterio.ray;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.ClickHost;
import app.ui.PanelBuilder;
import app.ui.PrefsHelper;
import app.ui.ShortcutActivity;
import app.ui.ToggleSwitch;
import app.ui.ReflectionHelper;

public class Settings extends SherlockPreferenceActivity implements
		Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener,
		CompoundButton.OnCheckedChangeListener {
	/**
	 * Created in onCreate and placed in the menu by onCreateOptionsMenu, so onCreate must run
	 * first.
	 */
	ToggleSwitch enableSwitch;
	/**
	 * Holds the preferences whose enabled state follows the switch; filled in onCreate.
	 */
	List<Preference> dependentPreferences;

	/**
	 * decodeString reads this table as a chain of deltas. Call sites also index entries 9, 12, 18,
	 * 20, 21, 33, 41, 85 and 109 directly to form its arguments, so editing one entry can change
	 * several decoded names at once.
	 */
	private static final byte[] encodedText = { 76, -24, -40, -45, 8, 2, -44, 54, -1, 1,
			-14, -11, 18, -45, 32, 22, -16, 16, -7, 17, 0, -3, -2, -51, 62, 8,
			9, -12, 12, 9, -67, 54, 5, 20, -8, 9, 2, -61, 43, -10, -1, 21, 16,
			-7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9, -67, 30, 40, 9,
			-12, 12, 9, 16, -7, 17, 0, -3, -2, -51, 56, 15, 2, 9, -12, 12, 9,
			-67, 24, 47, 2, 9, -12, 22, -1, 4, -16, 20, 5, -48, 37, 20, -8, 16,
			-10, 14, 8, -12, 20, 4, -11, 16, -7, 17, 0, -3, -2, -51, 67, -6,
			18, -67, 42, 32, -6 };

	/**
	 * Used only in decodeString arguments; with 11, textIndex | 0x30 is 59 and textIndex + 2 is
	 * 13.
	 */
	private static int textIndex = 11;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			PanelBuilder.isFirstRun(this);
			super.onCreate(savedInstanceState);	
			// savedInstanceState is null only on a fresh start, so recreation after a
			// configuration change skips this call.
			if(savedInstanceState==null){
				try {
					ReflectionHelper.forName("o.\u4472").getMethod("\u6aef").invoke(null);
				} catch (Throwable e) {
					throw e.getCause();
				}
			}		
			
			setTitle(R.string.preference_top_main);
			addPreferencesFromResource(R.xml.config_main);

			dependentPreferences = new ArrayList<Preference>();
			dependentPreferences.add(findPreference("pref_simple_area_dummy"));
			dependentPreferences.add(findPreference("pref_simple_panel_dummy"));
			dependentPreferences.add(findPreference("pref_simple_items_dummy"));
			dependentPreferences.add(findPreference("pref_simple_adv_dummy"));
			dependentPreferences.add(findPreference("pref_simple_help_dummy"));
			dependentPreferences.add(findPreference("unrd"));

			// "edit2" both reports changes to onPreferenceChange and follows the switch.
			Preference pref = findPreference("edit2");
			pref.setOnPreferenceChangeListener(this);
			dependentPreferences.add(pref);

			pref = findPreference("pref_simple_rate_dummy");
			// The rate title is a format string filled with the app name.
			pref.setTitle(String.format(getString(R.string.preference_top_rate),
					getString(R.string.app_name)));
			pref.setOnPreferenceClickListener(this);
			dependentPreferences.add(pref);

			enableSwitch = new ToggleSwitch(this);
			enableSwitch.setPadding(getResources().getDimensionPixelOffset(
					R.dimen.activity_horizontal_margin), 0, getResources()
					.getDimensionPixelOffset(R.dimen.activity_horizontal_margin), 0);
			enableSwitch.setOnCheckedChangeListener(this);
			// On every creation the stored flag, falling back to PrefsHelper.defaultGlEnabled,
			// sets the switch, the dependents and the service state, so all three agree.
			boolean enabled = PrefsHelper.getPrefs(this).getBoolean(
					"pref_enable_gl", PrefsHelper.defaultGlEnabled);
			enableSwitch.setChecked(enabled);
			setDependentsEnabled(enabled);
			sendGlAction(enabled);
			
			if(savedInstanceState==null){
				// A false "tutoi" leads to showTutorial, which finishes this activity; otherwise
				// the swipe dialog may be requested.
				if(!PrefsHelper.getPrefs(this).getBoolean("tutoi", false)){
					showTutorial();
				}else{
					maybeShowSwipeDialog(this);
				}
			}	
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The switch becomes the action view of a menu item that is always shown.
		menu.add("Turn on").setActionView(enableSwitch)
				.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		setDependentsEnabled(isChecked);
		sendGlAction(isChecked);
		// commit writes synchronously, so ser reads the new "pref_enable_gl" on its next
		// broadcast.
		SharedPreferences.Editor edit = PrefsHelper.getPrefs(this).edit();
		edit.putBoolean("pref_enable_gl", isChecked);
		edit.commit();
	}

	private void setDependentsEnabled(boolean enabled) {
		Iterator<Preference> iter = dependentPreferences.iterator();
		while (iter.hasNext()) {
			iter.next().setEnabled(enabled);
		}
	}

	private void sendGlAction(boolean enable) {
		try {
			// Light receives the start action when enabled and the stop action otherwise.
			String action = enable ? "com.quaterio.ray.ACTION_GL_START"
					: "com.quaterio.ray.ACTION_GL_STOP";
			Intent serviceIntent;
			try {
				// The reflected String constructor creates the Intent carrying the action; the
				// result is cast to Intent.
				serviceIntent = (Intent)Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getDeclaredConstructor(String.class).newInstance(action);
			} catch (Throwable e) {
				throw e.getCause();
			}
			try {
				Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85]))
				.getMethod("setClass", Class.forName(decodeString(-encodedText[109], textIndex | 0x30, -encodedText[21])), Class.class)
				.invoke(serviceIntent, this,
						Light.class);
			} catch (Throwable e) {
				throw e.getCause();
			}
			startService(serviceIntent);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Builds an intent with the tutorial action and passes "ttyp" and 1 to a decoded method that
	 * takes a String and an int. It then targets ClickHost, adds MULTIPLE_TASK and NEW_TASK,
	 * starts the activity and finishes this one.
	 */
	public void showTutorial() throws Throwable {
		Intent i;
		try {
			i = (Intent)Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getDeclaredConstructor(String.class).newInstance(
					"com.quaterio.ray.ACTION_REQUEST_TUTORIAL");
		} catch (Throwable e) {
			throw e.getCause();
		}
		
		try {
			Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85]))
			.getMethod(decodeString(encodedText[9], encodedText[20], encodedText[12]), String.class, int.class)
			.invoke(i, "ttyp", 1);
		} catch (Throwable e) {
			throw e.getCause();
		}

		try {
			Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85]))
			.getMethod("setClass", Class.forName(decodeString(-encodedText[109], textIndex | 0x30, -encodedText[21])), Class.class)
			.invoke(i, this,
					ClickHost.class);
		} catch (Throwable e) {
			throw e.getCause();
		}

		try {
			Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getMethod("addFlags", int.class).invoke(i,
					 Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		} catch (Throwable e) {
			throw e.getCause();
		}

		try {
			Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getMethod("addFlags", int.class).invoke(i,
					 Intent.FLAG_ACTIVITY_NEW_TASK);
		} catch (Throwable e) {
			throw e.getCause();
		}

		startActivity(i);
		// Finishing means back navigation from the tutorial does not return to this screen.
		finish();
	}

	/**
	 * Returns true only when the dialog intent was sent, which needs "tutoi" true and "sw_a_diag"
	 * false. For example, a finished tutorial and a never-shown dialog give true; any other pair
	 * gives false and sends nothing. This method never writes "sw_a_diag".
	 */
	public static boolean maybeShowSwipeDialog(Context context) {
		try {
			SharedPreferences prefs = PrefsHelper.getPrefs(context);
			boolean diagShown = prefs.getBoolean(
					"sw_a_diag", false);
			boolean tutShown = prefs.getBoolean("tutoi", false);
			if (!diagShown && tutShown) {
				Object dialogIntent;
				try {
					// The intent carries the swipe-area action and is aimed at ShortcutActivity
					// below.
					dialogIntent = Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getDeclaredConstructor(
							String.class).newInstance(
							"com.quaterio.ray.ACTION_REQUEST_SWIPE_AREA_DIALOG");
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85]))
					.getMethod("setClass", Class.forName(decodeString(-encodedText[109], textIndex | 0x30, -encodedText[21])), Class.class)
					.invoke(dialogIntent, context,
							ShortcutActivity.class);
				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getMethod("addFlags", int.class).invoke(dialogIntent, Intent.FLAG_ACTIVITY_MULTIPLE_TASK);	

				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getMethod("addFlags", int.class).invoke(dialogIntent, Intent.FLAG_ACTIVITY_NEW_TASK);	

				} catch (Throwable e) {
					throw e.getCause();
				}
				try {
					// A decoded method on the context class taking the intent is invoked with
					// context as receiver.
					Class.forName(decodeString(-encodedText[109], textIndex | 0x30, -encodedText[21]))
					.getMethod(decodeString(encodedText[20], encodedText[20] | 0x51, textIndex + 2),
							Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])))
					.invoke(context, dialogIntent);	

				} catch (Throwable e) {
					throw e.getCause();
				}
			}
			// Repeats the condition above, so the result matches whether the intent was sent.
			return !diagShown && tutShown;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	@Override
	public boolean onPreferenceChange(Preference preference, Object newValue) {

		String key = preference.getKey();
		// Only "edit2" has this listener. Its changes make SubSettings send the panel-edit update
		// action, and returning true keeps the new value.
		if (key.equals("edit2")) {
			SubSettings.sendAction(this, "com.quaterio.ray.ACTION_UPDATE_PANEL_EDIT");
		}
		return true;
	}

	@Override
	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if ("unrd".equals(key)) {

		} else if ("pref_simple_rate_dummy".equals(key)) {
			openPlayStoreListing();
		}
		// Returning true consumes the click for both keys.
		return true;
	}

	public void openPlayStoreListing() {
		try {
			String action = decodeString(-encodedText[109], textIndex + 2, encodedText[20]);
			Intent i;
			try {
				i = (Intent)Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85])).getDeclaredConstructor(String.class).newInstance(
						action);
			} catch (Throwable e) {
				throw e.getCause();
			}
			
			String go = "market://details?id=" + getPackageName();
			Object uri;
			try {
				uri = Class.forName(decodeString(-encodedText[109], 97, textIndex)).getMethod(decodeString(encodedText[9]
						, encodedText[9] | 0x5c, encodedText[41]), String.class).invoke(null,
						go);
			} catch (Throwable e) {
				throw e.getCause();
			}
			
			try {
				Class.forName(decodeString(-encodedText[109], -encodedText[109] | 0x20, encodedText[85]))
				.getMethod(decodeString(encodedText[20], -encodedText[18], encodedText[33] - 1),
						Class.forName(decodeString(-encodedText[109], 97, textIndex)))
				.invoke(i,
						uri);
			} catch (Throwable e) {
				throw e.getCause();
			}
			try {
				// Only Exception is caught here, such as ActivityNotFoundException; other
				// throwables reach rethrow.
				startActivity(i);
			} catch (Exception e) {
				Toast.makeText(this, R.string.missing_play_store,
						Toast.LENGTH_SHORT).show();
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}
	
	// Decodes a string from the encoded byte table.
	private static String decodeString(int index,int expLen,int realVal){
		// Builds 26 - realVal bytes. The running key starts at 115 - index*3, and after each byte
		// it moves by source[pos] - 3, with pos starting at expLen + 4 and advancing one entry per
		// byte. For example, realVal 20 gives 6 bytes and reads entries expLen+4 through expLen+8.
		// Each byte becomes one char with a zero high byte.
		int expectedKeyLength=26-realVal;
		int pos=expLen+4;
		byte[] source=encodedText;
		int charIndex=-1;
		int key=115-index*3;
		byte[] ret=new byte[expectedKeyLength];		
		int maxIdx=expectedKeyLength-1;
		if(source==null){
			pos++;
			key=maxIdx+key-3;
		}		
		while(true){			
			ret[++charIndex]=(byte)key;
			if(charIndex==maxIdx){
				return new String(ret,0);
			}			
			byte delta=source[pos];
			pos++;
			key=key+delta-3;			
		}
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
