package com.ironsource.adqualitysdk.sdk.strings;

import android.content.Context;

/** Holds the app's context that the init gave. */
public final class SdkController {
    private static final SdkController INSTANCE = new SdkController();
    private volatile Context context;

    private SdkController() {
    }

    public static SdkController getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context != null ? context.getApplicationContext() : null;
    }
}
