/*
 * Runnable that hides its target with hide(0) when it runs.
 */
package app.ui;

class DelayedHide implements Runnable {
    final HideTarget target;

    DelayedHide(HideTarget controller) {
        target = controller;
    }

    @Override
    public void run() {
        target.hide(0);
    }
}
