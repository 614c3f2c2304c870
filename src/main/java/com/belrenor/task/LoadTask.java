/*
 * Runnable that starts a banner load on the pending holder's controller, but only when that
 * controller has a banner view. If loadAd throws, pendingLoad is reset and the callback, if set,
 * gets a fixed prefix followed by the exception message.
 */
package com.belrenor.task;

import com.StringDecoder;
import com.belrenor.banner.BannerHolder;
import com.belrenor.model2.AdCampaign;

public final class LoadTask implements Runnable {
    public final PreloadRecord owner;

    public final BannerHolder pending;

    public LoadTask(PreloadRecord owner, BannerHolder pending, String message) {
        this.owner = owner;
        this.pending = pending;
    }

    @Override
    public void run() {
        if (pending != null) {
            owner.getClass();
            AdCampaign adData = pending.controller.adData;
            if (pending.controller.bannerView != null) {
                try {
                    // pendingLoad is true while loadAd runs and stays true after a normal return,
                    // so only a throw clears it here.
                    pending.controller.pendingLoad = true;
                    pending.controller.loadAd();
                } catch (Throwable e) {
                    pending.controller.pendingLoad = false;
                    if (pending.controller.callback != null) {
                        // Example: an exception whose message is null produces the prefix followed
                        // by the four letters null, because StringBuilder.append(String) writes
                        // null that way.
                        pending.controller.callback.onLoadFailed(new StringBuilder(StringDecoder.d(44468)).append(e.getMessage()).toString());
                    }
                    e.getMessage();
                }
            }
        }
    }
}
