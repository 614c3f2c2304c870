package com.belrenor.sdk.api;

import android.content.Context;

import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;

/** Optional download plug-in, loaded by SdkCore when present: an offer's fetch state and track. */
public interface IDlHandler {
    boolean isAvailable();

    void fillDataFetchStatus(Context context, BaseAdData adData, AdRequestInfo request);

    boolean isEnabled();

    int checkDataFetchType(BaseAdData adData, AdRequestInfo request);
}
