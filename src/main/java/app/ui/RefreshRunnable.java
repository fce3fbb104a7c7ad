package app.ui;

/**
 * Queued by applyTitleSize before ready; calls it again once pending tasks run.
 */
class RefreshRunnable implements Runnable {

    final PanelModel controller;

    RefreshRunnable(PanelModel ctrl) {
        controller = ctrl;
    }

    @Override
    public void run() {
        controller.applyTitleSize();
    }
}
