package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.strings.TouchMonitor;

import org.json.JSONObject;

/** Watches the user's touches on the app's screens once started. */
public final class iz {
    private final Context ﻐ;
    private final JSONObject ﾇ;

    public iz(Context app, Context context, JSONObject deviceInfo) {
        this.ﻐ = context != null ? context : app;
        this.ﾇ = deviceInfo;
    }

    public final void ﾒ() {
        TouchMonitor.getInstance().startTracking();
    }

    public final void ﻐ() {
        TouchMonitor.getInstance().stopTracking();
    }
}
