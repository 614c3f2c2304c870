package com.fyber.inneractive.sdk.response.nativead;

/** The image part of a native ad asset. */
public class NativeAdImageAsset {
    public String url;
}
