package app.ui;

/**
 * Queued by applyTitleVisibility before ready; calls it again once pending tasks run.
 */
class DeferredApplyTitleVisibility implements Runnable {
    final PanelModel model;
    
    DeferredApplyTitleVisibility(PanelModel model) {
      this.model = model;
    }
      @Override
      public void run() {
        model.applyTitleVisibility();
      }
}
