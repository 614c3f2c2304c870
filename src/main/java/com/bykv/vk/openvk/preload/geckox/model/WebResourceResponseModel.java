package com.bykv.vk.openvk.preload.geckox.model;

import android.webkit.WebResourceResponse;

/**
 * A lookup's outcome: the response when the resource is in a package, and a code (0 found,
 * 1 not in any package, 2 lookup failed).
 */
public class WebResourceResponseModel {
    private final WebResourceResponse webResourceResponse;
    private final int msg;

    public WebResourceResponseModel(WebResourceResponse webResourceResponse, int msg) {
        this.webResourceResponse = webResourceResponse;
        this.msg = msg;
    }

    public WebResourceResponse getWebResourceResponse() {
        return webResourceResponse;
    }

    public int getMsg() {
        return msg;
    }
}
