package app.ui;

class ApplyBitmapTask extends CallbackRegistry.Callback<StringCallback> {

	final AppListManager.PackageLoadTask owner;
	
	ApplyBitmapTask(AppListManager.PackageLoadTask _this)	{
		owner=_this;
	}
	
	@Override
	public void dispatch(StringCallback callback)	{
		// Passes the owning task's package name to every registered callback.
		callback.onFolderDeleted(owner.packageName);
	}
}
