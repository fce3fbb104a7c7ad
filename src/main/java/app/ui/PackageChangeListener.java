package app.ui;

/**
 * Told, on its handler, which package's launcher activities changed (AppListManager).
 */
public interface PackageChangeListener {
	/** The package was removed. */
	void onPackageRemoved(String pkg);

	/** The package was changed and reloaded. */
	void onPackageChanged(String pkg);

	/** The package was added. */
	void onPackageAdded(String pkg);
}
