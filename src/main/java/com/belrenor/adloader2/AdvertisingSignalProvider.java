package com.belrenor.adloader2;

import com.belrenor.adextra.AdData;
import com.belrenor.config2.LoadEventListener;

/**
 * The end of a cached offer's stored wrapper chain (CacheLoadTask): it goes on as a fresh load's
 * chain does (ResourceCallback), with the task's loader, request, offer and listener.
 */
public final class AdvertisingSignalProvider implements LoadEventListener {
    public final CacheLoadTask task;

    public AdvertisingSignalProvider(CacheLoadTask task) {
        this.task = task;
    }

    private ResourceCallback next() {
        return new ResourceCallback(task.listener, task.loader, task.request, task.ad);
    }

    @Override
    public void onLoadSuccess(AdData adData) {
        next().onLoadSuccess(adData);
    }

    @Override
    public void onLoadError(String code, String message) {
        if (task.listener != null) {
            next().onLoadError(code, message);
        }
    }
}
