package com.bytedance.sdk.openadsdk.core.model;

/**
 * Where an ad's landing page was opened.
 */
public class LandingInfo {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
