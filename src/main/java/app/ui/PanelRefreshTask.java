package app.ui;

/**
 * Queued by applyTitleVisibility before ready; calls it again once pending tasks run.
 */
class PanelRefreshTask implements Runnable {
    final PanelModel panel;
    
    PanelRefreshTask(PanelModel panel) {
      this.panel = panel;
    }
      @Override
      public void run() {
        panel.applyTitleVisibility();
      }
}
