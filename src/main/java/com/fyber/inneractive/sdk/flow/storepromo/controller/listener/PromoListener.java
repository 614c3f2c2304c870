package com.fyber.inneractive.sdk.flow.storepromo.controller.listener;

import com.fyber.inneractive.sdk.network.events.AdErrorType;

/** Told when a store promo fails: the error type, its message and the url it happened on, if any. */
public interface PromoListener {
    void onError(AdErrorType errorType, String message, String url);
}
