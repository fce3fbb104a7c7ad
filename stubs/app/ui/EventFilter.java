// Stand-in for the ad SDK's per-device test of a tag; its rule is not known, so every tag passes.
package app.ui;

import android.content.Context;

final class EventFilter {
	static boolean accept(Context context, String tag) {
		return true;
	}
}
