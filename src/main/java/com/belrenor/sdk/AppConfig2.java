package com.belrenor.sdk;

import com.belrenor.sdk.api.SDMSDK;

/** The SDK's build facts that request parameters carry. */
public final class AppConfig2 {
    public static final String sdkVersion = SDMSDK.getInstance().getSDKVersion();

    private AppConfig2() {
    }
}
