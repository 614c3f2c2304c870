package com.bytedance.sdk.openadsdk.gl.request;

/**
 * Makes the ad requests AdRequestConfig hands out.
 */
public final class AdRequestFactory {

    public static AdRequest create() {
        return new AdRequest();
    }
}
