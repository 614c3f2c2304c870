package com.belrenor.adloader2;

import com.belrenor.adextra.AdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.webbridge4.LoadResultListener;

/** Hands the outcome of an offer's resource load (preload.IlrdSignalProvider) to the load's listener, if any. */
public class AudSignalProvider implements LoadResultListener {
    public final BatteryInfo listener;
    public final AdLoader2 loader;
    public final AdRequestInfo request;
    public final AdData adData;

    public AudSignalProvider(BatteryInfo listener, AdLoader2 loader, AdRequestInfo request, AdData adData) {
        this.listener = listener;
        this.loader = loader;
        this.request = request;
        this.adData = adData;
    }

    @Override
    public void onLoadSuccess() {
        if (listener != null) {
            listener.onAdResourceReady(adData);
        }
    }

    @Override
    public void onLoadFailed(KeyValuePair2 error) {
        if (listener != null) {
            listener.onLoadFailed(adData, error);
        }
    }
}
