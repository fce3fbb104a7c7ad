package app.ui;

import android.os.Parcel;
import android.view.View;

/**
 * Holds the saved pager state that ParcelItemCreator reads back from a Parcel.
 */
class StateOwner
{
	static class ParcelItem extends View.BaseSavedState
	{
		ParcelItem(Parcel source, ClassLoader loader)
		{
			super(source);
		}
	}
}
