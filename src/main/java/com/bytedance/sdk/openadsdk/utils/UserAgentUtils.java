package com.bytedance.sdk.openadsdk.utils;

import android.webkit.WebView;

/** The user agent that the SDK's web views send. */
public class UserAgentUtils {

    /** The view's own user agent; the code (7910 at both callers) names nothing that the tree reads, so it is not used. */
    public static String getUserAgent(WebView webView, int code) {
        return webView == null ? null : webView.getSettings().getUserAgentString();
    }

    /**
     * A page's call in the SDK's own scheme (AdWebViewClient): the host is the message's type, the last path segment
     * its name and the query its parameters, handed to the page's ad view.
     */
    public static void handleUri(android.net.Uri uri, com.bytedance.sdk.openadsdk.core.PlayableWidget widget) {
        if (uri == null || widget == null) {
            return;
        }
        com.bytedance.sdk.openadsdk.core.PlayableWidget.BridgeMessage message = new com.bytedance.sdk.openadsdk.core.PlayableWidget.BridgeMessage();
        message.type = uri.getHost();
        message.name = uri.getLastPathSegment();
        message.params = new org.json.JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                message.params.put(name, uri.getQueryParameter(name));
            }
            widget.handleMessage(message, 0);
        } catch (Exception ignored) {
        }
    }
}
