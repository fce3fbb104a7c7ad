package app.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drag-sort list of the published library (com.mobeta.android.dslv) under the name the layouts
 * use; its DropListener and RemoveListener are the library's.
 */
public class DragSortListView extends com.mobeta.android.dslv.DragSortListView
{
	public DragSortListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
