package com.belrenor.adloader;

import android.content.Context;

import com.belrenor.errors.AdListener2;
import com.belrenor.events.ReportData;
import com.belrenor.metrics.AdDimensions;
import com.belrenor.scheduler.Cancelable;
import com.belrenor.sdk.api.AdError;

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
    public ReportData report;
    public AdError error;
    public AdResult result;
    public AdDimensions dimensions;
    public Cancelable timeoutTask;
    public boolean initStarted;
    public final AtomicBoolean finished = new AtomicBoolean();

    public final void setError(AdError error) {
        this.error = error;
    }
}
