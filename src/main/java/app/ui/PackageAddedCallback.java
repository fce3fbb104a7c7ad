package app.ui;

class PackageAddedCallback extends CallbackRegistry.Callback<StringCallback> {

	final AppListManager.PackageLoadTask owner;
	
	PackageAddedCallback(AppListManager.PackageLoadTask owner)	{
		this.owner=owner;
	}
	
	@Override
	public void dispatch(StringCallback callback)	{
		// Passes the owning task's package name to every registered callback.
		callback.onFolderDeleted(owner.packageName);
	}
}
