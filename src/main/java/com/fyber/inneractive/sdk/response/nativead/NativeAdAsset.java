package com.fyber.inneractive.sdk.response.nativead;

/** One asset of a native ad: its id and header, and one of a video, text, html or image part. */
public class NativeAdAsset {
    public int id;
    public NativeAdHeader header;
    public NativeAdVideoAsset video;
    public NativeAdTextAsset text;
    public NativeAdHtmlAsset html;
    public NativeAdImageAsset image;
}
