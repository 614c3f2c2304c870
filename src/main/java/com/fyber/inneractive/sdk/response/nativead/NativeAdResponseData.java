package com.fyber.inneractive.sdk.response.nativead;

import java.util.ArrayList;

/** A parsed native ad: its assets, header, click url, trackers and extensions. */
public class NativeAdResponseData {
    public ArrayList assets;
    public NativeAdHeader header;
    public String title;
    public ArrayList trackers;
    public ArrayList extensions;
}
