package com.bytedance.sdk.openadsdk.report;

/** Told by report.WebViewTracker when its page finished loading without an error (1 when it is the history's first page). */
public interface PageLoadListener {
    void onPageLoaded(int firstPage);
}
