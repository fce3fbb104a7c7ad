/*
 * Holds recent-item views and sizes itself to the latest item. Each add or update copies the
 * item's width into one shared params object and pushes that object to the parent SidePanel.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

public class RecentItemLayout extends RelativeLayout {

    private RelativeLayout.LayoutParams itemLayoutParams;
    Context context;

    public RecentItemLayout(Context context) {
        super(context);
        this.context = context;
        setAnimationCacheEnabled(true);
        setAlwaysDrawnWithCacheEnabled(true);

        // The height fills the parent; the width is overwritten by every addItem and updateItem
        // call.
        itemLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
    }

    /**
     * Get the LayoutParams associated with this.
     * @return the layout params
     */
    public RelativeLayout.LayoutParams getItemLayoutParams() {
        return itemLayoutParams;
    }

    /**
     * Add an item to the layout
     */
    public void addItem(View item, RelativeLayout.LayoutParams layoutParams) {
        // The width is applied to this layout before the child is added, so the parent relayouts
        // this view at the new item's width.
        itemLayoutParams.width = layoutParams.width;
        refreshLayoutParams();
        addView(item, layoutParams);
    }

    /**
     * update the layout of a previously added item
     */
    public void updateItem(View item, RelativeLayout.LayoutParams layoutParams) {
        itemLayoutParams.width = layoutParams.width;
        refreshLayoutParams();

        updateViewLayout(item, layoutParams);

    }

    /**
     * This must be attached to a SidePanel, because the parent is cast to one before the shared
     * params are applied.
     */
    public void refreshLayoutParams() {
        ((SidePanel)getParent()).updateViewLayout(this, getItemLayoutParams());
    }
}
