// Stand-in for Amazon Publisher Services' DTBInterstitialActivity (not served).
package com.amazon.device.ads;

import android.app.Activity;

public class DTBInterstitialActivity extends Activity {
}
