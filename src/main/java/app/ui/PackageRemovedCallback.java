/*
 * Reports the owning remove task's package name to a listener as a removal, reading the name when
 * dispatch runs.
 */
package app.ui;

class PackageRemovedCallback extends CallbackRegistry.Callback<PackageChangeListener> {
    final AppListManager.PackageRemoveTask owner;

    PackageRemovedCallback(final AppListManager.PackageRemoveTask owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(final PackageChangeListener cb) {
        // Null callbacks are skipped instead of failing.
        if(cb != null) cb.onPackageRemoved(owner.packageName);
    }
}
