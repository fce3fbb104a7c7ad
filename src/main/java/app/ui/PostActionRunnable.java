/*
 * After a package load, notifies the manager's listener, when one is set, of the package name,
 * then calls the task's queueLoad in either case.
 */
package app.ui;

class PostActionRunnable implements Runnable {
    final AppListManager.PackageLoadTask owner;

    PostActionRunnable(final AppListManager.PackageLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.manager.listener != null)
            owner.manager.listener.onPackageChanged(owner.packageName);

        owner.queueLoad();
    }
}
