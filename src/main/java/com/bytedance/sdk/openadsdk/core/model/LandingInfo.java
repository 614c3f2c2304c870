package com.bytedance.sdk.openadsdk.core.model;

/**
 * Where an ad's landing page was opened.
 */
public class LandingInfo {

    private String url;
    // For core.webview.AdWebView, which opens it when the landing link does not: nothing in the tree sets it yet.
    private String fallbackUrl;

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
