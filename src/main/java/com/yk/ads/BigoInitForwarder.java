/*
 * Relays Bigo's initialization completion. It logs, sets AdSdkInitializer.bigoInitialized so later
 * initBigo calls succeed at once, and calls the wrapped callback when there is one.
 */
package com.yk.ads;

import com.SigL360;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

import sg.bigo.ads.BigoAdSdk;

public final class BigoInitForwarder implements BigoAdSdk.InitListener {

    public final IComCallback callback;

    public BigoInitForwarder(IComCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitialized() {
        AdLog.i(SigL360.d(45709));
        AdSdkInitializer.bigoInitialized = true;
        if (callback != null) callback.onSuccess();
    }
}
