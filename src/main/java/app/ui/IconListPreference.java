package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.preference.ListPreference;
import android.util.AttributeSet;

/**
 * A list preference whose rows show a picture beside each entry. The pictures come from the
 * unprefixed attribute entryImages, an array of drawables; an entry without one shows none.
 */
public class IconListPreference extends ListPreference {
	int[] entryImages = new int[0];

	public IconListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		int images = attrs.getAttributeResourceValue(null, "entryImages", 0);
		if (images != 0) {
			TypedArray array = context.getResources().obtainTypedArray(images);
			entryImages = new int[array.length()];
			for (int i = 0; i < entryImages.length; i++)
				entryImages[i] = array.getResourceId(i, 0);
			array.recycle();
		}
	}

	@Override
	protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
		builder.setAdapter(new ImageListAdapter(this, getEntries(), findIndexOfValue(getValue())),
				new ListPreferenceClickListener(this));
		builder.setPositiveButton(null, null);
	}

	// Public, so ListPreferenceClickListener can report the choice.
	@Override
	public boolean callChangeListener(Object newValue) {
		return super.callChangeListener(newValue);
	}
}
