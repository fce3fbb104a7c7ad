// Stand-in for the ad SDK's link helper: a link that is not http(s), such as a store link, needs
// no more redirects; opening a link starts the activity that views it.
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

final class UrlHelper {
	static boolean isValidUrl(String url) {
		return !url.startsWith("http://") && !url.startsWith("https://");
	}

	static void openUrl(Context context, String url) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
