package o;

/**
 * Hooks reached by name: \u6aef() when Settings opens fresh (Settings.onCreate), \u9ded() before
 * PrefsActivity finishes (FinishClickListener.onClick). Nothing in the app depends on them doing more.
 */
public class \u4472 {
	public static void \u6aef() {
	}

	public static void \u9ded() {
	}
}
