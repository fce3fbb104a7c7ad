package app.ui;

class ItemFinisher extends CallbackRegistry.Callback<AppListManager.LoadCallback> {
    final AppListManager.InitialLoadTask owner;

    ItemFinisher(final AppListManager.InitialLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final AppListManager.LoadCallback cb) {
        // Signals completion only; no data from the owner is passed on.
        cb.onLoaded();
    }
}
