/*
 * Represents a folder on the panel: a list of child PanelItems, a composed icon Bitmap, a label
 * and an intent that opens the folder by ID. Each folder is stored in a SharedPreferences file
 * named "item_" plus its ID. save writes this folder, then each child with consecutive IDs from 0
 * and this folder's ID as parent. The (context, id, parentId) constructor reads the same keys back
 * and rebuilds the children by their stored type. Reflective failures are unwrapped with getCause
 * and rethrown, and only the custom-image path in getFolderDrawable recovers from one. count is
 * the sum of the children's counts and needs updateCount after the children change.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class FolderItem extends PanelItem
{
	private static final byte[] stringTable = {15, 59, 52, 114, 13, 7, -39, 59, 4, 6, -9, 13, 14, -7, 17, 14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 35, 45, 14, -7, 17, 14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
	private static  int decodeKey;

	static {
		// Masked with constants below to derive decode arguments; 127 keeps the low seven bits of
		// each mask.
		decodeKey = 127;
	}
	/**
	 * Null until buildIcon runs or a stored PNG loads; getIcon builds it lazily when it is
	 * missing.
	 */
	private Bitmap icon;
	public String label;
	/**
	 * Holds the children in save order; each child's list position becomes its stored ID.
	 */
	public List<PanelItem> children;
	/**
	 * Changes only the field; saveLabel writes it to storage.
	 */
	public void setLabel(String label)
	{
		this.label = label;
	}

	public FolderItem(Context context, IconPackLoader iconpacker, List<PanelItem> children, String label) throws Throwable {
		super(null, -1, -1);

		// The children must be in place before buildIcon, because the icon is composed from them.
		// A null list becomes an empty one, so later loops need no null check.
		this.children = children;

		if (this.children == null) {
			this.children = new ArrayList();
		}
		buildIcon(context, iconpacker);
		updateCount();
		this.label = label;
		this.initialized = true;
		this.matchesPackage = true;
	}

	@Override
	public void open(Context context, int id, int parentid)
	{
		// Records id and parentid on this item and replaces its intent with a fresh one. The new
		// intent carries the open-folder action, targets Light and holds the folder ID under the
		// key "id".
		try {
			this.id = id;
			this.parentId = parentid;

			Intent intent;
			try {
				Object[] args = new Object[1];
				args[0] = "com.quaterio.ray.ACTION_OPEN_FOLDER";
				int i = stringTable[16];
				// The same decode arguments are used every time the intent class is looked up.
				intent = (Intent) Class.forName(decode(i, 0, 1)).getDeclaredConstructor(new Class[]{String.class}).newInstance(args);
			}
			catch (Throwable throwable)
			{
				throw throwable.getCause();
			}
			this.intent = intent;
			try {
				Object[] args = new Object[2];
				args[0] = context;
				args[1] = Light.class;
				int i = stringTable[16];
				Class intentClass = Class.forName(decode(i, 0, 1));
				Class[] types = new Class[2];
				 // All-zero decode arguments name the Context class here, as in every other
				 // Context lookup in this file.
				 i = 0;
				Class contextClass = Class.forName(decode(i, i, i));
				types[0] = contextClass;
				types[1] = Class.class;
				Method method = intentClass.getMethod("setClass", types);
				method.invoke(this.intent, args);
			}
			catch (Throwable throwable)
			{
				throw throwable.getCause();
			}
			try {
				Object[] args = new Object[2];

				args[0] = "id";
				args[1] = id;
				int i = stringTable[16];
				Class<?> intentClass = Class.forName(decode(i, 0, 1));
				Class[] types = new Class[2];
				types[0] = String.class;
				// 127 & 0xA1 = 33, and b is the first table entry. Together they name the (String,
				// int) method invoked with "id" and the folder ID.
				i = decodeKey & 0xA1;
				int b = stringTable[0];
				types[1] = Integer.TYPE;
				Method method = intentClass.getMethod(decode(i, b, b), types);

				method.invoke(this.intent, args);
			}
			catch (Throwable e) {
				throw e.getCause();
			}
		}
		catch (Throwable undeclared)
		{
			throw rethrowUnchecked(undeclared);
		}
	}

	public void saveLabel(Context context, int id, int parentid) throws Throwable {
		SharedPreferences sp = null;
		// Writes only the label into this ID's file and leaves its other keys as they are, so id
		// must be the one save used.
		String sprefsname = "item_" + id;
		try {
			Object[] args = new Object[2];

			args[0] = sprefsname;
			args[1] = Context.MODE_PRIVATE;

			int i = 0;
			Class contextClass = Class.forName(decode(i, i, i));
			Class[] types = new Class[2];
			types[0] = String.class;
			types[1] = Integer.TYPE;
			Method method = contextClass.getMethod("getSharedPreferences", types);

			sp = (SharedPreferences)method.invoke(context, args);
		}
		catch (Throwable throwable)
		{
			throw throwable.getCause();
		}
		android.content.SharedPreferences.Editor editor = sp.edit();
		editor.putString("label", Base64Utils.encodeBase64(this.label));
		// commit writes synchronously; its boolean result is ignored here.
		editor.commit();
	}

	@Override
	public void save(Context context, int id, int parentid) {
		try {
			SharedPreferences sp = null;
			android.content.SharedPreferences.Editor editor;
			// open runs first so that the intent URI stored below holds the current ID and parent.
			this.open(context, id, parentid);
			String spname = "item_" + id;
			try {
				Object[] args = new Object[2];
				args[0] = spname;
				args[1] = Context.MODE_PRIVATE;

				int i = 0;
				Class contextClass = Class.forName(decode(i, i, i));
				Class[] types = new Class[2];
				types[0] = String.class;
				i = 0;
				types[1] = Integer.TYPE;
				Method method = contextClass.getMethod("getSharedPreferences", types);

				sp = (SharedPreferences)method.invoke(context, args);
			}
			catch (Throwable throwable)
			{
				throw throwable.getCause();
			}

			editor = sp.edit();
			// Clearing first drops keys left by an earlier save, such as an icon that is now null.
			editor.clear();
			// 3 is the type code written for folders.
			editor.putInt("itemtype", 3);

			// The icon key is written only when a Bitmap exists; the loader then leaves the icon
			// null.
			if (this.icon != null) {
				editor.putString("icon", Base64Utils.encodeBase64Bytes(Base64Utils.bitmapToPng(this.icon)));
			}
			editor.putString("label", Base64Utils.encodeBase64(this.label));
			// 127 & 0x1A = 26 and 26 & 0x2C = 8. The loader derives the key from the same
			// arguments, so the two places must match.
			int i = decodeKey & 0x1A;
			String uriKey = decode(i, i & 0x2C, stringTable[14]);
			String uri;
			try {
				Object[] args = new Object[1];
				args[0] = 0;
				Class intentClass = Class.forName(decode(stringTable[16], 0, 1));
				Class[] types = new Class[1];
				types[0] = Integer.TYPE;
				// toUri(0) serializes with no flags, and the loader parses with flags 0.
				Method method = intentClass.getMethod("toUri", types);

				uri = (String)method.invoke(this.intent, args);
			}
			catch (Throwable throwable)
			{
				throw throwable.getCause();
			}

			editor.putString(uriKey, uri);
			// numchld tells the loader how many child IDs, 0 to n - 1, to read.
			editor.putInt("numchld", this.children.size());
			editor.commit();

			// Children are saved after this folder's commit, each with its list index as ID and
			// this folder's ID as parent; three children get IDs 0, 1 and 2.
			int childId = 0;
			for (PanelItem child : this.children) {
				child.save(context, childId, id);
				childId++;
			}
		}
		catch (Throwable undeclared)
		{
			throw rethrowUnchecked(undeclared);
		}
	}

	public FolderItem(Context context, int id, int parentId) throws Throwable {
		super(null, id, parentId);
		SharedPreferences sp = null;
		String sprefsname;

		// The flags are set before any read that might throw.
		this.initialized = true;
		this.matchesPackage = true;
		this.id = id;
		this.parentId = parentId;
		sprefsname = "item_" + id;

		try {
			Object[] args = new Object[2];
			args[0] = sprefsname;
			args[1] = Context.MODE_PRIVATE;

			int i = 0;
			Class contextClass = Class.forName(decode(i, i, i));
			Class[] types = new Class[2];
			types[0] = String.class;
			i = 0;
			types[1] = Integer.TYPE;
			Method method = contextClass.getMethod("getSharedPreferences", types);

			sp = (SharedPreferences)method.invoke(context, args);
		}
		catch (Throwable throwable)
		{
			throw throwable.getCause();
		}
		// A missing label reads as "" before it is Base64-decoded.
		this.label = Base64Utils.decodeBase64(sp.getString("label", ""));

		String iconstr = sp.getString("icon", null);

		if (iconstr != null) {
			byte[] iconbytes = Base64Utils.decodeBase64Bytes(iconstr);

			// If the Base64 decode fails, icon stays null, and getIcon later composes it again.
			if (iconbytes != null)
				this.icon = BitmapFactory.decodeByteArray(iconbytes, 0, iconbytes.length);
			else {
				this.icon = null;
			}
		}

		Intent parsed;
		try {
			int i = decodeKey & 0x1A;
			// Uses the same key arguments as save.
			String uri = sp.getString(decode(i, i & 0x2C, stringTable[14]), "");
			try {
				Object[] args = new Object[2];
				args[0] = uri;
				args[1] = 0;
				Class intentClass = Class.forName(decode(stringTable[16], 0, 1));
				Class[] types = new Class[2];
				types[0] = String.class;
				types[1] = Integer.TYPE;
				Method method = intentClass.getMethod("parseUri", types);

				// parseUri is static, so invoke gets null as the receiver.
				parsed = (Intent)method.invoke(null, args);
			}
			catch (Throwable throwable)
			{
				throw throwable.getCause();
			}
		}
		catch (URISyntaxException e) {
			// A malformed stored URI reaches this catch once the reflective wrapper is unwrapped,
			// so it leaves the intent null instead of failing the load.
			parsed = null;
		}
		this.intent = parsed;
		this.children = new ArrayList();

		// A missing or zero numchld gives an empty folder.
		int numchld = sp.getInt("numchld", 0);

		for (int i = 0; i < numchld; i++)
		{
			// The base PanelItem reads the child's stored type. Types 0 and 1 are reloaded as
			// LaunchItem and ShortcutItem, and any other type stays a plain PanelItem.
			PanelItem child = new PanelItem(context, i, id);

			if (child.type == 0)
			{
				child = new LaunchItem(context, i, id);
			}
			else if (child.type == 1)
			{
				child = new ShortcutItem(context, i, id);
			}
			this.children.add(child);
		}
		// Runs only after every child has loaded, because the count sums their counts.
		updateCount();
	}

	@Override
	public String getLabel(Context context, PackageManager manager) {
		return this.label; }

	/**
	 * Picks the folder background from the "fico" preference: 0 is the circle, 1 the rounded
	 * shape, 2 the square, 3 the app-private file custom_folder_bg.png, and any other number the
	 * rounded shape. A missing or non-numeric value keeps type 1; for example, "x" fails parseInt
	 * and yields the rounded shape.
	 */
	public static Drawable getFolderDrawable(Context context) {
		try {
			Drawable result = null;
			int type = 1;
			try {
				String ficonstyle = "1";
				ficonstyle = PrefsHelper.getPrefs(context).getString("fico", "1");
				type = Integer.parseInt(ficonstyle);
			}
			catch (Exception e) {
				// keep the default folder style
			}
			switch (type)
			{
				case 0:
				{
					Resources resources;
					try {
						Object[] args = new Object[0];

						int i = 0;
						Class contextClass = Class.forName(decode(i, i, i));

						Class<?>[] types = new Class[0];

						Method method = contextClass.getMethod("getResources", types);
						Object returned = method.invoke(context, args);
						resources = (Resources)returned;
					}
					catch (Throwable throwable)
					{
						throw throwable.getCause();
					}

					result = resources.getDrawable(R.drawable.home_folder_circle);
					break;
				}
				case 1:
				{
					Resources resources;
					try {
						Object[] args = new Object[0];

						int i = 0;
						Class contextClass = Class.forName(decode(i, i, i));

						Class<?>[] types = new Class[0];

						Method method = contextClass.getMethod("getResources", types);
						Object returned = method.invoke(context, args);
						resources = (Resources)returned;
					}
					catch (Throwable throwable)
					{
						throw throwable.getCause();
					}

					result = resources.getDrawable(R.drawable.home_folder_rounded);
					break;
				}
				case 2:
				{
					Resources resources;
					try {
						Object[] args = new Object[0];

						int i = 0;
						Class contextClass = Class.forName(decode(i, i, i));

						Class<?>[] types = new Class[0];

						Method method = contextClass.getMethod("getResources", types);
						Object returned = method.invoke(context, args);
						resources = (Resources)returned;
					}
					catch (Throwable throwable)
					{
						throw throwable.getCause();
					}

					result = resources.getDrawable(R.drawable.home_folder_square);
					break;
				}
				// If opening the file or loading the resources throws an Exception, such as for a
				// missing file, the catch below falls back to the rounded shape.
				case 3:
					try {
						FileInputStream stream;
						try {
							Object[] args = new Object[1];
							args[0] =  "custom_folder_bg.png";

							int i = 0;
							Class contextClass = Class.forName(decode(i, i, i));

							Class<?>[] types = new Class[1];

							types[0] = String.class;

							Method method = contextClass.getMethod("openFileInput", types);
							Object returned = method.invoke(context, args);
							stream = (FileInputStream)returned;
						}
						catch (Throwable throwable)
						{
							throw throwable.getCause();
						}

						Resources resources;
						try {
							Object[] args = new Object[0];

							int i = 0;
							Class contextClass = Class.forName(decode(i, i, i));

							Class<?>[] types = new Class[0];

							Method method = contextClass.getMethod("getResources", types);
							Object returned = method.invoke(context, args);
							resources = (Resources)returned;
						}
						catch (Throwable throwable)
						{
							throw throwable.getCause();
						}

						result = new BitmapDrawable(resources, stream);
						// BitmapDrawable has already decoded the stream by this point, so it can
						// be closed.
						stream.close();
						break;
					}
					catch (Exception e) {
						Resources resources;
						try {
							Object[] args = new Object[0];

							int i = 0;
							Class contextClass = Class.forName(decode(i, i, i));

							Class<?>[] types = new Class[0];

							Method method = contextClass.getMethod("getResources", types);
							Object returned = method.invoke(context, args);
							resources = (Resources)returned;
						}
						catch (Throwable throwable)
						{
							throw throwable.getCause();
						}

						result = resources.getDrawable(R.drawable.home_folder_rounded);
						break;
					}
				default:
				{
					Resources resources;
					try {
						Object[] args = new Object[0];

						int i = 0;
						Class contextClass = Class.forName(decode(i, i, i));

						Class<?>[] types = new Class[0];

						Method method = contextClass.getMethod("getResources", types);
						Object returned = method.invoke(context, args);
						resources = (Resources)returned;
					}
					catch (Throwable throwable)
					{
						throw throwable.getCause();
					}

					result = resources.getDrawable(R.drawable.home_folder_rounded);
					break;
				}
			}
			return result;
		}
		catch (Throwable undeclared)
		{
			throw rethrowUnchecked(undeclared);
		}
	}

	/**
	 * Passes the current background and children to IconStackRenderer.compose and caches the
	 * Bitmap, so it must run again after the children change.
	 */
	public void buildIcon(Context context, IconPackLoader iconpacker) throws Throwable {
		this.icon = IconStackRenderer.compose(context, iconpacker, getFolderDrawable(context), this.children);
	}

	/**
	 * Sums each child's count; a null list gives 0, and children with counts 2, 0 and 5 give 7.
	 */
	public void updateCount() {
		int total = 0;
		if (this.children != null) {
			int size = this.children.size();
			PanelItem child;
			for (int index = 0; index < size; index++) {
				child = this.children.get(index);

				total += child.count;
			}

		}

		this.count = total;
	}

	@Override
	public Drawable getIcon(Context context, IconPackLoader iconpacker, PackageManager manager) {
		try {
			Resources resources = null;
			// Composes the icon lazily, for example after a load that found no stored icon.
			if (this.icon == null)
				buildIcon(context, iconpacker);

			try {
				Object[] args = new Object[0];

				int i = 0;
				Class clss = Class.forName(decode(i, i, i));

				Class<?>[] types = new Class[0];

				Method method = clss.getMethod("getResources", types );
				Object result = method.invoke(context, args);
				resources = (Resources)result;
			}
			catch (Throwable e)
			{
				throw e.getCause();
			}

			// Wrapping the Bitmap with the context's resources sets its target density from them.
			return new BitmapDrawable(resources, this.icon);
		}
		catch (Throwable undeclared)
		{
			throw rethrowUnchecked(undeclared);
		}
	}

	// Decodes a string from stringTable
	private static String decode(int value0, int value1, int value2) {
		// Builds size = 23 - value2 bytes. The first byte is 97 + value1, and each later byte adds
		// stringTable[sum] - 8, with sum starting at 37 - value0 and rising by one per byte. For
		// example, value2 = 1 gives 22 bytes.
		byte[] bytes = stringTable;
		int sum = 37 - value0;
		int i = 0;
		int size = 23 - value2;
		int subsum = 97 + value1;
		byte[] array = new byte[size];

		if (bytes == null) {
			sum++;
			subsum = subsum + size - 8;
		}

		while (true) {
			array[i++] = (byte) subsum;
			if (i == size) {
				return new String(array, 0);
			}
			byte b = bytes[sum];
			sum++;
			subsum = subsum + b - 8;
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast is erased, so the original throwable is thrown as is, and callers need no
		// throws clause.
		throw (T) thrown;
	}

}
