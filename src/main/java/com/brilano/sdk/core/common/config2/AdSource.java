package com.brilano.sdk.core.common.config2;

/**
 * The server addresses an app's settings may set for its ad source (app key, load, error and bid
 * addresses), which UrlConfig prefers over its built-in ones when not empty. The settings' keys for
 * them are hidden and no reader parses them, so the addresses are empty.
 */
public class AdSource {
    private String appKeyUrl;
    private String loadUrl;
    private String errorUrl;
    private String bidUrl;

    public String getAppKeyUrl() {
        return appKeyUrl;
    }

    public String getLoadUrl() {
        return loadUrl;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public String getBidUrl() {
        return bidUrl;
    }
}
