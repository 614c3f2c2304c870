package com.bytedance.sdk.component.adexpress.web.intercept;

import android.webkit.WebResourceResponse;

/**
 * What a template page's request was answered with (core.webview.TemplateWebViewClient): the response (null to let
 * the page fetch it) and where it came from: 5 the ad's own resources, else InterceptLoader's codes.
 */
public class InterceptResult {
    private int type;
    private WebResourceResponse response;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WebResourceResponse getResponse() {
        return response;
    }

    public void setResponse(WebResourceResponse response) {
        this.response = response;
    }
}
