// Stand-in for Amazon Publisher Services' ApsAdActivity (not served).
package com.amazon.aps.ads.activity;

import android.app.Activity;

public class ApsAdActivity extends Activity {
}
