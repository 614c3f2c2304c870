package com.bytedance.sdk.openadsdk.utils;

import android.webkit.WebView;

/** The user agent that the SDK's web views send. */
public class UserAgentUtils {

    /** The view's own user agent; the code (7910 at both callers) names nothing that the tree reads, so it is not used. */
    public static String getUserAgent(WebView webView, int code) {
        return webView == null ? null : webView.getSettings().getUserAgentString();
    }
}
