// Stand-in for the embedded ad SDK's entry point (start-up and its offer wall). The SDK is not
// available, so start only sets up the SDK's context and launch opens the plain stand-in offer
// screen, InterstitialActivity, which shows no ads.
package app.ui;

import android.content.Context;
import android.content.Intent;

public final class Launcher {
	private static final Launcher INSTANCE = new Launcher();

	public static void start(Context context) {
		AppContext.get().init(context, false);
	}

	public static Launcher getInstance() {
		return INSTANCE;
	}

	public void launch(Context context) {
		context.startActivity(new Intent(context, InterstitialActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
