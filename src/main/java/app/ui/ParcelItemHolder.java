package app.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The add-item pager (support-v4's ViewPager) of additem_interface.
 */
public class ParcelItemHolder extends ViewPager
{
	public ParcelItemHolder(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * RefreshTask's end of a scroll. The support pager sets its scroll state itself, so this only
	 * settles on the current page.
	 */
	static void settleOnCurrentPage(ParcelItemHolder pager, int scrollState)
	{
		pager.setCurrentItem(pager.getCurrentItem(), false);
	}

	/**
	 * Rebuilds the pages from the adapter.
	 */
	void refresh()
	{
		getAdapter().notifyDataSetChanged();
	}

	int getPageCount()
	{
		return getAdapter().getCount();
	}
}
