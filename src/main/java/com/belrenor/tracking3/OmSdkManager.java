package com.belrenor.tracking3;

import com.belrenor.sdk.api.business.omsdk.IOmsdkHandler;

/** Holds the viewability-measurement plug-in once SdkManager has found it (null without it). */
public final class OmSdkManager {
    private static volatile OmSdkManager instance;
    public volatile IOmsdkHandler sdk;

    public static OmSdkManager getInstance() {
        if (instance == null) {
            synchronized (OmSdkManager.class) {
                if (instance == null) {
                    instance = new OmSdkManager();
                }
            }
        }
        return instance;
    }

    public final boolean isAvailable() {
        return sdk != null;
    }
}
