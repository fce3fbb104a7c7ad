/*
 * After a package removal, notifies the manager's listener, when one is set, of the package name,
 * then calls the task's queueRemove in either case.
 */
package app.ui;

class RemoveCompleteTask implements Runnable {
    final AppListManager.PackageRemoveTask owner;

    RemoveCompleteTask(final AppListManager.PackageRemoveTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.manager.listener != null)
            owner.manager.listener.onPackageChanged(owner.packageName);

        owner.queueRemove();
    }
}
