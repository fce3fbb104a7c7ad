/*
 * Supplies one row for each entry of the owner's app list. Each row shows either the activity's
 * own label and icon from the package manager or, when customLabels is set, the model's matching
 * custom label and icon.
 */
package app.ui;

import android.content.pm.ActivityInfo;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaterio.ray.R;

class AppListAdapter extends BaseAdapter {
	
	final AppPagerAdapter owner;
	AppListAdapter(AppPagerAdapter owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are ignored instead of being passed to the base class.
		if (observer != null)
			super.unregisterDataSetObserver(observer);
	}
	
	@Override
	public int getCount() {
		return owner.model.apps.size();
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed, so callers read owner.model.apps by position instead, as
		// the item click listener does.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityInfo info = owner.model.apps.get(position);
		AppPagerAdapter.ItemViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(owner.context).inflate(R.layout.additem_interface_item, null);
			
			// ItemViewHolder is an inner class of the owner, hence owner.new. The holder is kept
			// as the view's tag so recycled rows skip the view lookups.
			holder = owner.new ItemViewHolder();
			holder.icon = (ImageView)convertView.findViewById(android.R.id.icon);
			holder.label = (TextView)convertView.findViewById(android.R.id.text1);
			convertView.setTag(holder);
		} else {
			holder = (AppPagerAdapter.ItemViewHolder)convertView.getTag();
		}
		if (!owner.model.customLabels) {
			holder.label.setText(info.loadLabel(owner.packageManager));
			holder.icon.setImageDrawable(info.loadIcon(owner.packageManager));
		} else {
			// Custom labels and icons are read at the same position as apps, so those lists must
			// be at least as long.
			holder.label.setText(owner.model.labels.get(position));
			holder.icon.setImageDrawable(owner.model.icons.get(position));
		}
		
		return convertView;
	}

}
