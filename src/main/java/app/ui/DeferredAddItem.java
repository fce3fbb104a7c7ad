package app.ui;

/**
 * Queued by addItem before ready; adds the item once pending tasks run.
 */
class DeferredAddItem implements Runnable {

    final PanelModel model;
    final PanelItem item;
    final int containerId;
    final int position;

    DeferredAddItem(PanelModel model, PanelItem item, int containerId, int position) {
        this.model = model;
        this.item = item;
        this.containerId = containerId;
        this.position = position;
    }

    @Override
    public void run() {
        model.addItem(item, containerId, position);
    }
}
