// Stand-in for Ogury Presage's full-screen ad activity (not served).
package io.presage.interstitial;

import android.app.Activity;

public class InterstitialActivity extends Activity {
}
