package app.ui;

/**
 * Queued by applyColors before ready; calls it again once pending tasks run.
 */
class DeferredSave implements Runnable {

    final PanelModel controller;

    DeferredSave(PanelModel ctrl) {
        controller = ctrl;
    }

    @Override
    public void run() {
        controller.applyColors();
    }
}
