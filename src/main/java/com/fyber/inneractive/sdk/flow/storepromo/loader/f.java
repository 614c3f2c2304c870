package com.fyber.inneractive.sdk.flow.storepromo.loader;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.g1;
import com.fyber.inneractive.sdk.web.m;

import java.util.HashMap;

public final class f implements com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.a_2,
        com.fyber.inneractive.sdk.flow.storepromo.controller.webview.bridge.a_2 {
    public a_2 e;
    public com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b d = new com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b(this);
    public com.fyber.inneractive.sdk.flow.storepromo.model.c b_3;
    public i f;
    public com.fyber.inneractive.sdk.flow.storepromo.controller.webview.a_2 a;
    public com.fyber.inneractive.sdk.flow.storepromo.controller.webview.b c;

    /**
     * If the web view cannot be built, a stays null and the listener gets NO_WEBVIEW_INSTALLED.
     * Every later method checks a for null.
     */
    public f(final com.fyber.inneractive.sdk.flow.storepromo.model.c model, a_2 listener) {
        this.e = listener;
        this.c = new com.fyber.inneractive.sdk.flow.storepromo.controller.webview.b(this, this.e);
        this.f = new i();
        try {
            this.a = new com.fyber.inneractive.sdk.flow.storepromo.controller.webview.a_2(this.c);
        } catch (Throwable error) {
            IAlog.a(StringDecoder.d(42874), new Object[0]);
            this.e.a(com.fyber.inneractive.sdk.network.events.b.NO_WEBVIEW_INSTALLED, error.getLocalizedMessage(), null);
        }
        this.b_3 = model;
    }

    @Override
    public final void a() {
        com.fyber.inneractive.sdk.flow.storepromo.controller.webview.a_2 webView = this.a;
        // Forwards only when the web view, the model and the listener all exist.
        if (webView != null && this.b_3 != null && this.e != null) {
            this.e.a(webView, this.b_3);
        }
    }

    /**
     * Numeric actions parsed by the handler stop here without effect.
     */
    @Override
    public final void a(int i, g1 tracking) {
    }

    @Override
    public final void a(String action, HashMap params) {
        m webView = this.a;
        // Without a web view there is no click location to pass, so the action is logged and
        // dropped.
        if (webView == null) {
            IAlog.b(StringDecoder.d(42875), action);
            return;
        }
        com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b handler = this.d;
        if (handler != null) {
            handler.a(action, params, webView.getLastClickedLocation());
        }
    }

    @Override
    public final void a(HashMap params) {
        String message = (String) params.get(StringDecoder.d(210));
        // A missing or empty message is replaced with a fallback before reporting TEMPLATE_ERROR.
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.d(42876);
        }
        com.fyber.inneractive.sdk.flow.storepromo.controller.listener.a_2 listener = this.e;
        if (listener != null) {
            listener.a(com.fyber.inneractive.sdk.network.events.b.TEMPLATE_ERROR, message, null);
        }
    }

    /**
     * The handler in d calls this after every action it receives.
     */
    @Override
    public final void b() {
        m webView = this.a;
        if (webView != null) {
            webView.a(StringDecoder.d(20112));
        }
    }
}
