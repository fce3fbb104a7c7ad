/*
 * Lists a fixed set of 13 toggle rows. Each row takes its label from the add_item_toggles string
 * array and its icon from AppPagerAdapter.TOGGLE_ICONS at the same position. The Resources are
 * fetched on every bind by invoking getResources on the context through a class whose name decode
 * builds.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaterio.ray.R;

class ToggleAdapter extends BaseAdapter {

    // Encoded table for the class name resolved below.
    private static final byte[] DATA = {115, -97, 35, 106, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29,
            52, 7, 14, -7, 27, 4};
    private static int seed = 207;

    final AppPagerAdapter owner;

    ToggleAdapter(AppPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        // Fixed at 13, so add_item_toggles and TOGGLE_ICONS need at least 13 entries, or getView
        // indexes past their end.
        return 13;
    }

    @Override
    public Object getItem(int i) {
        // Rows are identified by position only; getItem returns null.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        try {
            AppPagerAdapter.ItemViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(owner.context).inflate(
                        R.layout.additem_interface_item,
                        null
                );
                // The holder is cached in the view's tag so recycled rows reuse their looked-up
                // views.
                holder = owner.new ItemViewHolder();
                holder.icon = ((android.widget.ImageView) view.findViewById(
                        android.R.id.icon
                ));
                holder.label = ((android.widget.TextView) view.findViewById(
                        android.R.id.text1
                ));
                view.setTag(holder);
            }
            else {
                holder = (AppPagerAdapter.ItemViewHolder) view.getTag();
            }
            Context context = owner.context;
            Resources resources;
            try {
                // start and size are derived from one table byte, and size is always start + 1.
                int start = DATA[5] + 1;
                int size = start + 1;
                // The null arguments select and call the no-argument getResources.
                resources = (Resources) Class.forName(decode(start, size, size)).getMethod("getResources", null)
                        .invoke(context, null);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // The string array is fetched again on every bind.
            holder.label.setText(
                    resources.getStringArray(
                            R.array.add_item_toggles
                    )[i]
            );
            holder.icon.setImageResource(AppPagerAdapter.TOGGLE_ICONS[i]);
            return view;
        } catch (Throwable undeclared) {
            // Lets checked Throwables from the reflective lookup leave getView, which declares
            // none.
            throw rethrow(undeclared);
        }
    }

    // Builds a string from a slice of the encoded table.
    private static String decode(int start, int size, int base) {
        int value = 97 - base * 2;
        int length = 23 - size * 4;
        int pos = 0;
        int index = start + 4;
        byte[] data = DATA;
        byte[] out = new byte[length];
        if (data == null) {
            value = value + length - 8;
        }
        while (true) {
            out[pos] = (byte) value;
            if (++pos == length) {
                return new String(out, 0);
            }
            index++;
            value = value + data[index] - 8;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
