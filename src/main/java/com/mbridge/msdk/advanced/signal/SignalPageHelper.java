package com.mbridge.msdk.advanced.signal;

import android.webkit.WebView;

import com.mbridge.msdk.foundation.tools.LogUtil2;

/** What follows a native advanced page's load. */
public class SignalPageHelper {
    /** Logs the finished page: the JS bridge that would answer the page (WindVane) is not in the tree. */
    public static void onPageFinished(WebView webView) {
        LogUtil2.d("SignalPageHelper", "page finished " + (webView == null ? null : webView.getUrl()));
    }
}
