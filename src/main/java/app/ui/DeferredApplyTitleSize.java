package app.ui;

/**
 * Queued by applyTitleSize before ready; calls it again once pending tasks run.
 */
class DeferredApplyTitleSize implements Runnable {

    final PanelModel model;

    DeferredApplyTitleSize(PanelModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.applyTitleSize();
    }
}
