package com.ironsource.adqualitysdk.sdk.i;

import android.content.Context;
import android.provider.Settings;

import com.ironsource.adqualitysdk.sdk.strings.MainThread;

/** The device's id, read once off the main thread. */
public final class ij {
    private static ij ﻐ;
    private final Context ﾇ;
    private volatile String ﾒ;

    private ij(Context context) {
        this.ﾇ = context.getApplicationContext();
    }

    public static synchronized ij ﾒ(Context context) {
        if (ﻐ == null) {
            ﻐ = new ij(context);
        }
        return ﻐ;
    }

    /** Starts reading the id. */
    public final void ﻐ() {
        MainThread.runOnBackgroundThread(() -> ﾒ = Settings.Secure.getString(ﾇ.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    public final String ﻛ() {
        return ﾒ;
    }
}
