package app.ui;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

/**
 * The icon control of an editor row: a tap asks ShortcutActivity for a new icon, or on a folder for
 * a new name, and hides the panel so the dialog shows.
 */
public class DragHandle extends PressAnimationLayout implements View.OnClickListener
{
	private EdgeHandleView.PanelController controller;
	private boolean folder;
	private PanelGroup group;
	private int position;
	private int groupIndex;
	private String folderName;

	public DragHandle(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOnClickListener(this);
	}

	public void bind(EdgeHandleView.PanelController controller, boolean folder, PanelGroup group, int position,
			int groupIndex, String folderName)
	{
		this.controller = controller;
		this.folder = folder;
		this.group = group;
		this.position = position;
		this.groupIndex = groupIndex;
		this.folderName = folderName;
	}

	@Override
	public void onClick(View v)
	{
		ShortcutActivity.customIconGroup = group;
		Intent request = new Intent(folder ? "com.quaterio.ray.ACTION_REQUEST_RENAME_FOLDER"
				: "com.quaterio.ray.ACTION_REQUEST_CUSTOM_ICON");
		request.setClass(getContext(), ShortcutActivity.class);
		request.putExtra("id", position);
		request.putExtra("parentid", groupIndex);
		request.putExtra("fldn", folderName);
		request.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		getContext().startActivity(request);
		try
		{
			ReflectionHelper.forName("o.\u30e6").getMethod("\u0105").invoke(controller);
		} catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
}
