package app.ui;

/**
 * Queued by applySideMargin before ready; calls it again once pending tasks run.
 */
class ReloadRunnable implements Runnable {

    final PanelModel controller;

    ReloadRunnable(PanelModel ctrl) {
        controller = ctrl;
    }

    @Override
    public void run() {
        controller.applySideMargin();
    }
}
