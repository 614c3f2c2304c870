package com.belrenor.timing;

import com.belrenor.sdk.api.SDMSDK;

/** The SDK's name and version as the device info reports them. */
public final class Timing {
    public static final String sdkName = SDMSDK.class.getSimpleName();
    public static final String sdkVersionName = SDMSDK.getInstance().getSDKVersion();
    /** The app's install attribution (app.AppInitializer: handed in at init, else the saved one). */
    public static volatile String referrer = "";
    public static volatile String campaign = "";

    private Timing() {
    }
}
