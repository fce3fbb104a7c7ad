/*
 * Runnable that rearranges panel views held in fields of host, each read by name through
 * ReflectionHelper. It removes one view from a RecentItemLayout, selects the group at position in
 * a FloatingPanel, adds that panel's list view back with fresh layout parameters, and scrolls the
 * panel to the removed view's scroll offset. Finally it asks a SidePanel to update its layout.
 */
package app.ui;

import android.view.View;

import app.ui.EdgeHandleView.PanelController;

public class PanelRebuildTask implements Runnable {
    private final int position;
    final PanelController host;

    public PanelRebuildTask(PanelController host, int position) {
        this.host = host;
        this.position = position;
    }

    @Override
    public void run() {
        // The same host field is read as a View for removal and later as a PanelScrollView for
        // getScrollY, so the offset is taken after that view was detached. selectGroup runs before
        // getListView and createLayoutParams are called.
        try {
            ((RecentItemLayout) ReflectionHelper.forName("o.\u30e6").getDeclaredField("\u0203").get(host)).removeView((View) ReflectionHelper.forName("o.\u30e6").getDeclaredField("\u0104").get(host));
            ((FloatingPanel) ReflectionHelper.forName("o.\u30e6").getDeclaredField("\u0106").get(host)).selectGroup(position);
            ((RecentItemLayout) ReflectionHelper.forName("o.\u30e6").getField("\u0203").get(host)).addItem(((FloatingPanel) ReflectionHelper.forName("o.\u30e6").getField("\u0106").get(host)).getListView(), ((FloatingPanel) ReflectionHelper.forName("o.\u30e6").getField("\u0106").get(host)).createLayoutParams());
            ((FloatingPanel) ReflectionHelper.forName("o.\u30e6").getField("\u0106").get(host)).scrollToPosition(((PanelScrollView) ReflectionHelper.forName("o.\u30e6").getField("\u0104").get(host)).getScrollY());
            ((SidePanel) ReflectionHelper.forName("o.\u30e6").getDeclaredField("\u02ee\u0348").get(host)).updateLayout();
        } catch (Throwable error) {
            // Any reflection or view error leaves the task unchecked and unwrapped.
            throw rethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows the original throwable as is.
        throw (T) thrown;
    }
}
