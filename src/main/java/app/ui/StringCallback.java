package app.ui;

/**
 * Told, on its handler, which package's launcher activities changed (AppListManager).
 */
public interface StringCallback {
	/** The package was removed. */
	void onFolderRemoved(String pkg);

	/** The package was changed and reloaded. */
	void onFolderRenamed(String pkg);

	/** The package was added. */
	void onFolderDeleted(String pkg);
}
