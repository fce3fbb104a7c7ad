package app.ui;

/**
 * Queued by applyColors before ready; calls it again once pending tasks run.
 */
class DeferredApplyColors implements Runnable {

    final PanelModel model;

    DeferredApplyColors(PanelModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.applyColors();
    }
}
