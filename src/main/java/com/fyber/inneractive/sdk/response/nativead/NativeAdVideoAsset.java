package com.fyber.inneractive.sdk.response.nativead;

/** The video part of a native ad asset. */
public class NativeAdVideoAsset {
    public String url;
}
