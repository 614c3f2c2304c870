// Stand-in for Amazon Publisher Services' ApsInterstitialActivity (not served).
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsInterstitialActivity extends Activity {
}
