package app.ui;

class ItemBinder extends CallbackRegistry.Callback<StringCallback> {
    final AppListManager.PackageReloadTask owner;

    ItemBinder(final AppListManager.PackageReloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final StringCallback cb) {
        // Forwards only the package name. cb must not be null.
        cb.onFolderRenamed(owner.packageName);
    }
}
