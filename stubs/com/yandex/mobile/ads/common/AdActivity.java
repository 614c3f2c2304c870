// Stand-in for Yandex Mobile Ads' public com.yandex.mobile.ads.common.AdActivity (not served): the
// activity that shows a full-screen ad; this one shows nothing.
package com.yandex.mobile.ads.common;

import android.app.Activity;

public class AdActivity extends Activity {
}
