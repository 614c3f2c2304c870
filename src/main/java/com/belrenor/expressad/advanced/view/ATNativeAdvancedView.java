package com.belrenor.expressad.advanced.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.belrenor.timer.ViewCleaner;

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
    private View closeView;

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

    public NativeAdvancedJSBridgeImpl getAdvancedNativeJSBridgeImpl() {
        return jsBridgeImpl;
    }

    public void setCloseView(View view) {
        closeView = view;
    }

    /** Lays the ad out: its page, with the close button on top. */
    public void show() {
        if (webView != null && webView.getParent() != this) {
            ViewCleaner.removeFromParent(webView);
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (closeView != null && closeView.getParent() != this) {
            ViewCleaner.removeFromParent(closeView);
            addView(closeView);
        }
    }

    /** The close button's state from the page: 1 shows it, any other value hides it. */
    public void changeCloseBtnState(int state) {
        if (closeView != null) {
            closeView.setVisibility(state == 1 ? VISIBLE : GONE);
        }
    }

    /** Forgets which parts were ready, before a new load. */
    public void clearResState() {
        h5Ready = false;
        videoReady = false;
        endCardReady = false;
    }

    /** Takes the ad off screen and releases its page. */
    public void destroy() {
        removeAllViews();
        if (webView != null) {
            webView.release();
            webView = null;
        }
        jsBridgeImpl = null;
        closeView = null;
    }

    public boolean isEndCardReady() {
        return endCardReady;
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
