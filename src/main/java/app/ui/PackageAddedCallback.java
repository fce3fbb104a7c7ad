/*
 * Reports a package-added event: when the registry dispatches, this passes the owning load task's
 * packageName to the listener's onPackageAdded.
 */
package app.ui;

class PackageAddedCallback extends CallbackRegistry.Callback<PackageChangeListener> {

	/**
	 * Read at dispatch time, so the name is whatever the task holds then.
	 */
	final AppListManager.PackageLoadTask owner;
	
	PackageAddedCallback(AppListManager.PackageLoadTask owner)	{
		this.owner=owner;
	}
	
	@Override
	public void dispatch(PackageChangeListener callback)	{
		callback.onPackageAdded(owner.packageName);
	}
}
