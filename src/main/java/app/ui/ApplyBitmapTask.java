package app.ui;

class ApplyBitmapTask extends CallbackRegistry.Callback<PackageChangeListener> {

	final AppListManager.PackageLoadTask owner;
	
	ApplyBitmapTask(AppListManager.PackageLoadTask _this)	{
		owner=_this;
	}
	
	@Override
	public void dispatch(PackageChangeListener callback)	{
		// Passes the owning task's package name to every registered callback.
		callback.onPackageAdded(owner.packageName);
	}
}
