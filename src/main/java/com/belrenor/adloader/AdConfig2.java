package com.belrenor.adloader;

import android.content.Context;

import com.belrenor.ad.offer.AdOffer;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.account.AdParams;
import com.belrenor.adinfo.AdRequestInfo;

import com.belrenor.errors.AdListener2;
import com.belrenor.events.ReportData;
import com.belrenor.metrics.AdDimensions;
import com.belrenor.scheduler.Cancelable;
import com.belrenor.sdk.api.AdError;
import com.belrenor.sdk.api.SDMAdRequest;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One ad load request as it passes the loader chain: where it is loaded, the error that stopped
 * it or the result, and the listener that hears the end (once: finished guards it).
 */
public final class AdConfig2 {
    public Context context;
    public String placementId;
    public String adUnitId;
    public AdListener2 listener;
    public ReportData reportData;
    public AdError error;
    public AdResult result;
    public AdDimensions dimensions;
    public Cancelable timeoutTask;
    public boolean initStarted;
    public final AtomicBoolean finished = new AtomicBoolean();

    /** Read by the bid load handlers (activation.BidLoadHandler and its callbacks). */
    public boolean matched;
    public String requestId;
    public int type;
    public SlotConfig slot;
    public AdItem item;
    public AdOffer offer;
    public AdRequestInfo requestInfo;

    /** The app's request and the options the load reads for its format (activation.BidAdHandler). */
    public SDMAdRequest adRequest;
    public boolean useSdkExtras;
    public AdParams params;
    /** A suppressed request skips the loaded status report (status 12). */
    public boolean suppressed;
    /** Read into the request's report (device2.ConfigMapper): a hit takes its channel from the request info. */
    public boolean cacheHit;
    public String clientId;
    public int sequence;

    public final void setError(AdError error) {
        this.error = error;
    }
}
