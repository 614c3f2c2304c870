/*
 * Owns the store-promo web view and serves as both its JavaScript-call handler and the bridge
 * callback that handler b dispatches to. A call from the page enters handleJsCall, passes through
 * b, and returns as onLoadFinished, onDataReceived or onAction, after which notifyWebView runs a
 * script in the page. The PromoLoaderCallback in e hears about readiness and errors. Field a stays
 * null if the web view could not be built, and handleJsCall, onLoadFinished and notifyWebView then
 * skip their work.
 */
package com.fyber.inneractive.sdk.flow.storepromo.loader;

import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.flow.storepromo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.StorePromoWebView;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.StorePromoWebViewClient;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.bridge.PromoBridgeCallback;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.PromoWebViewHandler;
import com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel;
import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.util.AdTracking;
import com.fyber.inneractive.sdk.web.BaseWebView;

import java.util.HashMap;

public final class f implements PromoWebViewHandler, PromoBridgeCallback {
    public PromoLoaderCallback e;
    /**
     * Built in the field initializer with this, so the dispatcher exists before the constructor
     * body runs and its callbacks return to this object.
     */
    public com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b d = new com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b(this);
    public PromoModel b_3;
    public i f;
    public StorePromoWebView a;
    public StorePromoWebViewClient c;

    public f(final PromoModel model, PromoLoaderCallback listener) {
        this.e = listener;
        this.c = new StorePromoWebViewClient(this, this.e);
        this.f = new i();
        // Any Throwable from the web view constructor is reported as NO_WEBVIEW_INSTALLED and
        // leaves a null. Construction still completes and stores the model.
        try {
            this.a = new StorePromoWebView(this.c);
        } catch (Throwable error) {
            IAlog.a(StringDecoder.d(42874), new Object[0]);
            this.e.onError(AdErrorType.NO_WEBVIEW_INSTALLED, error.getLocalizedMessage(), null);
        }
        this.b_3 = model;
    }

    @Override
    public final void onLoadFinished() {
        StorePromoWebView webView = this.a;
        // Readiness is reported only when the web view, model and callback are all present;
        // otherwise the finish signal is dropped.
        if (webView != null && this.b_3 != null && this.e != null) {
            this.e.onWebViewReady(webView, this.b_3);
        }
    }

    @Override
    public final void onAction(int i, AdTracking tracking) {
    }

    @Override
    public final void handleJsCall(String action, HashMap params) {
        BaseWebView webView = this.a;
        if (webView == null) {
            IAlog.b(StringDecoder.d(42875), action);
            return;
        }
        com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b handler = this.d;
        if (handler != null) {
            // The web view's last clicked location is passed to the dispatcher as the AdTracking
            // for this action.
            handler.a(action, params, webView.getLastClickedLocation());
        }
    }

    @Override
    public final void onDataReceived(HashMap params) {
        // Data from the page is always treated as a template error. A missing or empty message is
        // replaced by a default text before the callback receives it.
        String message = (String) params.get(StringDecoder.d(210));
        if (TextUtils.isEmpty(message)) {
            message = StringDecoder.d(42876);
        }
        PromoListener listener = this.e;
        if (listener != null) {
            listener.onError(AdErrorType.TEMPLATE_ERROR, message, null);
        }
    }

    /**
     * The handler in d calls this after every action it receives; the script is the one the bridge runs.
     */
    @Override
    public final void notifyWebView() {
        BaseWebView webView = this.a;
        if (webView != null) {
            webView.loadJavascript(StringDecoder.d(20112));
        }
    }
}
