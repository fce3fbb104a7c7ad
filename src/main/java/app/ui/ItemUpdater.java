package app.ui;

class ItemUpdater extends CallbackRegistry.Callback<PackageChangeListener> {
    final AppListManager.PackageRemoveTask owner;

    ItemUpdater(final AppListManager.PackageRemoveTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final PackageChangeListener cb) {
        // Null callbacks are skipped instead of failing.
        if(cb != null) cb.onPackageRemoved(owner.packageName);
    }
}
