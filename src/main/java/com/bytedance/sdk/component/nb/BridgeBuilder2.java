/*
 * Sets up a JavaScript bridge for a WebView from an icm builder and registers named handlers on it
 * until release. With a WebView in config.nb, the constructor uses config.feh, or a new
 * WebViewJsBridge when that is null; without one it takes config.feh as given. It then passes the
 * config to bridge.hkl. Every addHandler and addHandlers overload ignores its description, calls
 * checkNotReleased, and passes the handler to bridge.uym.nb.
 */
package com.bytedance.sdk.component.nb;

import android.webkit.WebView;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class BridgeBuilder2 {

    private final icm config;
    private final nb bridge;
    private final WebView webView;
    private final List<mr> pendingEvents = new ArrayList<mr>();
    private volatile boolean released = false;

    public BridgeBuilder2(icm config) {
        this.config = config;
        if (config.nb != null) {
            if (config.feh != null) {
                this.bridge = config.feh;
            } else {
                this.bridge = new WebViewJsBridge();
            }
        } else {
            this.bridge = config.feh;
        }
        this.bridge.hkl(config);
        this.webView = config.nb;
        pendingEvents.add(config.cc);
        mxq.nb(config.on);
    }

    private void checkNotReleased() {
        if (released) {
            cc.nb(new IllegalStateException(StringDecoder.d(35347)));
        }
    }

    public static icm newBuilder(WebView webView) {
        return new icm(webView);
    }

    public BridgeBuilder2 addHandler(String action, bjc<?, ?> action2) {
        return addHandler(action, null, action2);
    }

    public BridgeBuilder2 addHandler(String action, hkl.feh factory) {
        return addHandler(action, null, factory);
    }

    public BridgeBuilder2 addHandler(String method, String description, bjc<?, ?> actionState) {
        checkNotReleased();
        this.bridge.uym.nb(method, actionState);
        return this;
    }

    public BridgeBuilder2 addHandler(String method, String description, hkl.feh factory) {
        checkNotReleased();
        this.bridge.uym.nb(method, factory);
        return this;
    }

    public BridgeBuilder2 addHandlers(Set<String> actions, fq<?, ?> task) {
        return addHandlers(actions, null, task);
    }

    public BridgeBuilder2 addHandlers(Set<String> actions, String description, fq<?, ?> task) {
        checkNotReleased();
        this.bridge.uym.nb(actions, task);
        return this;
    }

    /**
     * A second call returns at once without calling bridge.feh again.
     */
    public void release() {
        if (released) {
            return;
        }
        bridge.feh();
        released = true;
        for (mr event : pendingEvents) {
        }
    }
}
