/*
 * Tells the package listener, if there is one, that the owner's package changed, then queues the
 * owner's reload.
 */
package app.ui;

class ReloadCompleteTask implements Runnable {
	final AppListManager.PackageReloadTask owner;

	ReloadCompleteTask(final AppListManager.PackageReloadTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.manager.listener != null)
			owner.manager.listener.onPackageChanged(owner.packageName);

		owner.queueReload();
	}
}
