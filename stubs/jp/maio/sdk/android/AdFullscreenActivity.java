// Stand-in for maio's full-screen ad activity (not served).
package jp.maio.sdk.android;

import android.app.Activity;

public class AdFullscreenActivity extends Activity {
}
