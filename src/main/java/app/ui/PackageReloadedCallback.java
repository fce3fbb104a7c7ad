package app.ui;

class PackageReloadedCallback extends CallbackRegistry.Callback<StringCallback> {
    final AppListManager.PackageReloadTask owner;

    PackageReloadedCallback(final AppListManager.PackageReloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final StringCallback cb) {
        // Forwards only the package name. cb must not be null.
        cb.onFolderRenamed(owner.packageName);
    }
}
