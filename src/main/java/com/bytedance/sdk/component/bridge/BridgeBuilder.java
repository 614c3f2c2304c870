package com.bytedance.sdk.component.bridge;

import android.content.Context;
import android.webkit.WebView;

/**
 * A bridge's settings: the WebView and the interface name it is injected under, its context, an own
 * bridge to use instead of the WebView one, the call listener and the debug log switch.
 */
public class BridgeBuilder {

    public WebView webView;
    public Context context;
    public String bridgeName;
    public boolean skipInjection;
    public BaseBridge listener;
    public BridgeListener scheduler;
    public boolean logEnabled;
    public JsonConverter jsonConverter;

    public BridgeBuilder(WebView webView) {
        this.webView = webView;
    }
}
