package com.belrenor.provider;

import android.content.Context;

// The user's data-use consent for this app: status 0 lets the SDK read and send device data;
// any other level keeps it from doing so.
public final class AdIdProvider {
    private static volatile AdIdProvider instance;

    public final Context context;
    public int status;

    private AdIdProvider(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static AdIdProvider getInstance(Context context) {
        if (instance == null) {
            synchronized (AdIdProvider.class) {
                if (instance == null) instance = new AdIdProvider(context);
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return status == 0;
    }

    public boolean isAllowed() {
        return isEnabled();
    }
}
