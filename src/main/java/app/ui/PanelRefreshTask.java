package app.ui;

/**
 * Wraps panel.refresh in a Runnable so it can be posted to run later.
 */
class PanelRefreshTask implements Runnable {
    final PanelModel panel;
    
    PanelRefreshTask(PanelModel panel) {
      this.panel = panel;
    }
      @Override
      public void run() {
        panel.refresh();
      }
}
