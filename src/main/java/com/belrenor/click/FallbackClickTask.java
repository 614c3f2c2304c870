/*
 * Handles a click by launching the offer's `category` value as a URL, after first trying the deep
 * link when one exists. It returns false when there is no offer, no such URL or no click data. The
 * start and click callbacks fire before any launch attempt. On launch code 0 it logs an open,
 * begins the loader, ends the UI callback and logs success. Any other code is logged as failure.
 * Both log calls pass 2 as the third argument.
 */
package com.belrenor.click;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.actions.AdEvents2;
import com.belrenor.actions.ResolveResult;
import com.belrenor.cache.EventLogger;
import com.belrenor.stats.ClickData;
import com.belrenor.urlhandler.UrlLauncher;

public final class FallbackClickTask extends BaseClickHandler {

    public FallbackClickTask(ClickHost host) {
        super(host);
    }

    @Override
    public final ClickOutcome execute() {
        String fallbackUrl = "";
        if (offer != null) {
            fallbackUrl = offer.category;
        }
        if (TextUtils.isEmpty(fallbackUrl)) {
            return new ClickOutcome(false);
        }
        // The loader's click data is required; without it the callbacks never fire.
        MemorySignal loader = this.loader;
        ClickData data = loader != null ? loader.clickData : null;
        if (data == null) {
            return new ClickOutcome(false);
        }

        ClickCallbackHolder callback = this.callback;
        if (callback != null) {
            // These fire before the launch, so the UI start and click callbacks run even when the
            // launch fails. `clickEndUI` runs only on success.
            callback.clickStartUI();
            callback.clickCallback();
        }

        // Unlike `ClickTask`, the deep link is tried whatever the offer's state is.
        if (!TextUtils.isEmpty(offer.deepLinkUrl)) {
            ClickOutcome deeplinkResult = processClick(data);
            if (deeplinkResult != null) {
                return deeplinkResult;
            }
        }
        ResolveResult result = UrlLauncher.handleAdClick(context, adConfig, offer, fallbackUrl);
        // Every non-zero code counts as failure here, with no `trackClick` event.
        switch (result.code) {
            case 0:
                AdEvents2.logOpen(context, offer);
                loader = this.loader;
                if (loader != null) {
                    loader.begin();
                }
                callback = this.callback;
                if (callback != null) {
                    callback.clickEndUI();
                }
                // The third argument is 2 here, unlike the 0 passed by ClickTask. The failure
                // branch passes result.code as the code.
                EventLogger.logAdResult(adConfig, offer, fallbackUrl,
                        StringDecoder.decode(21),
                        2, 0, result.message);
                return new ClickOutcome(true);
            default:
                EventLogger.logAdResult(adConfig, offer, fallbackUrl,
                        StringDecoder.decode(1183),
                        2, result.code, result.message);
                return new ClickOutcome(false);
        }
    }
}
