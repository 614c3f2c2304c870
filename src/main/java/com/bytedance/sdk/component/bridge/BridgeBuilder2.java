package com.bytedance.sdk.component.bridge;

import android.webkit.WebView;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Turns a BridgeBuilder config into a bridge. Every registration call forwards to that bridge's
 * dispatcher.
 */
public class BridgeBuilder2 {

    private final BridgeBuilder config;
    private final BaseBridge bridge;
    private final WebView webView;
    private final List<BridgeListener> pendingEvents = new ArrayList<BridgeListener>();
    private volatile boolean released = false;

    public BridgeBuilder2(BridgeBuilder config) {
        this.config = config;
        // With a WebView, a supplied listener becomes the bridge, and a new WebViewJsBridge is
        // created otherwise. Without a WebView the listener is required; a null one leaves bridge
        // null, and initialize then throws NullPointerException.
        if (config.webView != null) {
            if (config.listener != null) {
                this.bridge = config.listener;
            } else {
                this.bridge = new WebViewJsBridge();
            }
        } else {
            this.bridge = config.listener;
        }
        this.bridge.initialize(config);
        this.webView = config.webView;
        // The scheduler is stored even when null.
        pendingEvents.add(config.scheduler);
        BridgeLog.setDebugEnabled(config.logEnabled);
    }

    /**
     * After release this only reports the error. The caller continues and the handler is still
     * registered.
     */
    private void checkNotReleased() {
        if (released) {
            ErrorListener.report(new IllegalStateException(StringDecoder.d(35347)));
        }
    }

    public static BridgeBuilder newBuilder(WebView webView) {
        return new BridgeBuilder(webView);
    }

    public BridgeBuilder2 addHandler(String action, Callback<?, ?> action2) {
        return addHandler(action, null, action2);
    }

    public BridgeBuilder2 addHandler(String action, BaseTask.Factory2 factory) {
        return addHandler(action, null, factory);
    }

    public BridgeBuilder2 addHandler(String method, String description, Callback<?, ?> actionState) {
        checkNotReleased();
        this.bridge.dispatcher.registerHandler(method, actionState);
        return this;
    }

    public BridgeBuilder2 addHandler(String method, String description, BaseTask.Factory2 factory) {
        checkNotReleased();
        this.bridge.dispatcher.parseArgument(method, factory);
        return this;
    }

    public BridgeBuilder2 addHandlers(Set<String> actions, MultiHandler<?, ?> task) {
        return addHandlers(actions, null, task);
    }

    public BridgeBuilder2 addHandlers(Set<String> actions, String description, MultiHandler<?, ?> task) {
        checkNotReleased();
        this.bridge.dispatcher.registerMultiHandler(actions, task);
        return this;
    }

    /**
     * Repeated calls return early. The released flag is set only after the bridge has been
     * destroyed.
     */
    public void release() {
        if (released) {
            return;
        }
        bridge.destroy();
        released = true;
        for (BridgeListener event : pendingEvents) {
        }
    }
}
