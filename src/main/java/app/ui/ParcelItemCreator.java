/*
 * Parcelable creator callbacks for StateOwner.ParcelItem: the untyped interface methods delegate
 * to typed helpers that build an item from a Parcel with the given class loader, or an empty
 * array.
 */
package app.ui;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class ParcelItemCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public Object[] newArray(int size) {
        return newItemArray(size);
    }

    @Override
    public Object createFromParcel(Parcel source, ClassLoader loader) {
        return newItem(source, loader);
    }

    public StateOwner.ParcelItem[] newItemArray(int size) {
        return new StateOwner.ParcelItem[size];
    }

    public StateOwner.ParcelItem newItem(Parcel source, ClassLoader loader) {
        return new StateOwner.ParcelItem(source, loader);
    }
}
