package com.belrenor.expressad.advanced.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.belrenor.expressad.advanced.js.NativeAdvancedJSBridgeImpl;

/**
 * The native advanced ad's view: it holds the ad's page and the bridge the page reads, and keeps
 * which of the ad's parts are ready (page, video, end card). Its tasks hand the page its place on
 * screen (web.LocationScriptLoader).
 */
public class ATNativeAdvancedView extends FrameLayout {
    /** Read by the page's tasks before they log. */
    public static int logLevel;

    public ATNativeAdvancedWebview webView;
    private NativeAdvancedJSBridgeImpl jsBridgeImpl;
    private boolean h5Ready;
    private boolean videoReady;
    private boolean endCardReady;

    public ATNativeAdvancedView(Context context) {
        super(context);
    }

    public ATNativeAdvancedWebview getAdvancedNativeWebview() {
        return webView;
    }

    public void setAdvancedNativeWebview(ATNativeAdvancedWebview webview) {
        this.webView = webview;
    }

    /** The bridge becomes the page's bridge object. */
    public void setAdvancedNativeJSBridgeImpl(NativeAdvancedJSBridgeImpl bridge) {
        this.jsBridgeImpl = bridge;
        if (webView != null) {
            webView.setObject(bridge);
        }
    }

    public boolean isH5Ready() {
        return h5Ready;
    }

    public void setH5Ready(boolean ready) {
        h5Ready = ready;
    }

    public void setVideoReady(boolean ready) {
        videoReady = ready;
    }

    public void setEndCardReady(boolean ready) {
        endCardReady = ready;
    }
}
