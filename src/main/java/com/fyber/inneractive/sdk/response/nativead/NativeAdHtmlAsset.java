package com.fyber.inneractive.sdk.response.nativead;

/** The html part of a native ad asset. */
public class NativeAdHtmlAsset {
    public String html;
}
