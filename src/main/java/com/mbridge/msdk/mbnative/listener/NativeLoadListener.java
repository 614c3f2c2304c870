package com.mbridge.msdk.mbnative.listener;

import com.mbridge.msdk.out.Campaign;

import java.util.List;

/** Hears one native unit's loads: whether one is running, its ads or its error, and that a request was handled. */
public interface NativeLoadListener {
    boolean isLoading();

    void onLoadHandled();

    void onAdLoaded(List<Campaign> campaigns);

    void onAdLoadError(String message);
}
