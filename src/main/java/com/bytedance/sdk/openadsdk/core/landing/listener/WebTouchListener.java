package com.bytedance.sdk.openadsdk.core.landing.listener;

/** Told when a landing page hands a link to another app (AdWebViewClient). */
public interface WebTouchListener {
    void onOpenExternal();
}
