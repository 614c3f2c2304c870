// Stand-in for the Five ad SDK's full-screen ad activity (not served).
package com.five_corp.ad;

import android.app.Activity;

public class AdActivity extends Activity {
}
