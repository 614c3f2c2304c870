package com.mbridge.msdk.mbsignalcommon.windvane;

/** The call context of one JS call through the WindVane bridge: b is the page's web view that made it. */
public class a_2 {
    public WindVaneWebView b;
}
