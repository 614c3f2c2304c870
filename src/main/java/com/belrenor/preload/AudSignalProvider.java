package com.belrenor.preload;

import com.belrenor.stats.KeyValuePair2;
import com.belrenor.webbridge3.MemorySignal;

/** The outcome of the staged preload's MRAID page (WebViewLaunchTask): a loaded page is stage 2, a failure fails the preload. */
public final class AudSignalProvider implements MemorySignal {
    public final WebViewLaunchTask owner;

    public AudSignalProvider(WebViewLaunchTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        owner.owner.setStage(2);
    }

    @Override
    public void onFailure(KeyValuePair2 error) {
        owner.owner.reportFailure(error);
    }
}
