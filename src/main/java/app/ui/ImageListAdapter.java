/*
 * Fills the rows of IconListPreference's choice list, reusing a row view whenever one is passed
 * in. The image is drawn with Resources that are obtained by calling getResources reflectively on
 * the preference's context, through a class name that decodeString builds. Any throwable from
 * building a row rethrows unchecked.
 */
package app.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quaterio.ray.R;

/**
 * Each row shows a label, a radio button and an optional image taken from preference.entryImages.
 */
class ImageListAdapter extends BaseAdapter {

    private static final byte[] cipherTable = new byte[]{71, 11, 51, 34, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4 };
    private static int selectedIndex = 89;
    final IconListPreference preference;

    /**
     * Fixed at construction, so only the row at this index ever shows a checked radio button.
     */
    private final int selected;
    private final CharSequence[] entries;

    ImageListAdapter(final IconListPreference preference, final CharSequence[] entries, final int selected) {
        this.preference = preference;
        this.entries = entries;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return entries.length;
    }

    @Override
    public Object getItem(final int i) {
        // Every row returns null here, so callers must work by position rather than by item.
        return null;
    }

    @Override
    public long getItemId(final int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        try {

            // The cast means the preference's context must be an Activity, or inflation fails with
            // a ClassCastException.
            if(view == null) //make a view only if it is null
                view = ((Activity)preference.getContext()).getLayoutInflater().inflate(R.layout.preference_image_list_preference, viewGroup, false);

            ((TextView)view.findViewById(R.id.il_txt)).setText(entries[i]);
            ((RadioButton)view.findViewById(R.id.ckbox)).setChecked(i == selected);

            final ImageView iView = (ImageView) view.findViewById(R.id.il_img);

            // entryImages may be shorter than entries. A missing or non-positive value means no
            // image. INVISIBLE keeps the image's space, so labels stay aligned.
            if(preference.entryImages.length > i && preference.entryImages[i] > 0) {
                iView.setVisibility(View.VISIBLE);

                Resources resources;
                try{
                    // The class named by decodeString(0, 0, 0) supplies getResources, and the
                    // invocation is made on the preference's own context.
                    resources = (Resources) Class.forName(decodeString(0, 0, 0)).getMethod("getResources").invoke(preference.getContext());
                } catch (Throwable t){
                    throw t.getCause();
                }

                iView.setImageDrawable(resources.getDrawable(preference.entryImages[i]));
            } else iView.setVisibility(View.INVISIBLE);

            return view;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Decodes a string from the cipher table.
    private static String decodeString(int sd, int cs, int len) {
        // Builds n = 23 - 3 * len bytes, starting from v and adding the table byte at k, then
        // subtracting 8, for each next one. k is incremented after the read. With 0, 0, 0, n is 23
        // and the reads run from index 4 to 25, the table's last entry.
        int ii = 0;
        int k = 4 + 2 * cs;
        int v = 97 - 2 * sd;
        byte[] t = cipherTable;
        int n = 23 - 3 * len;
        byte[] r = new byte[n];

        if (t == null) {
            v = k++ + n - 8;
        }
        while (true) {
            r[ii] = (byte) v;
            if (++ii == n) break;
            v = v + t[k++] - 8;
        }

        return new String(r, 0);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Throws the given throwable unchanged, checked or not, because the cast to T is erased.
        throw (T) thrown;
    }
}
