package app.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterio.ray.R;

/**
 * The view of one panel item: icon, title and badge. A tap goes to LaunchClickListener.
 */
public class PanelGroup
{
	public PanelItem data;
	public ImageView icon;
	public TextView title;
	/** True for the trailing "+" group, which is dropped before an item is added after it. */
	public boolean isAddItem;
	public Context context;
	/** The containerId the item was bound with: -1 for the top level, else the folder index. */
	public int containerId;
	private final EdgeHandleView.PanelController controller;
	private final View view;
	private final TextView badge;

	public PanelGroup(Context context, EdgeHandleView.PanelController controller)
	{
		this.controller = controller;
		view = LayoutInflater.from(context).inflate(R.layout.panel_item, null);
		icon = (ImageView) view.findViewById(android.R.id.icon);
		title = (TextView) view.findViewById(android.R.id.text1);
		badge = (TextView) view.findViewById(android.R.id.text2);
		view.setOnClickListener(new LaunchClickListener(this));
	}

	static EdgeHandleView.PanelController getController(PanelGroup group)
	{
		return group.controller;
	}

	public View getView()
	{
		return view;
	}

	public void bindItem(Context context, PackageManager packageManager, IconPackLoader loader, PanelItem item,
			int containerId, PanelModel model)
	{
		this.context = context;
		data = item;
		this.containerId = containerId;
		isAddItem = item instanceof AddItemShortcut;
		title.setText(item.getLabel(context, packageManager));
		updateIcon(context, loader, packageManager);
		setBadgeCount(item.count);
		setTitleVisible(model.titleVisible);
		setTitleColor(model.titleColor);
		setTitleSize(model.titleSize);
		setSideMargin(model.sideMargin);
	}

	/** A folder's icon is composed again from its children and the "fico" style. */
	public void updateIcon(Context context, IconPackLoader loader, PackageManager packageManager)
	{
		try
		{
			if (data instanceof FolderItem)
				((FolderItem) data).buildIcon(context, loader);
		} catch (Throwable t)
		{
			throw new RuntimeException(t);
		}
		icon.setImageDrawable(data.getIcon(context, loader, packageManager));
	}

	/** A count of 0 or less (-1 included) hides the badge. */
	public void setBadgeCount(int count)
	{
		badge.setText(String.valueOf(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	public void setTitleVisible(boolean visible)
	{
		title.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public void setTitleColor(int color)
	{
		title.setTextColor(color);
	}

	/** The title's text size in sp, as the editor's rows use the same value. */
	public void setTitleSize(int size)
	{
		title.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
	}

	/** The icon's side margin, scaled by SquareImageView, as the editor's rows use the same value. */
	public void setSideMargin(int margin)
	{
		((SquareImageView) icon).setSideMargin(margin);
	}
}
