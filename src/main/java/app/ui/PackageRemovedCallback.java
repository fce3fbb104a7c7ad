package app.ui;

class PackageRemovedCallback extends CallbackRegistry.Callback<StringCallback> {
    final AppListManager.PackageRemoveTask owner;

    PackageRemovedCallback(final AppListManager.PackageRemoveTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final StringCallback cb) {
        // Null callbacks are skipped instead of failing.
        if(cb != null) cb.onFolderRemoved(owner.packageName);
    }
}
