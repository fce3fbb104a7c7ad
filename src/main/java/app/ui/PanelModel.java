/*
 * Holds the panel's items and their views: a top list plus folder lists keyed by each folder's
 * index in items. Construction registers for the icon pack load, and its completion starts
 * LoadItemsTask, which builds and attaches the top views, then ApplyIconsTask, which builds folder
 * views, sets ready, refreshes folder icons and posts the queued pendingTasks. Until ready,
 * addItem and the apply* methods queue deferred tasks. While a save task walks items, addItem
 * parks its calls in pendingItems; they are replayed after the save and then saved again. Style
 * and icon updates walk itemViews with one counter, which doubles as the folder key.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PanelModel implements IconPackLoader.IconListener, IconPackLoader.LoadedListener {

    /**
     * Byte table read by decodeString as a running sum; some of its entries are also passed as
     * arguments to decodeString.
     */
    private static final byte[] STRING_DATA = {114, -27, -57, -107, 7, 1, -45, 53, -2, 0, -15, -7, 23, -19, -49, 64,
            -9, 15, -5, -55, 38, 37, -5, 2, -11, 3, 12, -5, -12, 11, -8, -32, 50, -1, -12, 5, 1, 0, 20, 3, 15, -8, 16,
            -1, -4, -3, -52, 55, 14, 1, 8, -13, 11, 8, -68, 29, 39, 8, -13, 11, 8, 15, -8, 16, -1, -4, -3, -52, 55, 14,
            1, 8, -13, 11, 8, -68, 23, 46, 1, 8, -13, 21, -2, 15, -8, 16, -1, -4, -3, -52, 67, 6, -67, 28, 27, 15, -8,
            10, -5, 15};
    private static int stringSeed = 118;

    /**
     * Byte table read only by decodeName, as a running difference.
     */
    private static final byte[] NAME_DATA = {5, -11, -29, -23, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7,
            -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
    private static int nameSeed = 174;

    /**
     * Read reflectively to obtain context, and invoked reflectively once folder views are built.
     */
    public final EdgeHandleView.PanelController controller;
    public final Context context;
    public final PackageManager packageManager;
    public final IconPackLoader packLoader;

    /**
     * Receives the top list's views; bottomContainer receives the views of a shown folder.
     */
    public ViewGroup topContainer;
    public ViewGroup bottomContainer;

    /**
     * Top-level items; an item's id is its index here, and a FolderItem's index is also its key in
     * itemsByFolder and folderViews.
     */
    public List<PanelItem> items;
    /**
     * One group per entry of items, in the same order, so a position in this list matches the same
     * position in items.
     */
    public List<PanelGroup> itemViews;
    public SparseArray<List<PanelItem>> itemsByFolder;
    public SparseArray<List<PanelGroup>> folderViews;

    /**
     * Styling values are pushed to every group and folder child by the matching apply* method;
     * setting a field alone changes no view.
     */
    public int sideMargin;
    public int titleColor;
    public int titleSize;
    public boolean titleVisible;

    /**
     * False until ApplyIconsTask has built the folder views; before that, changes are queued in
     * pendingTasks instead of being applied.
     */
    boolean ready = false;
    /**
     * True while a save task walks items; addItem then parks its arguments in pendingItems. It is
     * set under the model's lock, which addItem holds, so no add runs while the items are walked.
     */
    public volatile boolean saving = false;

    /**
     * Created reflectively in the constructor; runPendingTasks posts the queued tasks through it.
     */
    Handler handler = null;
    ArrayList<Runnable> pendingTasks;
    /**
     * Parked addItem calls in arrival order, consumed by replayPendingItems.
     */
    ArrayList<PendingItem> pendingItems;

    public PanelModel(EdgeHandleView.PanelController controller,
                      PackageManager pkgManager, IconPackLoader loader,
                      ViewGroup topHolder, ViewGroup bottomHolder) throws Throwable {
        ready = false;
        Handler mainHandler;
        try {
            // Instantiates the class named by decodeString through its no-argument constructor and
            // casts it to Handler; any failure rethrows the cause of the reflective exception, so
            // the caller sees the underlying error rather than the reflection wrapper.
            mainHandler = (Handler) Class.forName(decodeString(78, STRING_DATA[9], STRING_DATA[97]))
                    .getDeclaredConstructor(null).newInstance(null);
        } catch (Throwable e) {
            throw e.getCause();
        }
        handler = mainHandler;
        pendingTasks = new ArrayList<Runnable>();
        this.controller = controller;
        // context is read reflectively from the controller and must be set before anything below
        // uses it.
        context = (Context) ReflectionHelper.forName("o.\u30e6").getField("\u9ded").get(controller);
        packageManager = pkgManager;
        packLoader = loader;
        topContainer = topHolder;
        bottomContainer = bottomHolder;
        items = new ArrayList<PanelItem>();
        itemViews = new ArrayList<PanelGroup>();
        itemsByFolder = new SparseArray<List<PanelItem>>();
        folderViews = new SparseArray<List<PanelGroup>>();
        pendingItems = new ArrayList<PendingItem>();
        // The listener is set before loadFromPrefs, so that load's completion reaches onLoaded and
        // starts item loading.
        packLoader.setLoadedListener(this);
        packLoader.loadFromPrefs();
    }

    /**
     * Posts each queued task, in queue order, through a reflective call to post on the handler, so
     * the tasks run later on the handler's thread rather than inside this loop; ready is already
     * true when ApplyIconsTask calls this.
     */
    public void runPendingTasks() throws Throwable {
        for (Runnable task : pendingTasks) {
            try {
                Object[] args = {task};
                ((Boolean) Class.forName(decodeString(78, STRING_DATA[9], STRING_DATA[97]))
                        .getMethod("post", Class.forName(decodeString(STRING_DATA[91], STRING_DATA[25], STRING_DATA[97])))
                        .invoke(handler, args)).booleanValue();
            } catch (Throwable e) {
                throw e.getCause();
            }
        }
    }

    /**
     * Called only from onLoaded, after the icon pack has loaded from prefs.
     */
    private void startLoadItems() {
        new LoadItemsTask().execute();
    }

    public void startApplyIcons() {
        new ApplyIconsTask().execute();
    }

    /**
     * saveSubItems becomes keepChildren, which controls whether folder children are refreshed from
     * itemsByFolder before saving.
     */
    public void startSaveSettings(boolean saveSubItems) {
        new SaveSettingsTask(saveSubItems).execute();
    }

    /**
     * containerId -1 targets the top list; any other value is a folder key as built by
     * ApplyIconsTask. While saving, the call is parked as a PendingItem; before ready, it waits
     * in pendingTasks; otherwise the item is appended and its view added.
     */
    public synchronized void addItem(final PanelItem newItem, final int containerId, final int position) {
        if (!saving) {
            if (!ready) {
                pendingTasks.add(new DeferredAddItem(this, newItem, containerId, position));
            } else {
                // parentId is assigned before the container is checked, so even a call that then
                // returns early for an unknown folder key leaves it changed.
                newItem.parentId = containerId;
                if (containerId == -1) {
                    items.add(newItem);
                    // The id is the item's new index; for example, with three items already
                    // present, the new item gets id 3 and is opened with 3 and -1.
                    newItem.id = items.size() - 1;
                    newItem.open(context, newItem.id, containerId);
                    PanelBuilder.addItemView(context, controller, packageManager,
                            packLoader, newItem, itemViews, topContainer, containerId, this);
                } else {
                    List<PanelItem> targetItems = itemsByFolder.get(containerId);
                    List<PanelGroup> targetViews = folderViews.get(containerId);
                    // A folder key with no stored lists ends the call without adding the item or a
                    // view.
                    if (targetItems == null) return;
                    if (targetViews == null) return;
                    targetItems.add(newItem);
                    // Folder children are numbered within their own folder, so ids restart at 0 in
                    // each folder.
                    newItem.id = targetItems.size() - 1;
                    newItem.open(context, newItem.id, containerId);
                    PanelBuilder.addItemView(context, controller, packageManager,
                            packLoader, newItem, targetViews, bottomContainer, containerId, this);
                }
            }
        } else {
            // Parked with the arguments reordered to match PendingItem's constructor.
            pendingItems.add(new PendingItem(newItem, position, containerId));
        }
    }

    /**
     * Hands the target view list and container to PanelBuilder.removeLastView; the folder branch
     * returns early when the key has no stored lists.
     */
    public void clearViews(int containerId) {
        if (containerId == -1) {
            PanelBuilder.removeLastView(itemViews, topContainer);
        } else {
            List<PanelItem> targetItems = itemsByFolder.get(containerId);
            List<PanelGroup> targetViews = folderViews.get(containerId);
            if (targetItems == null) return;
            if (targetViews == null) return;
            PanelBuilder.removeLastView(targetViews, bottomContainer);
        }
    }

    /**
     * Mirrors clearViews, passing the same view list and container to PanelBuilder.addAddItemView.
     */
    public void bindViews(int containerId) {
        if (containerId == -1) {
            PanelBuilder.addAddItemView(context, controller, packageManager,
                    packLoader, itemViews, topContainer, containerId, this);
        } else {
            List<PanelItem> targetItems = itemsByFolder.get(containerId);
            List<PanelGroup> targetViews = folderViews.get(containerId);
            if (targetItems == null) return;
            if (targetViews == null) return;
            PanelBuilder.addAddItemView(context, controller, packageManager,
                    packLoader, targetViews, bottomContainer, containerId, this);
        }
    }

    /**
     * Runs clearViews and then bindViews on the same container; both return early for an unknown
     * folder key.
     */
    public void refreshViews(int containerId) {
        clearViews(containerId);
        bindViews(containerId);
    }

    /**
     * groupIndex follows itemViews, so a folder group finds its children under the key
     * ApplyIconsTask used; every folder group is expected to have an entry.
     */
    public void applyTitleVisibility() {
        // Example: items [app, folder, app] gives groupIndex 1 at the folder, so its children are
        // looked up under key 1, the index ApplyIconsTask stored them under.
        if (ready) {
            int groupIndex = 0;
            for (PanelGroup item : itemViews) {
                item.setTitleVisible(titleVisible);
                if (item.data instanceof FolderItem) {
                    List<PanelGroup> children = folderViews.get(groupIndex);
                    for (PanelGroup child : children) {
                        child.setTitleVisible(titleVisible);
                    }
                }
                groupIndex++;
            }
        } else {
            // Queued until ready; ApplyIconsTask later posts it through runPendingTasks.
            pendingTasks.add(new DeferredApplyTitleVisibility(this));
        }
    }

    /**
     * Same walk as applyTitleVisibility, setting titleColor on each group and folder child, or
     * queued until ready.
     */
    public void applyColors() {
        if (ready) {
            int groupIndex = 0;
            for (PanelGroup item : itemViews) {
                item.setTitleColor(titleColor);
                if (item.data instanceof FolderItem) {
                    List<PanelGroup> children = folderViews.get(groupIndex);
                    for (PanelGroup child : children) {
                        child.setTitleColor(titleColor);
                    }
                }
                groupIndex++;
            }
        } else {
            pendingTasks.add(new DeferredApplyColors(this));
        }
    }

    /**
     * Same walk, applying titleSize, or queued until ready.
     */
    public void applyTitleSize() {
        if (ready) {
            int groupIndex = 0;
            for (PanelGroup item : itemViews) {
                item.setTitleSize(titleSize);
                if (item.data instanceof FolderItem) {
                    List<PanelGroup> children = folderViews.get(groupIndex);
                    for (PanelGroup child : children) {
                        child.setTitleSize(titleSize);
                    }
                }
                groupIndex++;
            }
        } else {
            pendingTasks.add(new DeferredApplyTitleSize(this));
        }
    }

    /**
     * Same walk, applying sideMargin, or queued until ready.
     */
    public void applySideMargin() {
        if (ready) {
            int groupIndex = 0;
            for (PanelGroup item : itemViews) {
                item.setSideMargin(sideMargin);
                if (item.data instanceof FolderItem) {
                    List<PanelGroup> children = folderViews.get(groupIndex);
                    for (PanelGroup child : children) {
                        child.setSideMargin(sideMargin);
                    }
                }
                groupIndex++;
            }
        } else {
            pendingTasks.add(new DeferredApplySideMargin(this));
        }
    }

    /**
     * Attaches a folder's views to bottomContainer; an index with no stored lists does nothing.
     */
    public void showFolder(int folderIndex) {
        List<PanelItem> targetItems = itemsByFolder.get(folderIndex);
        List<PanelGroup> targetViews = folderViews.get(folderIndex);
        if (targetItems == null) return;
        if (targetViews == null) return;
        PanelBuilder.attachViews(targetViews, bottomContainer);
    }

    @Override
    public void onLoaded(boolean success) {
        // Unregisters first, so later loads such as the one started by onPackageChanged do not
        // start item loading again; the success flag is not read.
        packLoader.setLoadedListener(null);
        startLoadItems();
    }

    public void onPackageChanged(String pkg) {
        // Swaps listeners before starting the load, so its completion reaches onIconLoaded and not
        // onLoaded.
        packLoader.setLoadedListener(null);
        packLoader.setIconListener(this);
        packLoader.startLoad(pkg, 0);
    }

    @Override
    public void onIconLoaded(String pkg, boolean success) {
        try {
            // Unregistered at once, so only this load's completion refreshes icons.
            packLoader.setIconListener(null);
            // Same counter walk as the apply* methods: each group and each child of a folder group
            // gets its icon refreshed.
            int groupIndex = 0;
            for (PanelGroup item : itemViews) {
                item.updateIcon(context, packLoader, packageManager);
                if (item.data instanceof FolderItem) {
                    List<PanelGroup> children = folderViews.get(groupIndex);
                    for (PanelGroup child : children) {
                        child.updateIcon(context, packLoader, packageManager);
                    }
                }
                groupIndex++;
            }
            Object notification;
            try {
                Object[] args = {"com.quaterio.ray.ACTION_NOTIFY_ICON_PACK_LOADED"};
                // Creates an object of the class named by decodeString from a fixed action string;
                // each step below calls a method on the object the previous step returned.
                notification = Class.forName(decodeString(35, STRING_DATA[9], STRING_DATA[48]))
                        .getDeclaredConstructor(String.class).newInstance(args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Object withStatus;
            try {
                Object[] args = new Object[2];
                // The key goes at index 0 and the value at index 1, matching the parameter order
                // (String, boolean).
                args[1] = success;
                args[0] = "sccs";
                withStatus = Class.forName(decodeString(35, STRING_DATA[9], STRING_DATA[48]))
                        .getMethod(decodeString(STRING_DATA[33], STRING_DATA[35], STRING_DATA[9]),
                                String.class, boolean.class)
                        .invoke(notification, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Object withPackage;
            try {
                Object[] args = new Object[2];
                args[1] = pkg;
                args[0] = "pkg";
                // Invoked on withStatus, the object returned by the previous call, so this chain
                // relies on that method returning an object of the same class.
                withPackage = Class.forName(decodeString(35, STRING_DATA[9], STRING_DATA[48]))
                        .getMethod(decodeString(STRING_DATA[33], STRING_DATA[35], STRING_DATA[9]),
                                String.class, String.class)
                        .invoke(withStatus, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                Object[] args = {withPackage};
                // The method named by decodeString is invoked on context with the finished object
                // as its only argument.
                Class.forName(decodeString(STRING_DATA[47] + 1, STRING_DATA[9], STRING_DATA[17]))
                        .getMethod(decodeString(STRING_DATA[12], STRING_DATA[91], STRING_DATA[35]),
                                Class.forName(decodeString(35, STRING_DATA[9], STRING_DATA[48])))
                        .invoke(context, args);
                return;
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            // Turns any checked throwable into an unchecked throw, so the listener method keeps
            // its signature.
            throw rethrow(t);
        }
    }

    /**
     * With onceOnly, folder icons are refreshed only the first time, tracked by "fico_st";
     * without it they are always refreshed. Either way, folder items are then saved in the
     * background.
     */
    public void finishLoad(boolean onceOnly) throws Throwable {
        SharedPreferences prefs = PrefsHelper.getPrefs(context);
        boolean refreshIcons = true;
        if (onceOnly) {
            // Example: on the first call with onceOnly the flag is absent and reads false, so
            // icons refresh and the flag is stored; on later calls it reads true and the refresh
            // is skipped.
            refreshIcons = !prefs.getBoolean("fico_st", false);
            if (refreshIcons) {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("fico_st", true);
                // commit writes the flag synchronously before the refresh loop runs.
                editor.commit();
            }
        }
        if (refreshIcons) {
            for (PanelGroup item : itemViews) {
                if (item.data instanceof FolderItem) {
                    item.updateIcon(context, packLoader, packageManager);
                }
            }
        }
        // Runs whether or not icons were refreshed.
        new SaveFoldersTask().execute();
    }

    // Rebuilds a string from the encoded table
    private static String decodeString(int offset, int start, int length) {
        // The output has length + 8 bytes. The first byte is start * 3 + 97, and each later byte
        // adds table[position] - 2, with position starting at offset + 5 and moving one step per
        // byte. For length 2 this reads table[offset + 5] through table[offset + 13], so callers
        // must keep that range inside the table.
        int size = length + 8;
        int position = offset + 4;
        int index = -1;
        byte[] table = PanelModel.STRING_DATA;
        int value = start * 3 + 97;
        byte[] out = new byte[size];
        int last = size - 1;
        if (table == null) {
            value = value + position - 2;
        }
        while (true) {
            index++;
            position++;
            out[index] = (byte) value;
            if (index == last) {
                // The hibyte constructor maps each byte to the char (byte & 0xff).
                return new String(out, 0);
            }
            value = value + table[position] - 2;
        }
    }

    // Rebuilds a string from the encoded table used by SaveSettingsTask
    private static String decodeName(int lengthStep, int startStep, int offsetStep) {
        // The output has 23 - 3 * lengthStep bytes, starting at 97 - 2 * startStep; each later
        // byte subtracts table[position] and 8. For decodeName(0, 0, 0), 23 bytes are produced,
        // reading NAME_DATA[4] through NAME_DATA[25], the table's last entry.
        int value = 97 - startStep * 2;
        int index = 0;
        int size = 23 - lengthStep * 3;
        byte[] table = NAME_DATA;
        int position = 4 - offsetStep * 2;
        byte[] out = new byte[size];
        int last = size - 1;
        if (table == null) {
            value = position + -value - 8;
            position++;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                return new String(out, 0);
            }
            index++;
            value = value + -table[position] - 8;
            position++;
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable is thrown as is; callers
        // write throw rethrow(t) so the compiler sees a path that cannot fall through.
        throw (T) thrown;
    }

    /**
     * A parked addItem call. The constructor takes (item, position, containerId) while addItem
     * takes (item, containerId, position); replayPendingItems reorders them.
     */
    public class PendingItem {

        PanelItem item;
        int position;
        int containerId;

        public PendingItem(PanelItem newItem, int position, int containerId) {
            item = newItem;
            this.position = position;
            this.containerId = containerId;
        }
    }

    /**
     * Replaces items and itemViews with freshly loaded lists in the background, then attaches the
     * views and starts ApplyIconsTask on the UI thread.
     */
    public class LoadItemsTask extends android.os.AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void[] params) {
            // -1 requests the top-level items, the same id addItem uses for the top list.
            items = PanelBuilder.loadItems(context, -1);
            itemViews = PanelBuilder.populateViews(items, context, controller,
                    packageManager, packLoader, null, -1, PanelModel.this);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            PanelBuilder.attachViews(itemViews, topContainer);
            startApplyIcons();
        }
    }

    /**
     * Rebuilds both folder maps from items; index counts every item, not just folders, so a folder
     * at position 2 is keyed 2 and matches groupIndex in the walks.
     */
    public class ApplyIconsTask extends android.os.AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void[] params) {
            itemsByFolder.clear();
            folderViews.clear();
            int index = 0;
            for (PanelItem item : items) {
                if (item instanceof FolderItem) {
                    List<PanelItem> folderItems = ((FolderItem) item).children;
                    List<PanelGroup> folderGroups = PanelBuilder.populateViews(folderItems, context,
                            controller, packageManager, packLoader, null, index, PanelModel.this);
                    // The stored list is the folder's own children list, so later addItem appends
                    // show up there too.
                    itemsByFolder.put(index, folderItems);
                    // Views are built in the background and attached only when showFolder asks for
                    // them.
                    folderViews.put(index, folderGroups);
                }
                index++;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            try {
                try {
                    ReflectionHelper.forName("o.\u30e6").getMethod("\u0119", null).invoke(controller, null);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                // ready is set before finishLoad and runPendingTasks, so the folder maps exist
                // when queued work runs.
                ready = true;
                finishLoad(true);
                runPendingTasks();
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }
    }

    public class SaveSettingsTask extends android.os.AsyncTask<Void, Void, Void> {

        public boolean keepChildren;

        public SaveSettingsTask(boolean keepChildren) {
            super();
            this.keepChildren = keepChildren;
        }

        @Override
        protected Void doInBackground(Void[] params) {
            try {
                // The flag is set under the model's lock, so this waits for any addItem in
                // progress and later adds are parked.
                synchronized (PanelModel.this) {
                    saving = true;
                }
                SharedPreferences prefs;
                try {
                    Object[] args = new Object[2];
                    args[1] = Context.MODE_PRIVATE;
                    args[0] = "settings_items";
                    // getSharedPreferences is invoked reflectively on context through the class
                    // named by decodeName(0, 0, 0), with a private mode.
                    prefs = (SharedPreferences) Class.forName(decodeName(0, 0, 0))
                            .getMethod("getSharedPreferences", String.class, int.class).invoke(context, args);
                } catch (Throwable e) {
                    throw e.getCause();
                }
                SharedPreferences.Editor editor = prefs.edit();
                // The count is committed first; then each item saves itself under its index with
                // parent -1.
                editor.putInt("numitems", items.size());
                editor.commit();
                int index = 0;
                for (PanelItem item : items) {
                    // With keepChildren, each folder saves the current folder list under its
                    // index; a missing key gives null children.
                    if (item instanceof FolderItem && keepChildren) {
                        ((FolderItem) item).children = itemsByFolder.get(index);
                    }
                    item.save(context, index, -1);
                    index++;
                }
                // Cleared before onPostExecute, so replayPendingItems sees that no save is
                // running.
                saving = false;
                return null;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread after the save, so parked adds happen there.
            replayPendingItems();
        }
    }

    /**
     * Replays the parked addItem calls on the UI thread once no save walks the items, then saves
     * again, since the save that parked them did not see them.
     */
    void replayPendingItems() {
        // Returns if another save is still walking items or nothing is parked.
        if (saving || pendingItems.isEmpty())
            return;
        boolean folder = false;
        while (pendingItems.size() > 0) {
            PendingItem pending = pendingItems.remove(0);
            // True if any parked call targets a folder; the follow-up save then copies folder
            // lists from itemsByFolder. Example: two parked calls, one to folder 3, are both
            // added, then startSaveSettings(true) runs.
            folder |= pending.containerId != -1;
            // saving is false here, so addItem does not park the call again; it adds the item, or
            // queues it when not yet ready.
            addItem(pending.item, pending.containerId, pending.position);
        }
        startSaveSettings(folder);
    }

    /**
     * Saves only folder items, under the same parking rule as SaveSettingsTask.
     */
    public class SaveFoldersTask extends android.os.AsyncTask<Void, Void, Void> {

        /**
         * Saves each folder item under its index in items, so the keys match the ones
         * SaveSettingsTask writes.
         */
        @Override
        protected Void doInBackground(Void[] params) {
            synchronized (PanelModel.this) {
                saving = true;
            }
            int index = 0;
            for (PanelItem item : items) {
                if (item instanceof FolderItem) {
                    item.save(context, index, -1);
                }
                index++;
            }
            saving = false;
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            replayPendingItems();
        }
    }
}
