/*
 * A parcel factory contract like Parcelable.Creator, except that createFromParcel also receives a
 * ClassLoader.
 */
package app.ui;

import android.os.Parcel;

public interface ParcelCreator2<T> {
    T createFromParcel(Parcel source, ClassLoader loader);
    T[] newArray(int size);
}
