/*
 * Builds and manages a reorderable side list of panel entries in a DragSortListView, backed by
 * either the top-level model lists or one folder's lists. The constructor reads the side and width
 * preferences, sizes the panel and applies a background. selectGroup swaps which lists the adapter
 * shows. commit writes the layout back to the container and starts saves only when dirty is set.
 * The inner adapter binds each row's icon, title, drag handle and remove button from the
 * PanelGroup at that row.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortController;
import com.quaterio.ray.R;

import java.util.List;

public class FloatingPanel
{
	/**
	 * Byte table read by decode; each step adds one entry minus 8 to the previous output byte.
	 */
	private static final byte[] ENCODED = {102, -113, -105, -47, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14,
			-62, 29, 52, 7, 14, -7, 27, 4};
	private static int decodeSeed = 100;
	DragSortListView listView;
	ItemAdapter<PanelGroup> adapter;
	private List<PanelGroup> groupItems;
	List<PanelItem> items;
	private Context context;
	private ViewGroup container;
	public Drawable backgroundDrawable;
	/**
	 * -1 means the top-level list is shown; any other value is a folder index into the model.
	 */
	int groupIndex;
	private PanelModel model;
	/**
	 * Cleared by selectGroup and commit; commit does nothing while this is false.
	 */
	boolean dirty = false;
	private int width;
	private int panelWidth;
	private int grabberSize;
	private boolean leftSide;
	private DisplayMetrics metrics;
	/**
	 * Receives reflective calls from clearFolder and is handed to every row's drag handle.
	 */
	private final EdgeHandleView.PanelController controller;
	private DragSortListView.DropListener dropListener = new DropHandler(this);
	private DragSortListView.RemoveListener removeListener = new RemoveHandler(this);

	public FloatingPanel(Context context, EdgeHandleView.PanelController controller, DisplayMetrics metrics, PanelModel model, List<PanelItem> items, List<PanelGroup> itemViews, ViewGroup container, SidePanel presenter)
			throws Throwable
	{
		this.controller = controller;
		this.context = context;
		this.model = model;
		ShortcutActivity.customIconModel = model;
		this.items = items;
		groupItems = itemViews;
		this.container = container;
		adapter = new ItemAdapter<PanelGroup>(context, R.layout.panel_item_with_handle_r, android.R.id.text1,
				groupItems);
		listView = (DragSortListView) LayoutInflater.from(context).inflate(R.layout.sort_items_view, null);
		listView.setAdapter(adapter);
		listView.setDropListener(dropListener);
		listView.setRemoveListener(removeListener);
		DragSortController dragController = new DragSortController(listView);
		dragController.setDragHandleId(android.R.id.button1);
		dragController.setClickRemoveId(android.R.id.button3);
		dragController.setSortEnabled(true);
		dragController.setRemoveEnabled(true);
		// Drags start on touch-down on the handle view, and rows are removed by clicking the
		// button3 view.
		dragController.setDragInitMode(DragSortController.ON_DOWN);
		dragController.setRemoveMode(DragSortController.CLICK_REMOVE);
		listView.setFloatViewManager(dragController);
		listView.setOnTouchListener(dragController);
		listView.setDragEnabled(true);
		SharedPreferences settingsPrefs;
		try
		{
			Object[] args = new Object[2];
			args[1] = Context.MODE_PRIVATE;
			args[0] = "com.quaterio.ray_preferences";
			// Each reflective call rethrows the cause of its failure, so an exception from the
			// target surfaces instead of the reflection wrapper.
			settingsPrefs = (SharedPreferences) Class.forName(decode(0, 0, 0))
					.getMethod("getSharedPreferences", String.class, int.class).invoke(context, args);
		} catch (Throwable e)
		{
			throw e.getCause();
		}
		SharedPreferences panelPrefs;
		try
		{
			Object[] args = new Object[2];
			args[1] = Context.MODE_PRIVATE;
			args[0] = "com.quaterio.ray_preferences";
			panelPrefs = (SharedPreferences) Class.forName(decode(0, 0, 0))
					.getMethod("getSharedPreferences", String.class, int.class).invoke(context, args);
		} catch (Throwable e)
		{
			throw e.getCause();
		}
		// A "pos" value of "0" puts the panel on the left; any other value, or a missing key,
		// gives "0"-default left placement only when the key is absent.
		leftSide = settingsPrefs.getString("pos", "0").equals("0");
		this.metrics = metrics;
		// Width is stored in dp and defaults to 78 when no value is saved.
		width = panelPrefs.getInt("p_width", 78);
		Resources resources;
		try
		{
			resources = (Resources) Class.forName(decode(0, 0, 0)).getMethod("getResources", null)
					.invoke(this.context, null);
		} catch (Throwable e)
		{
			throw e.getCause();
		}
		// grabberSize must be set before setWidth, because setWidth adds it to the pixel width.
		grabberSize = resources.getDimensionPixelSize(R.dimen.icon_grabber_total_size2);
		setWidth(width);
		listView.setAnimationCacheEnabled(true);
		listView.setAlwaysDrawnWithCacheEnabled(true);
		listView.setVerticalScrollBarEnabled(false);
		// Called last because it sets the background on listView, which must already exist.
		applyBackground(this.context, panelPrefs.getInt("bgcolor", -541081665));
	}

	public DragSortListView getListView()
	{
		return listView;
	}

	public RelativeLayout.LayoutParams createLayoutParams()
	{
		// The panel fills the parent's height and is pinned to the chosen side, stacked above the
		// freeapps button.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(panelWidth,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.addRule(leftSide ? RelativeLayout.ALIGN_PARENT_LEFT : RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.ABOVE, R.id.freeapps_button);
		return lp;
	}

	public void scrollToPosition(int position)
	{
		// Puts row 0 at a negative top offset, so 120 moves the first row's top 120 pixels above
		// the list's top edge.
		listView.setSelectionFromTop(0, -position);
	}

	public void notifyDataChanged()
	{
		adapter.notifyDataSetChanged();
	}

	public void selectGroup(int index)
	{
		groupIndex = index;
		dirty = false;
		// -1 selects the top-level lists and any other value indexes itemsByFolder and folderViews.
		if (-1 != index)
		{
			items = model.itemsByFolder.get(index);
			groupItems = model.folderViews.get(index);
		} else
		{
			items = model.items;
			groupItems = model.itemViews;
		}
		// A new adapter is needed because ArrayAdapter keeps the list it was given, and groupItems
		// now points at a different list.
		adapter = new ItemAdapter<PanelGroup>(context, R.layout.panel_item_with_handle_r, android.R.id.text1,
				groupItems);
		listView.setAdapter(adapter);
		// An empty folder or top-level list is handed to clearFolder with the same index.
		if (items.size() <= 0)
			clearFolder(index);
	}

	public void commit() throws Throwable
	{
		if (dirty)
		{
			boolean folder = -1 != groupIndex;
			PanelBuilder.attachViews(groupItems, container);
			if (folder)
			{
				// The folder's own entry lives in the top-level itemViews at the folder index, so
				// its icon, item count and badge are refreshed there.
				PanelGroup folderGroup = model.itemViews.get(groupIndex);
				folderGroup.updateIcon(context, model.packLoader, null);
				FolderItem folderItem = (FolderItem) folderGroup.data;
				folderItem.updateCount();
				folderGroup.setBadgeCount(-1);
			}
			// The flag passed tells the save whether a folder or the top level changed; icons are
			// reapplied only for the top level.
			model.startSaveSettings(folder);
			if (-1 == groupIndex)
				model.startApplyIcons();
		}
		dirty = false;
	}

	final void clearFolder(int which)
	{
		try
		{
			try
			{
				Object[] args = {which};
				// Calls a method on the controller by reflection with the folder index; any
				// failure is rethrown unchecked through rethrow.
				ReflectionHelper.forName("o.\u30e6").getMethod("\u02ee\u0348", int.class).invoke(controller, args);
			} catch (Throwable e)
			{
				throw e.getCause();
			}
		} catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	public void applyBackground(Context context, int fillColor) throws Throwable
	{
		SharedPreferences settingsPrefs;
		try
		{
			Object[] args = new Object[2];
			args[1] = Context.MODE_PRIVATE;
			args[0] = "com.quaterio.ray_preferences";
			settingsPrefs = (SharedPreferences) Class.forName(decode(0, 0, 0))
					.getMethod("getSharedPreferences", String.class, int.class).invoke(context, args);
		} catch (Throwable e)
		{
			throw e.getCause();
		}
		leftSide = settingsPrefs.getString("pos", "0").equals("0");

		// The alpha byte is kept at 230 or above: an alpha of 128 becomes 0xE6 with the RGB
		// unchanged, while 255 is left as given.
		int alpha = (0xff000000 & fillColor) >>> 24;
		int useAlpha = alpha < 230 ? (fillColor & 0xffffff) | (0xe6 << 24) : fillColor;
		backgroundDrawable = BackgroundHelper.getBackgroundDrawable(context, useAlpha);
		listView.setBackgroundDrawable(backgroundDrawable);
		// A transparent cache hint lets the drawable show through while the list scrolls.
		listView.setCacheColorHint(Color.TRANSPARENT);
	}

	public void setWidth(int dp)
	{
		// The stored width becomes pixels, and the total panel width adds the grabber so the
		// handle area does not eat into the rows.
		width = SizeHelper.dpToPxFromMetrics(metrics, dp);
		panelWidth = width + grabberSize;
	}

	// Decodes an obfuscated string from the byte table.
	private static String decode(int valueIndex, int lengthIndex, int positionIndex)
	{
		byte[] data = ENCODED;
		// Output length and start position shrink as the arguments grow; every call in this class
		// passes zeros.
		int length = 23 - lengthIndex * 4;
		int position = 4 - positionIndex * 3;
		int value = valueIndex * 2 + 97;
		int outIndex = 0;
		byte[] out = new byte[length];
		int last = length - 1;
		if (data == null)
		{
			int skipped = position;
			position++;
			value = skipped + value - 8;
		}
		while (true)
		{
			out[outIndex] = (byte) value;
			if (outIndex == last)
			{
				// The hibyte form of the String constructor makes each output byte one character
				// with a zero high byte.
				return new String(out, 0);
			}
			outIndex++;
			byte step = data[position];
			position++;
			value = value + step - 8;
		}
	}

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// The unchecked cast to T is erased at run time, so any throwable leaves without a throws
		// clause; callers write throw rethrow(...) so the method still ends in a throw.
		throw (T) thrown;
	}

	/**
	 * Caches a row's child views in its tag so recycled rows skip findViewById.
	 */
	static class ViewHolder
	{
		SquareImageView icon;
		TextView label;
		ItemButton removeButton;
		DragHandle dragHandle;
	}

	class ItemAdapter<T> extends ArrayAdapter<T> implements ItemButton.RemoveCallback
	{
		final Context context;

		public ItemAdapter(Context context, int layoutRes, int textId, List<T> items)
		{
			super(context, layoutRes, textId, items);
			this.context = context;
		}

		@Override
		public View getView(int which, View convertView, ViewGroup parent)
		{
			// Rows are read from the outer groupItems field rather than the adapter's copy, so
			// both must refer to the same list.
			PanelGroup panelGroup = groupItems.get(which);
			PanelItem panelItem = panelGroup.data;
			boolean isFolder = panelItem instanceof FolderItem;
			View result;
			ViewHolder viewHolder;
			if (null == convertView)
			{
				// The side is only chosen when a row is first inflated; a recycled row keeps the
				// layout it was built with.
				result = LayoutInflater.from(context).inflate(
						leftSide ? R.layout.panel_item_with_handle_l : R.layout.panel_item_with_handle_r, null);
				viewHolder = new ViewHolder();
				viewHolder.icon = (SquareImageView) result.findViewById(android.R.id.icon);
				viewHolder.label = (TextView) result.findViewById(android.R.id.text1);
				viewHolder.dragHandle = (DragHandle) result.findViewById(android.R.id.button2);
				viewHolder.removeButton = (ItemButton) result.findViewById(android.R.id.button3);
				result.setTag(viewHolder);
			} else
			{
				result = convertView;
				viewHolder = (ViewHolder) result.getTag();
			}
			// Folders also pass their label to the drag handle; plain items pass null.
			viewHolder.dragHandle.bind(controller, isFolder, panelGroup, which, groupIndex,
					isFolder ? panelItem.getLabel(null, null) : null);
			viewHolder.removeButton.setListener(this, which);
			viewHolder.icon.setImageDrawable(panelGroup.icon.getDrawable());
			viewHolder.icon.setSideMargin(model.sideMargin);
			viewHolder.label.setText(panelGroup.title.getText());
			viewHolder.label.setVisibility(model.titleVisible ? View.VISIBLE : View.GONE);
			viewHolder.label.setTextColor(model.titleColor);
			viewHolder.label.setTextSize(TypedValue.COMPLEX_UNIT_SP, model.titleSize);
			return result;
		}

		@Override
		public void onRemoveClicked(int which)
		{
			// Removal goes through the list view so its configured remove listener handles the
			// row.
			listView.removeItem(which);
		}
	}
}
