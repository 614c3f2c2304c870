package com.fyber.inneractive.sdk.response.nativead;

/** The text part of a native ad asset. */
public class NativeAdTextAsset {
    public String text;
}
