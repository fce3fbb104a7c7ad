package app.ui;

/**
 * Queued by applySideMargin before ready; calls it again once pending tasks run.
 */
class DeferredApplySideMargin implements Runnable {

    final PanelModel model;

    DeferredApplySideMargin(PanelModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.applySideMargin();
    }
}
