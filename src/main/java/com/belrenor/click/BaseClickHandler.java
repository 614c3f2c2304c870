/*
 * Holds the click collaborators copied from a ClickHost and gives subclasses two shared steps.
 * processClick tries to launch the offer's deepLinkUrl and reports the result through AdEvents2.
 * loadResult reads the ClickDetail kept in ClickResultStore under a key built from the offer's
 * orientation and title. execute is the subclass hook and by default returns an unhandled
 * ClickOutcome.
 */
package com.belrenor.click;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickDetail;
import com.belrenor.stats.ClickExtras;
import com.belrenor.actions.AdEvents2;
import com.belrenor.event.ClickResultStore;
import com.belrenor.urlhandler.UrlLauncher;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.api.IOfferClickHandler;

public abstract class BaseClickHandler {

    public final String tag = StringDecoder.decode(1210);

    public final Context context;
    public final BaseAdData offer;
    public final AdRequestInfo adConfig;
    public final MemorySignal loader;
    public final ClickCallbackHolder callback;
    public final IOfferClickHandler clickHandler;

    public BaseClickHandler(ClickHost host) {
        this.context = host.context;
        this.offer = host.offer;
        this.adConfig = host.adRequest;
        this.loader = host.loader;
        this.callback = host.callback;
        this.clickHandler = host.clickHandler;
    }

    /**
     * Runs the click (OfferClickHandler calls it on the handler it chose). A handler with no step of
     * its own, such as OfferClickHandler, which chooses among them, handles nothing here.
     */
    public ClickOutcome execute() {
        return new ClickOutcome(false);
    }

    /**
     * Returns a handled outcome only when UrlLauncher reports the deep link launched. Null means
     * there was no offer or deep link, or the launch failed, and callers then try another route.
     */
    public final ClickOutcome processClick(ClickData clickData) {
        if (offer == null || TextUtils.isEmpty(offer.deepLinkUrl)) {
            return null;
        }

        boolean launched = UrlLauncher.launchPackage(context, offer.deepLinkUrl);

        if (clickData != null) {
            clickData.extras = new ClickExtras();

            ClickDetail cr = loadResult();
            // With no stored result the extras value is the empty string, never null.
            clickData.extras.value = cr != null ? cr.extra : "";

            if (clickData.playback != null) {
                // selectedTrack becomes 5 only on a successful launch and otherwise keeps its
                // value.
                clickData.playback.selectedTrack = launched ? 5 : clickData.playback.selectedTrack;
            }
        }

        if (launched) {
            if (loader != null) {
                loader.reset();
            }

            AdEvents2.trackClick(25, offer, clickData);

            if (callback != null) {
                callback.clickEndUI();
            }

            return new ClickOutcome(true);

        } else {
            AdEvents2.trackClick(26, offer, clickData);
        }

        return null;
    }

    public final ClickDetail loadResult() {
        if (offer == null) {
            return null;
        }

        int targetSlot = offer.getOrientation();
        // The key is orientation then title, so orientation 1 and title "A" give "1A".
        // resolveRedirectUrl stores results under the same key.
        String key = targetSlot + offer.title;

        return (ClickDetail) ClickResultStore.getInstance().results.get(key);
    }

}
