/*
 * Parcelable creator that rebuilds ParcelHost.ParcelData objects from a Parcel and allocates typed
 * arrays of them for the Android framework.
 */
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

class ParcelCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return readFromParcel(source);
    }

    /**
     * Typed helper behind createFromParcel; the reading itself happens in the ParcelData
     * constructor.
     */
    public ParcelHost.ParcelData readFromParcel(Parcel source) {
        return new ParcelHost.ParcelData(source);
    }

    @Override
    public Object[] newArray(int size)
    {
        return createArray(size);
    }

    public ParcelHost.ParcelData[] createArray(int size) {
        return new ParcelHost.ParcelData[size];
    }
}
