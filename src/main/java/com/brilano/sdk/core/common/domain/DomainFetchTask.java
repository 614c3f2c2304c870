package com.brilano.sdk.core.common.domain;

import android.content.Context;

import com.brilano.sdk.core.common.request.DeviceReport;

/**
 * One fetch of the SDK's domains, which DomainManager runs on its executor when no fetch is in
 * flight: it marks the fetch in flight and sends DeviceReport (the app id and the domains in use,
 * to the CDN address; its answer is the raw body) with DomainFetchListener, which reads the new
 * domains, clears the flag and answers the callback.
 */
final class DomainFetchTask implements Runnable {
    final DomainManager domainManager;
    final DomainManager.Callback callback;
    final Context context;

    DomainFetchTask(DomainManager domainManager, DomainManager.Callback callback, Context context) {
        this.domainManager = domainManager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        DomainManager.setFetched(domainManager, true);
        new DeviceReport().load(0, new DomainFetchListener(this, System.currentTimeMillis(), 0));
    }
}
