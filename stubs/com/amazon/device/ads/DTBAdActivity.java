// Stand-in for Amazon Publisher Services' DTBAdActivity (not served).
package com.amazon.device.ads;

import android.app.Activity;

public class DTBAdActivity extends Activity {
}
