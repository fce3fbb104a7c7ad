/*
 * When the registry dispatches it, tells the given LoadCallback that the initial load is finished
 * by calling its onLoaded.
 */
package app.ui;

class InitialLoadFinished extends CallbackRegistry.Callback<AppListManager.LoadCallback> {
    final AppListManager.InitialLoadTask owner;

    InitialLoadFinished(final AppListManager.InitialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final AppListManager.LoadCallback cb) {
        cb.onLoaded();
    }
}
