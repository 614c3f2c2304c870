/*
 * Connects the promo web view and its client to a StorePromoController. When the web view is ready
 * or fails, the bridge records whether it loaded and passes that event once to pendingCallback,
 * then clears it so later events are not passed on. URL calls that the web view client catches
 * arrive at handleJsCall, which hands the call name, its parameters and the view's last click
 * location to clickHandler. Install and close actions from the page go through onAction to the
 * controller.
 */
package com.fyber.inneractive.sdk.flow.storepromo.controller;

import com.SigL360;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.StorePromoWebView;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.StorePromoWebViewClient;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.bridge.PromoBridgeCallback;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.PromoWebViewHandler;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.b;
import com.fyber.inneractive.sdk.flow.storepromo.loader.PromoLoader;
import com.fyber.inneractive.sdk.flow.storepromo.loader.PromoLoaderCallback;
import com.fyber.inneractive.sdk.flow.storepromo.loader.f;
import com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel;
import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.util.AdTracking;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.web.BaseWebView;

import java.util.HashMap;

public final class StorePromoBridge implements PromoLoaderCallback, PromoWebViewHandler, PromoBridgeCallback {
    /**
     * Gets only the first ready or error event, because both handlers set it to null after passing
     * the event on.
     */
    public PromoLoaderCallback pendingCallback;
    public StorePromoController controller;
    /**
     * Stays null until onWebViewReady, so before then handleJsCall only logs and notifyWebView
     * does nothing.
     */
    public StorePromoWebView webView;
    /**
     * Set to true in onWebViewReady and back to false in onError.
     */
    public boolean loaded = false;
    public b clickHandler;
    public final StorePromoWebViewClient webViewClient;
    public f loader;

    public StorePromoBridge(final PromoModel promoModel, final PromoLoaderCallback pendingCallback, final StorePromoController controller) {
        this.pendingCallback = pendingCallback;
        this.controller = controller;
        this.clickHandler = new b(this);
        // The pending callback is also the client's listener, so load errors and render crashes
        // seen by the client reach it directly rather than through onError here.
        this.webViewClient = new StorePromoWebViewClient(this, pendingCallback);
        // The loader is built with the model and this bridge.
        this.loader = new f(promoModel, this);
    }

    @Override
    public final void onLoadFinished() {
    }

    // a non-zero action means install, zero means close
    @Override
    public final void onAction(final int action, final AdTracking adTracking) {
        // Shared prefix for both debug lines, each of which appends the chosen action.
        final String prefix = SigL360.d(20109);
        if (action != 0) {
            final StorePromoController controller = this.controller;
            if (controller != null) {
                // A non-zero action always takes INSTALL, so the CLOSE test fails and the click
                // tracking goes to the controller's loader through handleInstall.
                final PromoAction promoAction = PromoAction.INSTALL;
                IAlog.debug(prefix + promoAction, new Object[0]);
                if (promoAction == PromoAction.CLOSE) {
                    controller.restoreEndCardFocus();
                }
                else {
                    final PromoLoader loader = controller.loader;
                    // If the controller has no loader, the install is only logged.
                    if (loader != null) {
                        loader.handleInstall(adTracking);
                    }
                }
            }
        }
        else {
            // A zero action hides the promo and gives focus back to the end card; with no
            // controller nothing happens.
            final StorePromoController controller2 = this.controller;
            if (controller2 != null) {
                final PromoAction close = PromoAction.CLOSE;
                IAlog.debug(prefix + close, new Object[0]);
                controller2.restoreEndCardFocus();
            }
        }
    }

    @Override
    public final void onWebViewReady(final StorePromoWebView webView, final PromoModel promoModel) {
        IAlog.debug(SigL360.d(20110), new Object[0]);
        this.loaded = true;
        this.webView = webView;
        // Sets this bridge's client on the view it was handed, so URL calls and errors from that
        // view reach this bridge's handler and the pending listener.
        webView.setWebViewClient(this.webViewClient);
        if (this.pendingCallback != null) {
            this.pendingCallback.onWebViewReady(this.webView, promoModel);
            this.pendingCallback = null;
        }
    }

    @Override
    public final void onError(final AdErrorType adErrorType, final String s, final String s2) {
        // Clears the loaded flag, then passes the error on once, as onWebViewReady does.
        this.loaded = false;
        if (this.pendingCallback != null) {
            this.pendingCallback.onError(adErrorType, s, s2);
            this.pendingCallback = null;
        }
    }

    @Override
    public final void handleJsCall(final String s, final HashMap hashMap) {
        final BaseWebView webView = this.webView;
        // A call that arrives before the view is ready is logged with its name and dropped.
        if (webView == null) {
            IAlog.warning(SigL360.d(20111), new Object[] { s });
            return;
        }
        // The click location is read when the call arrives and passed with the call name and
        // parameters.
        final AdTracking lastClickedLocation = webView.getLastClickedLocation();
        final b clickHandler = this.clickHandler;
        if (clickHandler != null) {
            clickHandler.a(s, hashMap, lastClickedLocation);
        }
    }

    @Override
    public final void onDataReceived(final HashMap hashMap) {
    }

    @Override
    public final void notifyWebView() {
        final BaseWebView webView = this.webView;
        if (webView != null) {
            // Runs a fixed script in the page, and only once the view is ready.
            webView.loadJavascript(SigL360.d(20112));
        }
    }
}
