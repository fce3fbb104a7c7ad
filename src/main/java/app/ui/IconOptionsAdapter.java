/*
 * Supplies the rows of the icon picker's single-choice list, one per entry in the owning dialog's
 * options array. Each row is the platform one-line list item showing that string resource, and a
 * recycled row is reused as given. A row's position is both its item and its id, and the dialog's
 * click handler receives it as its which index.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

class IconOptionsAdapter extends BaseAdapter {

    private final ShortcutActivity host;
    final IconPickerDialog owner;

    IconOptionsAdapter(final IconPickerDialog owner, final ShortcutActivity host){
        this.owner = owner;
        this.host = host;
    }

    @Override
    public int getCount() {
        return owner.options.length;
    }

    @Override
    public Object getItem(final int i) {
        return i;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {

        if(convertView == null) convertView = LayoutInflater.from(host).inflate(android.R.layout.simple_list_item_1, null);

        ((TextView) convertView.findViewById(android.R.id.text1)).setText(owner.options[i]);
        return convertView;
    }
}
