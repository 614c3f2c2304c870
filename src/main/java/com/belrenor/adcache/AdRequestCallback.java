/*
 * Links one ad slot's network load to the app's AdListener2 and updates the slot cache along the
 * way. onSuccess stamps the JSON reply, applies it to any cached config, builds and saves a new
 * SlotConfig, and reports it. onFailure falls back to the request's existing slot when that slot
 * has not expired. onAdReady and onAdError share callbackFired, so only the first of them reaches
 * the listener; the other callbacks pass straight through. loader and requestHandle hold a pending
 * timeout that each result cancels.
 */
package com.belrenor.adcache;

import com.SigL360;
import com.belrenor.adconfig.ConfigBase;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adrequest.AdRequest2;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.scheduler.Cancelable;
import com.belrenor.scheduler.TimeoutScheduler;
import com.belrenor.sdk.api.AdError;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class AdRequestCallback implements LoadListener, AdListener2 {
    public TimeoutScheduler loader;
    public Cancelable requestHandle;
    /**
     * When true, a successful reply goes to onAdLoaded instead of onAdReady, which skips the
     * callbackFired check.
     */
    public final AtomicBoolean fromCache = new AtomicBoolean(false);
    public final AtomicBoolean callbackFired = new AtomicBoolean(false);
    public final AdCacheManager cacheManager;
    public final AdRequest2 request;
    public final AdListener2 listener;

    public AdRequestCallback(AdCacheManager adCacheManager, AdRequest2 adRequest2) {
        this.cacheManager = adCacheManager;
        this.request = adRequest2;
        this.listener = adRequest2.listener;
    }

    @Override
    public final void onSuccess(int i, Object obj) {
        // Cancels the pending timeout so it cannot report again after this result.
        if (this.loader != null && this.requestHandle != null) {
            this.loader.cancel(this.requestHandle);
        }
        onAdDismissed();
        AdRequest2 adRequest2 = this.request;
        boolean z = this.fromCache.get();
        // A null request or reply delivers nothing beyond the onAdDismissed call above.
        if (adRequest2 != null && obj != null) {
            String str = adRequest2.slotKey;
            SlotConfig slotConfig = adRequest2.slot;
            try {
                JSONObject jSONObject = (JSONObject) obj;
                // Stamps the current time into the reply under a fixed key before it is parsed and
                // saved, so the stored JSON carries its fetch time.
                jSONObject.put(SigL360.decode(32160), System.currentTimeMillis());
                jSONObject.optInt(SigL360.decode(32162), 0);
                // Any config already cached for this slot has the new JSON applied to it before
                // the freshly parsed config replaces it through saveAd.
                ConfigBase cachedAd = this.cacheManager.getCachedAd(adRequest2.slotKey);
                if (cachedAd != null) {
                    cachedAd.applyRemoteConfig(str, jSONObject);
                }
                SlotConfig fromJson = SlotConfig.fromJson(str, jSONObject);
                this.cacheManager.saveAd(str, fromJson, jSONObject);
                if (z) {
                    onAdLoaded(fromJson);
                    return;
                }
                onAdReady(fromJson);
            } catch (Throwable e) {
                // When parsing or saving fails, the request's old slot is still delivered if it
                // exists and has not expired. Otherwise an error is built from the exception text.
                if (slotConfig == null || slotConfig.isExpired()) {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(e);
                    onAdError(LocaleResolver.resolveCode(SigL360.decode(32320), stringBuilder.toString()));
                    return;
                }
                onAdReady(slotConfig);
            }
        }
    }

    @Override
    public final void onFailure(int i, String str, AdError adError) {
        if (this.loader != null && this.requestHandle != null) {
            this.loader.cancel(this.requestHandle);
        }
        AdRequest2 adRequest2 = this.request;
        try {
            String slotKey;
            SlotConfig slotConfig;
            if (adRequest2 != null) {
                slotKey = adRequest2.slotKey;
                slotConfig = adRequest2.slot;
            } else {
                slotConfig = null;
                slotKey = "";
            }
            // Error code 699 drops the slot from both caches and reports the error even when a
            // usable slot exists.
            if (String.valueOf(699).equals(adError.getCode())) {
                this.cacheManager.removeAd(slotKey, slotConfig);
                onAdError(adError);
            } else if (slotConfig == null || slotConfig.isExpired()) {
                onAdError(adError);
            } else {
                onAdReady(slotConfig);
            }
        } catch (Throwable e) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(e);
            onAdError(LocaleResolver.resolveCode(SigL360.decode(32320), stringBuilder.toString()));
        }
    }

    @Override
    public final void onStart(int requestId) {
        // The start of a load is forwarded to the listener as onAdShown.
        onAdShown();
    }

    @Override
    public final void onAdLoaded(SlotConfig slotConfig) {
        if (this.listener != null) {
            this.listener.onAdLoaded(slotConfig);
        }
    }

    @Override
    public final void onAdReady(SlotConfig slotConfig) {
        // getAndSet lets only the first ready or error call through, even across threads; later
        // calls are dropped.
        if (!this.callbackFired.getAndSet(true) && this.listener != null) {
            this.listener.onAdReady(slotConfig);
        }
    }

    @Override
    public final void onAdError(AdError adError) {
        if (!this.callbackFired.getAndSet(true) && this.listener != null) {
            this.listener.onAdError(adError);
        }
    }

    @Override
    public final void onAdShown() {
        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    @Override
    public final void onAdDismissed() {
        if (this.listener != null) {
            this.listener.onAdDismissed();
        }
    }
}
