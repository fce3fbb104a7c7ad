/*
 * Cancels the panel's pending autoCloseTask and clears autoCloseScheduled. Unless the panel is
 * already hidden, it then slides out the panel's first child.
 */
package app.ui;

import android.view.View;

class HidePanelTask implements Runnable {
    final SidePanel parent;

    HidePanelTask(SidePanel panel) {
        this.parent = panel;
    }

    @Override
    public void run() {
        this.parent.removeCallbacks(this.parent.autoCloseTask);
        this.parent.autoCloseScheduled = false;
        if (this.parent.hidden) {
            return;
        }
        View panelView = this.parent.getChildAt(0);
        if (panelView != null) {
            this.parent.slideOut(panelView);
        }
    }
}
