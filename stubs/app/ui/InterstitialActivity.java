// Stand-in for the ad SDK's offer/interstitial screen: a plain, empty activity with no ads.
package app.ui;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
