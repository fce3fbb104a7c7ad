/*
 * Shows the owner's resolveInfos list as rows of additem_interface_item, each with an icon and a
 * label. When entries are preloaded, it takes the label and icon at the same index from the cached
 * lists. Otherwise it asks the package manager for them on every bind.
 */
package app.ui;

import android.content.pm.ResolveInfo;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quaterio.ray.R;

class ShortcutListAdapter extends BaseAdapter {

    final AppPagerAdapter owner;

    ShortcutListAdapter(AppPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Skips null observers instead of passing them to the base class.
        if (observer != null) super.unregisterDataSetObserver(observer);
    }

    @Override
    public int getCount() {
        // Follows the live list size, so changes appear after the adapter is notified.
        return owner.entries.resolveInfos.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are reached by position only; callers get null here.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        ResolveInfo ri = owner.entries.resolveInfos.get(i);
        AppPagerAdapter.ItemViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(owner.context).inflate(
                    R.layout.additem_interface_item,
                    null
            );
            // The holder is stored as the view's tag, so recycled rows skip the findViewById
            // calls.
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
        if (!owner.entries.preloaded) {
            holder.label.setText(ri.loadLabel(owner.packageManager));
            holder.icon.setImageDrawable(ri.loadIcon(owner.packageManager));
        }
        else {
            // The labels and icons lists must line up index for index with resolveInfos.
            holder.label.setText(owner.entries.labels.get(i));
            holder.icon.setImageDrawable(owner.entries.icons.get(i));
        }
        return view;
    }
}
