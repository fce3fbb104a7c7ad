package app.ui;

/**
 * Queued by addItem before ready; adds the item once pending tasks run.
 */
class DeferredLoad implements Runnable {

    final PanelModel controller;
    final PanelItem item;
    final int containerId;
    final int position;

    DeferredLoad(PanelModel ctrl, PanelItem item, int containerId, int position) {
        controller = ctrl;
        this.item = item;
        this.containerId = containerId;
        this.position = position;
    }

    @Override
    public void run() {
        controller.addItem(item, containerId, position);
    }
}
