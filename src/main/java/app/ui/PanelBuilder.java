/*
 * Builds and maintains the list of item groups shown in a panel. loadItems reads item records from
 * preferences, or a folder's children, and turns each into a typed PanelItem. populateViews and
 * addItemView bind items to PanelGroup views, optionally attaching them to a root ViewGroup, and
 * keep an add-item group at the end when isFirstRun allows it. removeLastView drops that trailing
 * group before a real item is appended. Preference files are reached through a reflective
 * getSharedPreferences call on a class named by buildString.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.quaterio.ray.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.EdgeHandleView.PanelController;

// Receives child panels, remove root views, add new ones

public class PanelBuilder {
    /**
     * folderId -1 loads the top-level list from the "settings_items" preferences. Any other value
     * returns the children of the folder item built with that id.
     */
    public static List<PanelItem> loadItems(Context context, int folderId) {
        try {
            if(folderId == -1) {
                SharedPreferences preferences;
                try {

                    // The class to call getSharedPreferences on is named by buildString; the
                    // private "settings_items" file holds the top-level items.
                    preferences = (SharedPreferences) Class.forName(buildString(0, -1, 0)).getMethod("getSharedPreferences", String.class, int.class).invoke(context, "settings_items", Context.MODE_PRIVATE);
                } catch(Throwable error) {
                    // Unwraps the failure raised inside the reflective call from its wrapper.
                    throw error.getCause();
                }
                // A missing count reads as 0, which yields an empty list.
                int numItems = preferences.getInt("numitems", 0);
                List<PanelItem> items = new ArrayList<PanelItem>();
                for(int idx = 0; idx < numItems; idx++) {
                    // The plain PanelItem is built first only to learn the stored type; types 0, 1
                    // and 3 are then rebuilt as their subclasses, and any other type stays a plain
                    // PanelItem.
                    PanelItem item = new PanelItem(context, idx, -1);
                    switch(item.type) {
                        case 0:
                            item = new LaunchItem(context, idx, -1);
                            break;
                        case 1:
                            item = new ShortcutItem(context, idx, -1);
                            break;
                        case 3:
                            item = new FolderItem(context, idx, -1);
                            break;
                    }
                    items.add(item);
                }
                return items;
            }
            // folderId is passed as the FolderItem's index, and only its children list is
            // returned.
            FolderItem item = new FolderItem(context, folderId, -1);
            return item.children;
        } catch(Throwable error) {
            throw rethrow(error);
        }
    }
    public static List<PanelGroup> populateViews(List<PanelItem> itemsList, Context context, PanelController owner, PackageManager packageManager, IconPackLoader iconLoader, ViewGroup root, int containerId, PanelModel model) {
        // Clearing root first keeps a repeated call from adding each group twice; with a null
        // root, groups are only built and returned.
        if(root != null) {
            root.removeAllViews();
        }
        List<PanelGroup> populated = new ArrayList<PanelGroup>();
        for(PanelItem item : itemsList) {
            PanelGroup group = new PanelGroup(context, owner);
            group.bindItem(context, packageManager, iconLoader, item, containerId, model);
            populated.add(group);
            if(root != null) {
                root.addView(group.getView());
            }
        }
        // The add-item group, when added, always comes after all item groups.
        addAddItemView(context, owner, packageManager, iconLoader, populated, root, containerId, model);
        return populated;
    }
    public static void attachViews(List<PanelGroup> itemsList, ViewGroup root) {
        // A null root leaves nothing to attach to; otherwise the root ends up with exactly the
        // given groups, in list order.
        if(root == null) {
            return;
        }
        root.removeAllViews();
        for(PanelGroup item : itemsList) {
            root.addView(item.getView());
        }
        return;
    }
    public static void addItemView(Context context, PanelController owner, PackageManager packageManager, IconPackLoader iconLoader, PanelItem item, List<PanelGroup> views, ViewGroup root, int containerId, PanelModel model) {
        // A trailing group marked isAddItem is dropped first. The new group then takes its
        // place, and addAddItemView may append a fresh trailing group.
        removeLastView(views, root);
        PanelGroup group = new PanelGroup(context, owner);
        group.bindItem(context, packageManager, iconLoader, item, containerId, model);
        views.add(group);
        if(root != null) {
            root.addView(group.getView());
        }
        addAddItemView(context, owner, packageManager, iconLoader, views, root, containerId, model);
        return;
    }

    public static void addAddItemView(Context context, PanelController owner, PackageManager packageManager, IconPackLoader iconLoader, List<PanelGroup> views, ViewGroup root, int containerId, PanelModel model) {
        // The add-item group appears only while isFirstRun returns true.
        if(!isFirstRun(context)) {
            return;
        }
        AddItemShortcut addItem = new AddItemShortcut(context, containerId);
        // AddItemShortcut takes its label from the add_item string resource.
        addItem.label = context.getString(R.string.add_item);
        PanelGroup group = new PanelGroup(context, owner);
        group.bindItem(context, packageManager, iconLoader, addItem, containerId, model);
        views.add(group);
        if(root != null) {
            root.addView(group.getView());
        }
    }
    public static void removeLastView(List<PanelGroup> views, ViewGroup root) {
        // An empty list has nothing to drop, and a last group that is not the add-item group is
        // kept.
        if(views.size() - 1 < 0) {
            return;
        }
        PanelGroup lastView = views.get(views.size() - 1);
        if(!lastView.isAddItem) {
            return;
        }
        views.remove(views.size() - 1);
        if(root != null) {
            // The group is removed from the list even when there is no root view.
            root.removeView(lastView.getView());
        }
    }
    /**
     * With fresh preferences, "edit" is true and "edit2" is false, so this returns true. Once
     * "edit" is stored as false, the next call writes both keys as true and returns false, and
     * every later call sees "edit2" true and also returns false.
     */
    public static boolean isFirstRun(Context context) {
        try {
            SharedPreferences preferences;
            try {

                preferences = (SharedPreferences) Class.forName(buildString(0, -1, 0)).getMethod("getSharedPreferences", String.class, int.class).invoke(context, "com.quaterio.ray_preferences", Context.MODE_PRIVATE);
            } catch(Throwable error) {
                throw error.getCause();
            }
            boolean editPanel = preferences.getBoolean("edit2", false);
            boolean isFirstRun = preferences.getBoolean("edit", true);
            if(!isFirstRun) {
                SharedPreferences.Editor prefsEditor = preferences.edit();
                    prefsEditor.putBoolean("edit", true);
                prefsEditor.putBoolean("edit2", true);
                    // commit writes synchronously, so the next call already sees both keys as
                    // true.
                    prefsEditor.commit();
                editPanel = true;
            }
            return !editPanel;
        } catch(Throwable error) {
            throw rethrow(error);
        }
    }
    private static final byte[] encodedBytes = new byte[] {
        62, 81, 83, -60, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7,
            14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4
    };
    private static int viewLimit = 230;

    // Decodes a string from encodedBytes.
    private static String buildString(int lengthOffset, int startOffset, int valueOffset) {
        byte[] source = encodedBytes;
        int length = 23 - lengthOffset * 4;
        int readIndex = startOffset + 4;
        int value = 97 - valueOffset * 4;
        int pos = 0;
        byte[] out = new byte[length];
        if (source == null) {
            value = readIndex + length - 8;
        }
        while (true) {
            int current = pos;
            pos++;
            out[current] = (byte) value;
            readIndex++;
            if (pos == length) {
                // The hibyte constructor maps each byte to a char with a zero high byte.
                return new String(out, 0);
            }
            value = value + source[readIndex] - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast a no-op, so callers can throw checked exceptions such as those
        // from reflection without declaring them.
        throw (T) thrown;
    }
}
