package com.fyber.inneractive.sdk.flow.storepromo.loader;

import com.fyber.inneractive.sdk.flow.storepromo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.StorePromoWebView;
import com.fyber.inneractive.sdk.flow.storepromo.model.PromoModel;

/** Told when the promo page has loaded in its web view, or (as a PromoListener) that it failed. */
public interface PromoLoaderCallback extends PromoListener {
    void onWebViewReady(StorePromoWebView webView, PromoModel promoModel);
}
