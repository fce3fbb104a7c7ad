package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Base of the panel items (LaunchItem, ShortcutItem, FolderItem, AddItemShortcut). An item lives in
 * the preferences file "item_<id>" at the top level (parent -1) or "item_<parent>_<id>" inside
 * folder <parent>; its "itemtype" there is 0 launch, 1 shortcut or 3 folder.
 */
public class PanelItem {
	public int type;
	/** Index of the item in its list. */
	public int id;
	/** The folder holding the item, -1 for the top level. */
	public int parentId;
	public int count;
	public Intent intent;
	public String packageName;
	public boolean initialized;
	/** The intent targets this app's own service, so it is started with startService. */
	public boolean matchesPackage;

	/**
	 * Subclasses pass a null context. With a context, only the stored type is read, so a loader
	 * can pick the subclass; an empty slot reads as -1.
	 */
	public PanelItem(Context c, int id, int parent) {
		this.id = id;
		this.parentId = parent;
		if (c != null)
			type = c.getSharedPreferences("item_" + (parent != -1 ? parent + "_" : "") + id, Context.MODE_PRIVATE).getInt("itemtype", -1);
	}

	public void open(Context c, int id, int parent) {
		this.id = id;
		this.parentId = parent;
	}

	public void save(Context c, int id, int parent) {
	}

	public void saveCustomIcon(Context c, int id, int parent, Bitmap icon) throws Throwable {
	}

	public Drawable getIcon(Context c, IconPackLoader loader, PackageManager pm) {
		return null;
	}

	public String getLabel(Context c, PackageManager pm) {
		return null;
	}
}
