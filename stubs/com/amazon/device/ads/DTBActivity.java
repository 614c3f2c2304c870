// Stand-in for Amazon Publisher Services' DTBActivity (not served).
package com.amazon.device.ads;

import android.app.Activity;

public class DTBActivity extends Activity {
}
