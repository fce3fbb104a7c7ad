/*
 * Turns an incoming intent action into either a request to the Light service or one of several
 * dialogs, and finishes the activity once the request is handled. onCreate reads the action and
 * the "parentid" and "id" extras, then dispatches on the action. Requests that need another
 * activity go through startActivityForResult, which sets waitingForResult so onPause does not
 * finish the activity; onActivityResult forwards the outcome to the service and finishes. Intent
 * calls go through reflective helpers that rethrow the cause of a failure, and sneakyThrow lets
 * those throwables leave overridden callbacks. The custom-icon flow depends on the static
 * customIconModel and customIconGroup being set before that action arrives.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;
import com.quaterio.ray.SubSettings;

public class ShortcutActivity extends Activity
{
	/**
	 * Request code for the shortcut-creation activity launched from ACTION_ADD_ITEM;
	 * onActivityResult matches on it to forward the returned intent.
	 */
	private static final int REQUEST_CREATE_SHORTCUT = 301;
	/**
	 * The pick and crop codes share one branch in onActivityResult: a picked image is read through
	 * SubSettings.getPickedImage, and a cropped image comes from the "data" Bitmap in the result
	 * extras.
	 */
	static final int REQUEST_PICK_IMAGE = 334;
	static final int REQUEST_CROP_IMAGE = 335;
	
	/**
	 * parentId and id fall back to -1 when the launching intent lacks "parentid" or "id".
	 */
	int parentId;
	private int id;
	/**
	 * Decides which demo action onResume sends; onCreate sets it true only for the swipe-area
	 * request.
	 */
	boolean demoRunning = false;
	/**
	 * True only between startActivityForResult and onActivityResult, so that onPause keeps this
	 * activity alive while the launched activity is in front.
	 */
	boolean waitingForResult = false;
	
	/**
	 * Static state read by IconPickerDialog and onActivityResult; if the group is null when an
	 * image returns, no icon is saved, but ACTION_CUSTOM_ICON is still sent.
	 */
	public static PanelModel customIconModel;
	public static PanelGroup customIconGroup;
	
	@Override
	public void onPause()
	{
		// The demo is stopped on every pause, and the activity finishes unless it is waiting for a
		// result, so any other way of leaving it ends the request.
		SubSettings.sendAction(this,"com.quaterio.ray.ACTION_STOP_DEMO");
		if(!waitingForResult)
			finish();
		super.onPause();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// Each resume sends the start action while demoRunning is set and the stop action
		// otherwise, which restarts a demo that onPause stopped.
		SubSettings.sendAction(this, demoRunning ? "com.quaterio.ray.ACTION_START_DEMO":"com.quaterio.ray.ACTION_STOP_DEMO");
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The whole body is wrapped so that checked throwables from the reflective helpers can
		// leave this override through sneakyThrow without being declared.
		try
		{
		super.onCreate(savedInstanceState);
		demoRunning = false;
		Intent i = getIntent();
		String intentAction = (String)invokeIntent(i,"getAction",new Class[0]);
		parentId = (Integer)invokeIntent(i,"getIntExtra",new Class[]{String.class,int.class},"parentid",-1);
		id = (Integer)invokeIntent(i,"getIntExtra",new Class[]{String.class,int.class},"id",-1);
		if("com.quaterio.ray.ACTION_REQUEST_CUSTOM_ICON".equals(intentAction))
		{
			new IconPickerDialog(this,customIconModel,customIconGroup,id,parentId);
		}
		else
		if("com.quaterio.ray.ACTION_REQUEST_ADD_ITEM".equals(intentAction))
		{
			// An add-item request is passed straight to the Light service with parentid, and the
			// same intent is returned as the result before finishing.
			Intent j = newIntent(intentAction);
			setIntentClass(j,this,Light.class);
			addExtra(j,"parentid",int.class,parentId);
			startService(j);
			setResult(Activity.RESULT_OK,j);
			finish();
		}
		else
		if("com.quaterio.ray.ACTION_OPEN_FOLDER".equals(intentAction))
		{
			Intent j = newIntent(intentAction);
			setIntentClass(j,this,Light.class);
			addExtra(j,"id",int.class,id);
			startService(j);
			setResult(Activity.RESULT_OK,j);
			finish();
		}
		else
		if("com.quaterio.ray.ACTION_REQUEST_RENAME_FOLDER".equals(intentAction))
		{
			String name = (String)invokeIntent(i,"getStringExtra",new Class[]{String.class},"fldn");
			// A missing name becomes the empty string so FolderNameDialog treats the request as a
			// rename, which is cancelable, rather than a new folder, which gets the default name.
			if(name==null)name="";
			new FolderNameDialog().createDialog(this, i, name).show();
		}
		else
		if("com.quaterio.ray.ACTION_REQUEST_TUTORIAL".equals(intentAction))
		{
			new TutorialDialog().createDialog(this, i);
		}		
		else
		if("com.quaterio.ray.ACTION_REQUEST_SWIPE_AREA_DIALOG".equals(intentAction))
		{
			demoRunning = true;
			new SwipeAreaDialog().show(this);
		}
		else
		if("com.quaterio.ray.ACTION_ADD_ITEM".equals(intentAction))
		{
			// Three sources are tried in order: an ActivityInfo under "act", then the "fld"
			// new-folder flag, then a "tglg" toggle index; if none is present, the activity just
			// finishes.
			ActivityInfo a = (ActivityInfo)invokeIntent(i,"getParcelableExtra",new Class[]{String.class},"act");
			boolean newFolder = (Boolean)invokeIntent(i,"getBooleanExtra",new Class[]{String.class,boolean.class},"fld",false);
			int toggle = (Integer)invokeIntent(i,"getIntExtra",new Class[]{String.class,int.class},"tglg",-1);
			if(a!=null)
			{
				Intent shortcutIntent = newIntent(Intent.ACTION_CREATE_SHORTCUT);
				String packageName = a.packageName;
				// Reads a public field of the ActivityInfo, found by the name that decode returns,
				// and uses it as the class name alongside the package name.
				Object className = ActivityInfo.class.getField(decode(decodeTable[4], decodeTable[56], decodeTable[56])).get(a);
				invokeIntent(shortcutIntent,"setClassName",new Class[]{String.class,String.class},packageName,className);
				try
				{
					// This goes through the override, so waitingForResult is set before the
					// shortcut activity starts; if no activity matches, a toast is shown and the
					// activity finishes.
					startActivityForResult(shortcutIntent, REQUEST_CREATE_SHORTCUT);
				}
				catch(ActivityNotFoundException e)
				{
					Toast.makeText(this, getString(R.string.warning_app_not_found), Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			else
			if(newFolder)
			{
				// A null name makes the dialog non-cancelable and prefills it with the default
				// folder name.
				new FolderNameDialog().createDialog(this, i, null).show();
			}
			else
			if(-1!=toggle)
			{
				// toggle indexes three parallel tables (this one, add_item_toggles and the icon
				// ids), so it must lie in 0–12 and all three must keep the same order; for
				// example, toggle 2 selects ACTION_TOGGLE_WIFI, _toggle_wifi and the third toggle
				// name.
				String[] actions = new String[]
						{
							"com.quaterio.ray.ACTION_TOGGLE_APPDRAWER",
							"com.quaterio.ray.ACTION_TOGGLE_RECENTAPPS",
							"com.quaterio.ray.ACTION_TOGGLE_WIFI",
							"com.quaterio.ray.ACTION_TOGGLE_MOBILEDATA",
							"com.quaterio.ray.ACTION_TOGGLE_BLUETOOTH",
							"com.quaterio.ray.ACTION_TOGGLE_GPS",
							"com.quaterio.ray.ACTION_TOGGLE_SOUND",
							"com.quaterio.ray.ACTION_TOGGLE_BRIGHTNESS",
							"com.quaterio.ray.ACTION_TOGGLE_FLASHLIGHT",
							"com.quaterio.ray.ACTION_TOGGLE_PLAYMUSIC",
							"com.quaterio.ray.ACTION_TOGGLE_PAUSEMUSIC",
							"com.quaterio.ray.ACTION_TOGGLE_MPREV",
							"com.quaterio.ray.ACTION_TOGGLE_MNEXT",
						};
				
				// The inner intent targets Light with the toggle action, and it is wrapped as
				// EXTRA_SHORTCUT_INTENT inside a shortcut intent with a name and an icon resource.
				// The service therefore receives "shr" in the same form as a result from
				// REQUEST_CREATE_SHORTCUT, plus "tglg".
				Object shortcutIntent = newIntent();
				setIntentClass(shortcutIntent,this,Light.class);
				invokeIntent(shortcutIntent,"setAction",new Class[]{String.class},actions[toggle]);
				Object shortcut=newIntent();
				addExtra(shortcut,Intent.EXTRA_SHORTCUT_NAME,String.class,getResources().getStringArray(R.array.add_item_toggles)[toggle]);
				int resId = new int[]
				{
					R.drawable._toggle_appdrawer,
					R.drawable._toggle_recentapps,
					R.drawable._toggle_wifi,
					R.drawable._toggle_data,
					R.drawable._toggle_bluetooth,
					R.drawable._toggle_gps,
					R.drawable._toggle_sound,
					R.drawable._toggle_brightness,
					R.drawable._toggle_flashlight,
					R.drawable._toggle_music_play,
					R.drawable._toggle_music_pause,
					R.drawable._toggle_music_bk,
					R.drawable._toggle_music_ff
				}[toggle];
				Intent.ShortcutIconResource icon = Intent.ShortcutIconResource.fromContext(this,resId);
				addExtra(shortcut,Intent.EXTRA_SHORTCUT_ICON_RESOURCE,Parcelable.class,icon);
				addExtra(shortcut,Intent.EXTRA_SHORTCUT_INTENT,Parcelable.class,shortcutIntent);
								
				Intent ret = newIntent("com.quaterio.ray.ACTION_ADD_ITEM");
				setIntentClass(ret, this, Light.class);
				addExtra(ret, "shr", Parcelable.class, shortcut);
				addExtra(ret, "tglg", int.class, toggle);
				addExtra(ret, "parentid", int.class, parentId);
				startService(ret);
				finish();
			}
			else
				finish();
		}
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode)
	{
		// The flag is set before the launch because onPause runs while the launched activity comes
		// to the front.
		waitingForResult = true;
		super.startActivityForResult(intent,requestCode);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent)
	{		
		try
		{
		// Cleared first so that later pauses finish the activity again.
		waitingForResult = false;
		switch(requestCode)
		{
		case REQUEST_CREATE_SHORTCUT:
			// A cancelled shortcut creation sends nothing to the service, but the activity still
			// finishes below.
			if(resultCode == Activity.RESULT_OK)
			{
				Intent i = newIntent("com.quaterio.ray.ACTION_ADD_ITEM");
				setIntentClass(i,this,Light.class);
				addExtra(i, "shr", Parcelable.class, intent);
				addExtra(i, "parentid", int.class, parentId);
				startService(i);
			}
			break;
		case REQUEST_PICK_IMAGE:
		case REQUEST_CROP_IMAGE:
		{
			Bitmap img = null;
			// Both image paths need RESULT_OK and a non-null intent; otherwise img stays null and
			// only the notification below is sent.
			if(resultCode == Activity.RESULT_OK && intent!=null)
			{
				if(requestCode == REQUEST_PICK_IMAGE)
					img = SubSettings.getPickedImage(this,intent);
				else
				{
					Bundle b = (Bundle)invokeIntent(intent,"getExtras",new Class[0]);
					if(b!=null)
					img = (Bitmap)b.getParcelable("data");
				}
			}
			if(img!=null && customIconGroup!=null)
			{
				// The icon is saved first and then the group refreshes its icon using the model's
				// pack loader and package manager, so customIconModel must be non-null whenever
				// customIconGroup is.
				customIconGroup.data.saveCustomIcon(this, id, parentId, img);
				customIconGroup.updateIcon(this, customIconModel.packLoader, customIconModel.packageManager);
			}
			// Sent whether or not an image was saved, so the service learns that the picking has
			// ended in every case.
			Intent i = newIntent("com.quaterio.ray.ACTION_CUSTOM_ICON");
			setIntentClass(i, this, Light.class);
			addExtra(i, "parentid", int.class, parentId);
			startService(i);
			break;
		}
		default:
			break;
		}
		// Reached for every request code, including unknown ones, so each result ends the
		// activity.
		finish();
		}
		catch(Throwable t)
		{
			throw sneakyThrow(t);
		}
	}
	
	// Loads the intent class named by the encoded table
	private static Class<?> intentClass() throws ClassNotFoundException
	{
		byte b = decodeTable[56];
		// The class name is decoded again and Class.forName runs again on every call; nothing is
		// cached.
		return Class.forName(decode(b, b | 0x12, 43));
	}
	
	// Reflective call on an intent; rethrows the cause of the failure
	private static Object invokeIntent(Object target, String method, Class<?>[] types, Object... args) throws Throwable
	{
		try
		{
			// getMethod needs the exact declared parameter types, so primitives must be passed as
			// int.class or boolean.class while the arguments are autoboxed. On failure, the cause
			// is thrown; a failure without a cause throws null, which raises a
			// NullPointerException.
			return intentClass().getMethod(method, types).invoke(target, args);
		}
		catch(Throwable e)
		{
			throw e.getCause();
		}
	}
	
	private static Intent newIntent(String action) throws Throwable
	{
		try
		{
			// Uses the constructor that takes a single String, the action, and casts the new
			// instance to Intent.
			return (Intent)intentClass().getDeclaredConstructor(String.class).newInstance(action);
		}
		catch(Throwable e)
		{
			throw e.getCause();
		}
	}
	
	private static Object newIntent() throws Throwable
	{
		try
		{
			// Uses the no-argument constructor and returns the instance untyped; callers pass it
			// only to the other reflective helpers.
			return intentClass().getDeclaredConstructor().newInstance();
		}
		catch(Throwable e)
		{
			throw e.getCause();
		}
	}
	
	private static void setIntentClass(Object intent, Context context, Class<?> cls) throws Throwable
	{
		try
		{
			Class<?> intentType = intentClass();
			byte b = decodeTable[56];
			// A second class name from decode supplies the first parameter type of setClass; the
			// context passed in must be an instance of that type.
			Class<?> contextType = Class.forName(decode(b, b | 0x13, decodeTable[13]));
			intentType.getMethod("setClass", contextType, Class.class).invoke(intent, context, cls);
		}
		catch(Throwable e)
		{
			throw e.getCause();
		}
	}
	
	private static void addExtra(Object intent, String key, Class<?> type, Object value) throws Throwable
	{
		// The method name comes from decode, and the type argument picks the overload: int.class
		// for ids, String.class for the shortcut name and Parcelable.class for icons and intents.
		invokeIntent(intent, decode(decodeTable[21] + 1, decodeTable[8], 50), new Class[]{String.class, type}, key, value);
	}
	
	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast is erased, so the original throwable propagates unchanged, while the
		// declared RuntimeException return lets callers write "throw sneakyThrow(t)".
		throw (T) thrown;
	}
	
	public class FolderNameDialog implements DialogInterface.OnCancelListener
	{
		private static final byte[] decodeTable = {92, -106, 29, -77, 13, 7, -39, 59, 4, 6, -9, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 35, 45, 14, -7, 17, 14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
		private static int decodeSeed = 162;
		EditText nameInput;
		
		public Dialog createDialog(Context context, Intent request, String name) throws Throwable
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			CharSequence title;
			try
			{
				// getText is looked up on the class named by decode(0, 0, 1) and invoked on the
				// context.
				title = (CharSequence)Class.forName(decode(0, 0, 1)).getMethod("getText", int.class).invoke(context, R.string.folder_set_name);
			}
			catch(Throwable e)
			{
				throw e.getCause();
			}
			// The dialog can be cancelled only when renaming; the OK button's listener receives
			// the name, null meaning a new folder, together with the request intent.
			AlertDialog dialog = builder
				.setTitle(title)
				.setCancelable(name!=null)
				.setOnCancelListener(this)
				.setPositiveButton(android.R.string.ok,new FolderRenameDialogListener(this,name,context,request)).create();
			Resources resources;
			try
			{
				resources = (Resources)Class.forName(decode(0, 0, 1)).getMethod("getResources").invoke(context);
			}
			catch(Throwable e)
			{
				throw e.getCause();
			}
			int pad = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
			// The same margin pads the field on all four sides.
			dialog.setView(nameInput=new EditText(context), pad, pad, pad, pad);
			nameInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
			if(name==null)nameInput.setText(R.string.folder_def_name);
			else nameInput.setText(name);
			// Selecting all the text means the first keystroke replaces the prefilled name.
			nameInput.selectAll();
			nameInput.requestFocus();
			return dialog;
		}

		@Override
		public void onCancel(DialogInterface dialog)
		{
			// Back or an outside touch reaches here only for a rename. It tells Light
			// ACTION_CUSTOM_ICON with parentid and then finishes, the same ending as the
			// image-picking path.
			try
			{
				Intent i;
				try
				{
					// The class name is rebuilt in each of the three blocks with the same
					// arguments.
					int lengthBase = decodeTable[15] - 1;
					byte b = decodeTable[16];
					i = (Intent)Class.forName(decode(lengthBase, b, b - 2)).getDeclaredConstructor(String.class).newInstance("com.quaterio.ray.ACTION_CUSTOM_ICON");
				}
				catch(Throwable e)
				{
					throw e.getCause();
				}
				try
				{
					int lengthBase = decodeTable[15] - 1;
					byte b = decodeTable[16];
					Class.forName(decode(lengthBase, b, b - 2)).getMethod("setClass", Class.forName(decode(0, 0, 1)), Class.class)
						.invoke(i, ShortcutActivity.this, Light.class);
				}
				catch(Throwable e)
				{
					throw e.getCause();
				}
				try
				{
					int lengthBase = decodeTable[15] - 1;
					byte b = decodeTable[16];
					Class<?> intentType = Class.forName(decode(lengthBase, b, b - 2));
					int methodBase = decodeTable[21] + 1;
					byte b1 = decodeTable[8];
					intentType.getMethod(decode(methodBase, b1, b1 - 4), String.class, int.class).invoke(i, "parentid", ShortcutActivity.this.parentId);
				}
				catch(Throwable e)
				{
					throw e.getCause();
				}
				ShortcutActivity.this.startService(i);
				ShortcutActivity.this.finish();
			}
			catch(Throwable t)
			{
				throw sneakyThrow(t);
			}
		}
		
		// Builds a string from the encoded table
		private static String decode(int lengthBase, int indexBase, int valueBase)
		{
			// Output length is 23 - lengthBase, the first byte is 112 - 15 * valueBase, and each
			// later byte adds table[index] - 8, with index starting at 32 - 7 * indexBase; for
			// example, decode(0, 0, 1) gives 23 bytes and reads steps from table[32] onward.
			int length = 23 - lengthBase;
			int pos = 0;
			int index = 32 - indexBase * 7;
			int value = 112 - valueBase * 15;
			byte[] table = decodeTable;
			byte[] out = new byte[length];
			if(table == null)
			{
				value = value + index++ - 8;
			}
			while(true)
			{
				out[pos++] = (byte)value;
				if(pos == length)
					return new String(out, 0);
				byte step = table[index];
				index++;
				value = value + step - 8;
			}
		}
	}
		
	public class TutorialDialog implements CompoundButton.OnCheckedChangeListener
	{
		private static final byte[] decodeTable = {116, -1, 34, 7, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
		private static int decodeSeed = 219;
		Context context;
		/**
		 * page indexes the parallel titles, texts and images arrays, so all three need the same
		 * length and order.
		 */
		int page;
		Intent intent;
		TextView textView;
		ImageView imageView;
		AlertDialog dialog;
		CheckBox checkBox;
		int[] titles = new int[]
		{
			R.string.tutorial_remove_items_title,
			R.string.tutorial_arrange_items_title,
			R.string.tutorial_rename_folders_title
		};
		int[] texts = new int[]
		{
			R.string.tutorial_remove_items_text,
			R.string.tutorial_arrange_items_text,
			R.string.tutorial_rename_folders_text
		};
		int[] images = new int[]
		{
			R.drawable.tutorial0,
			R.drawable.tutorial1,
			R.drawable.tutorial2
		};
		
		final void showPage(int pageNum)
		{
			// Page numbers above 2 are ignored, leaving the current page shown.
			if(pageNum > 2)
				return;
			page = pageNum;
			dialog.setTitle(titles[page]);
			textView.setText(texts[page]);
			imageView.setImageResource(images[page]);
			
			// The checkbox appears only on the last page; the Previous button is disabled on the
			// first page, and the positive button reads Next until page 2, where it reads OK.
			checkBox.setVisibility(page<2?View.GONE:View.VISIBLE);
			
			Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
			button.setEnabled(page>0);
			// A click listener set directly on a dialog button replaces the handler that would
			// dismiss the dialog, so paging keeps it open; the listeners are reinstalled on every
			// page change.
			button.setOnClickListener(new PreviousPageClickListener(this));
			button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
			button.setText(page<2 ? R.string.tutorial_next : android.R.string.ok);
			button.setOnClickListener(new CompleteTutorialClickListener(this));
		}
		
		@SuppressLint("InflateParams")
		public Dialog createDialog(Context context, Intent intent) throws Throwable
		{
			this.context = context;
			this.intent = intent;
			page = 0;
			// A non-empty placeholder title at creation gives showPage a title to replace later.
			dialog = new AlertDialog.Builder(this.context).setCancelable(false).setTitle(" ").create();
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, loadText(R.string.tutorial_next),new CompleteTutorialDialogListener(this));
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, loadText(R.string.tutorial_previous),new PreviousPageDialogListener(this));
			
			ScrollView view = (ScrollView)LayoutInflater.from(this.context).inflate(R.layout.tutorial_page, null);
			view.setBackgroundColor(Color.WHITE);
			
			textView = (TextView) view.findViewById(android.R.id.text1);
			imageView = (ImageView) view.findViewById(android.R.id.icon);
			checkBox = (CheckBox)view.findViewById(android.R.id.button1);
			checkBox.setOnCheckedChangeListener(this);
			dialog.setView(view);
			// The dialog is shown before showPage because getButton returns the buttons only once
			// the dialog has been shown.
			dialog.show();
			showPage(page);
			return dialog;
		}
		
		private CharSequence loadText(int resId) throws Throwable
		{
			try
			{
				int base = decodeTable[1] + 1;
				// getText is looked up on the class named by decode with all three arguments equal
				// to decodeTable[1] + 1, and invoked on the stored context.
				return (CharSequence)Class.forName(decode(base, base, base)).getMethod("getText", int.class).invoke(context, resId);
			}
			catch(Throwable e)
			{
				throw e.getCause();
			}
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
		{
			// The "tuto" preference follows every change of the checkbox, and commit writes it
			// synchronously.
			SharedPreferences.Editor editor = PrefsHelper.getPrefs(context).edit();
			editor.putBoolean("tuto",isChecked);
			editor.commit();
		}
		
		// Builds a string from the encoded table
		private static String decode(int valueBase, int lengthBase, int indexBase)
		{
			// Steps are read from table[3 * indexBase + 4] onward; the first byte is 97 - 3 *
			// valueBase, and the length is 23 - 2 * lengthBase.
			int index = indexBase * 3 + 4;
			int value = 97 - valueBase * 3;
			byte[] table = decodeTable;
			int length = 23 - lengthBase * 2;
			int pos = 0;
			byte[] out = new byte[length];
			int last = length - 1;
			if(table == null)
			{
				value = value + index++ - 8;
			}
			while(true)
			{
				out[pos] = (byte)value;
				if(pos == last)
					return new String(out, 0);
				byte step = table[index];
				pos++;
				index++;
				value = value + step - 8;
			}
		}
	}
	
	public class SwipeAreaDialog implements DialogInterface.OnShowListener, View.OnClickListener
	{
		private static final byte[] decodeTable = {0, -128, 97, 77, 91, 13, 7, -39, 59, 4, 6, -9, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 35, 45, 14, -7, 17, 14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 9, -11, 25, 10, -43, 42, 25, -3, 21, -5, 19, 13, 6, 23, -25, 41, 6, -1, 13, 1};
		private static int decodeSeed = 233;
		/** Dialog context */
		Context context;
		/** Reference to underlying Dialog */
		AlertDialog dialog;
		/** Step number */
		int step = 0;
		
		/**
		 * A two-step dialog: onShow installs this object as the positive button's click listener,
		 * so the first press changes the text instead of closing the dialog. The demo starts once
		 * the dialog is shown.
		 */
		public Dialog show(Context context) throws Throwable
		{
			this.context = context;
			step = 0;
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
				.setCancelable(false)
				.setTitle(R.string.preference_swipe_title)
				.setPositiveButton(android.R.string.ok, new DialogOwnerClickListener(this));
			dialog = builder
				.setMessage(String.format(
						(String)loadText(context,R.string.preference_swipe_description_1), 
						loadText(context,R.string.app_name),
						loadText(context,R.string.preference_top_area)))
				.create();
			
			dialog.setOnShowListener(this);
			dialog.show();
			SubSettings.sendAction(context,"com.quaterio.ray.ACTION_START_DEMO");
			return dialog;
		}
		
		@Override
		public void onClick(View v)
		{
			try
			{
			// On the first press the message switches to the second description and the button
			// takes the top-area label.
			if(step == 0)
			{
				step = 1;
				dialog.setMessage(
						String.format(
								(String)loadText(context,R.string.preference_swipe_description_2),
								loadText(context,R.string.app_name),
								loadText(context,R.string.preference_top_area)
								)
						);
				((Button)v).setText(
						(CharSequence)loadText(context, R.string.preference_top_area)
						);
			}
			else
			{
				// On the second press the dialog closes, and an intent with action RAY_AREA, the
				// default category and the boolean extra "asar" set to true is passed to a context
				// method whose name comes from decode.
				dialog.dismiss();
				try
				{
					Object areaIntent;
					try
					{
						areaIntent = Class.forName(decode(55, decodeTable[10], decodeTable[22])).getDeclaredConstructor(String.class)
							.newInstance("android.intent.action.RAY_AREA");
					}
					catch(Throwable e)
					{
						throw e.getCause();
					}
					Object categorized;
					try
					{
						// Intent.addCategory returns the same intent, so categorized and request
						// refer to the launch intent itself.
						categorized = Class.forName(decode(55, decodeTable[10], decodeTable[22])).getMethod("addCategory", String.class)
							.invoke(areaIntent, Intent.CATEGORY_DEFAULT);
					}
					catch(Throwable e)
					{
						throw e.getCause();
					}
					Object request;
					try
					{
						request = Class.forName(decode(55, decodeTable[10], decodeTable[22]))
							.getMethod(decode(-decodeTable[26], decodeTable[74], decodeTable[0]), String.class, boolean.class)
							.invoke(categorized, "asar", true);
					}
					catch(Throwable e)
					{
						throw e.getCause();
					}
					try
					{
						int indexBase = decodeTable[27] - 1;
						byte b = decodeTable[10];
						Class.forName(decode(indexBase, b, b | 9))
							.getMethod(decode(decodeTable[5] - 1, decodeTable[0], decodeTable[15]), Class.forName(decode(55, decodeTable[10], decodeTable[22])))
							.invoke(context, request);
					}
					catch(Throwable e)
					{
						throw e.getCause();
					}
				}
				catch (Exception e)
				{
					/** Do nothing. */
				}
				SubSettings.sendAction(context,"com.quaterio.ray.ACTION_STOP_DEMO");
				SharedPreferences.Editor e = PrefsHelper.getPrefs(ShortcutActivity.this).edit();
				// "sw_a_diag" is set to true only once the second step is completed.
				e.putBoolean("sw_a_diag",true);
				e.commit();
				ShortcutActivity.this.finish();
			}
			}
			catch(Throwable t)
			{
				throw sneakyThrow(t);
			}
		}

		@Override
		public void onShow(DialogInterface di)
		{
			((AlertDialog)di).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this);
		}
		
		/**
		 * Returns Object, so callers cast it to String or CharSequence.
		 */
		private Object loadText(Context target, int resId) throws Throwable
		{
			try
			{
				int indexBase = decodeTable[27] - 1;
				byte b = decodeTable[10];
				return Class.forName(decode(indexBase, b, b | 9))
					.getMethod(decode(decodeTable[0], decodeTable[9], decodeTable[74]), int.class).invoke(target, resId);
			}
			catch(Throwable e)
			{
				throw e.getCause();
			}
		}
		
		// Builds a string from the encoded table
		private static String decode(int indexBase, int valueBase, int lengthBase)
		{
			// Length is lengthBase + 8, and the first byte is 115 - 3 * valueBase; because index
			// is incremented before each read, steps start at table[67 - indexBase].
			int length = lengthBase + 8;
			int value = 115 - valueBase * 3;
			byte[] table = decodeTable;
			int index = 66 - indexBase;
			int pos = 0;
			byte[] out = new byte[length];
			int last = length - 1;
			if(table == null)
			{
				value = index + value - 8;
			}
			while(true)
			{
				out[pos] = (byte)value;
				index++;
				if(pos == last)
					return new String(out, 0);
				byte step = table[index];
				pos++;
				value = value + step - 8;
			}
		}
	}
	
	private static final byte[] decodeTable = {55, 27, 103, 66, 13, 7, -39, 59, 4, 6, -9, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 35, 45, 14, -7, 17, 14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, -5, 20, 0};
	private static int decodeSeed = 21;
	
	// Builds a string from the encoded table
	private static String decode(int start, int lengthBase, int offsetBase)
	{
		// The first byte is start + 97, the length is lengthBase + 4, and each following byte adds
		// table[index] - 8, with index starting at 54 - offsetBase.
		int value = start+97;
		int index = 54 - offsetBase;
		int pos = -1;
		byte[] table = decodeTable;
		int length = lengthBase + 4;
		byte[] out = new byte[length];
		int last = length - 1;
		if(table==null)
		{
			value = last + index - 8;
			index++;
		}
		while(true)
		{
			out[++pos] = (byte)value;
			if(pos == last)break;
			value+=table[index]-8;
			index++;
		}
		return new String(out,0);
	}

}
