// Stand-in for the ad SDK's install (conversion) broadcast receiver. TraceHash reads its package,
// so it lives in app.ui. There is no SDK to report to, so it does nothing.
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConversionReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
	}
}
