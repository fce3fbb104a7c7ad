package app.ui;

import android.os.Parcel;
import android.view.View;

/**
 * Holds the saved view state that ParcelCreator reads back from a Parcel.
 */
class ParcelHost
{
	static class ParcelData extends View.BaseSavedState
	{
		ParcelData(Parcel source)
		{
			super(source);
		}
	}
}
