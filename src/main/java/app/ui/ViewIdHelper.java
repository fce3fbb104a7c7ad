/*
 * Casts the argument to AccessibilityNodeInfo, throwing on any other type, and returns its view id
 * resource name.
 */
package app.ui;

import android.view.accessibility.AccessibilityNodeInfo;

class ViewIdHelper {

	public static String getViewIdName(Object view) {
		return ((AccessibilityNodeInfo)view).getViewIdResourceName();
	}
}
