package com.mbridge.msdk.mbnative.listener;

/** Hears that a native ad's impression was logged (with the campaign's ad type or type). */
public interface NativeAdListener {
    void onLoggingImpression(int type);
}
