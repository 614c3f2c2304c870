/*
 * Manages a store promo that is shown over an end card. It builds the bridge and passes itself as
 * both the pending callback and the controller, so the bridge's ready and error events come back
 * here. When the view is ready it is wrapped in a StorePromoView and a loaded event carrying the
 * promo id is sent. On an error the controller marks itself failed, hides the promo, gives focus
 * back to the end card and then tells the listener. The bridge also calls restoreEndCardFocus on a
 * close action.
 */
package com.fyber.inneractive.sdk.flow.storepromo.controller;

import com.SigL360;
import com.fyber.inneractive.sdk.util.AppContextHolder;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.flow.endcard.EndCard;
import com.fyber.inneractive.sdk.flow.storepromo.PromoConfig;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.StorePromoWebView;
import com.fyber.inneractive.sdk.flow.storepromo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.storepromo.loader.PromoLoader;
import com.fyber.inneractive.sdk.flow.storepromo.loader.PromoLoaderCallback;
import com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel;
import com.fyber.inneractive.sdk.flow.storepromo.ui.StorePromoView;
import com.fyber.inneractive.sdk.network.AdEvent;
import com.fyber.inneractive.sdk.network.AdEventRequest;
import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.response.AdResponse2;
import com.fyber.inneractive.sdk.util.IAlog;

import org.json.JSONObject;
import android.view.View;

public final class StorePromoController implements PromoLoaderCallback {
    public final InneractiveAdRequest adRequest;
    public final AdResponse2 adResponse;
    /**
     * Public and never set in this class; while it is null, restoreEndCardFocus skips the focus
     * step.
     */
    public EndCard endCard;
    /**
     * Set only in onError and never reset here.
     */
    public boolean hasFailed = false;
    public PromoListener listener;
    public PromoLoader loader;
    public StorePromoBridge bridge;
    public StorePromoView promoView;
    public PromoConfig promoConfig;

    public StorePromoController(PromoModel promoModel, PromoConfig promoConfig, PromoLoader loader, PromoListener promoListener, AdResponse2 adResponse, InneractiveAdRequest adRequest) {
        this.listener = promoListener;
        this.bridge = new StorePromoBridge(promoModel, this, this);
        this.promoConfig = promoConfig;
        this.adRequest = adRequest;
        this.adResponse = adResponse;
        // The bridge uses this loader for the install action.
        this.loader = loader;
    }

    public final void restoreEndCardFocus() {
        final StorePromoView promoView = this.promoView;
        // Does nothing until onWebViewReady has built promoView, and that includes the end-card
        // focus step.
        if (promoView != null) {
            if (promoView.container != null && promoView.contentView != null) {
                // The listener is set before the animation is attached, so it receives the
                // disappear animation's events; the view is set to GONE at once with the animation
                // still attached.
                promoView.disappearAnimation.setAnimationListener(promoView.listener);
                promoView.contentView.setAnimation(promoView.disappearAnimation);
                promoView.contentView.setVisibility(View.GONE);
            }
            // Each link in the chain is checked, so a missing content, layout or focus target
            // skips the focus request instead of throwing.
            if (this.endCard != null && this.endCard.contentHolder.getContent() != null && this.endCard.contentHolder.getContent().getLayout().getFocusTarget() != null) {
                final Object[] args = { IAlog.describe(this.endCard) };
                IAlog.debug(SigL360.d(20107), args);
                this.endCard.contentHolder.getContent().getLayout().getFocusTarget().requestFocus();
            }
        }
    }

    @Override
    public final void onWebViewReady(final StorePromoWebView view, final PromoModel promoModel) {
        // The view is built with the SDK's application context, not with the context of the
        // web view.
        this.promoView = new StorePromoView(AppContextHolder.context, view, this.promoConfig);
        final String h = promoModel.promoId;
        final AdEventRequest adEventRequest = new AdEventRequest(AdEvent.VAST_EVENT_SP_LOADED, this.adRequest, this.adResponse);
        final JSONObject jsonObject = new JSONObject();
        final String value = SigL360.d(5754);
        // If the put fails, the key and the id are logged and the event is still sent with the
        // empty object.
        try {
            jsonObject.put(value, h);
        } catch (Exception ex) {
            IAlog.error(SigL360.d(1689), new Object[] { value, h });
        }
        // The payload gets one object holding the promo id under a fixed key before the event is
        // sent.
        adEventRequest.payload.put(jsonObject);
        adEventRequest.send((String)null);
        IAlog.debug(SigL360.d(20108), new Object[0]);
    }

    @Override
    public final void onError(final AdErrorType adErrorType, final String s, final String s2) {
        // The failure flag is set and the end card restored before the listener is called, so the
        // listener sees the end card already back in focus.
        this.hasFailed = true;
        this.restoreEndCardFocus();
        final PromoListener listener = this.listener;
        if (listener != null) {
            listener.onError(adErrorType, s, s2);
        }
    }
}
