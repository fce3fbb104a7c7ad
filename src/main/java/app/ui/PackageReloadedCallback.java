/*
 * On dispatch, calls onPackageChanged on the given listener, using the package name that its
 * owning reload task holds at that moment.
 */
package app.ui;

class PackageReloadedCallback extends CallbackRegistry.Callback<PackageChangeListener> {
    final AppListManager.PackageReloadTask owner;

    PackageReloadedCallback(final AppListManager.PackageReloadTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final PackageChangeListener cb) {
        cb.onPackageChanged(owner.packageName);
    }
}
