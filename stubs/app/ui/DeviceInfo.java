// Stand-in for the ad SDK's device header. Which device facts go into which ContentItem field is
// not known, so the header is the empty ContentItem.
package app.ui;

import android.content.Context;

final class DeviceInfo {
	DeviceInfo(Context context) {
	}

	ContentItem getHeaders() {
		return ContentItem.getDefaultInstance();
	}
}
