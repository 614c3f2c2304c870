package com.bytedance.sdk.component.adexpress.theme;

import android.app.Activity;

/** Registered with a screen's ThemeStatusBroadcastReceiver: told when that screen is destroyed (BaseExpressView releases its page then). */
public interface ThemeListener {
    void onActivityDestroy(Activity activity);
}
