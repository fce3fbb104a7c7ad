/*
 * Runnable that passes its run straight to the stored load callback's onLoaded; the manager field
 * is kept but not read here.
 */
package app.ui;

class DelayedCallback implements Runnable {

    final AppListManager manager;
    private final AppListManager.LoadCallback callback;

    DelayedCallback(AppListManager manager, AppListManager.LoadCallback loadCallback) {
        this.manager = manager;
        callback = loadCallback;
    }

    @Override
    public void run() {
        callback.onLoaded();
    }
}
