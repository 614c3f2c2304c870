package com.belrenor.actions;

import android.content.Context;

import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.core.SdkCore;
import com.belrenor.event.TrackCallback;
import com.belrenor.params.AdParams2;
import com.belrenor.stats.ClickDetail;
import com.belrenor.cache.EventLogger;
import com.belrenor.events.ReportRecord;
import com.belrenor.stats.ClickData;
import com.belrenor.thread.TaskExecutor;

/** Sends an ad's tracking for an action code (RequestTask) on the SDK's executor. */
public final class AdEvents2 {
    private AdEvents2() {
    }

    /** The tracking of a click outcome (25: opened in an app, 26: the app link failed). */
    public static void trackClick(int action, BaseAdData ad, ClickData clickData) {
        TaskExecutor.getInstance().execute(new RequestTask(action, ad, clickData));
    }

    /** Whether requests of this ad type carry the browser user agent, as the unit's settings say. */
    public static boolean shouldSendUserAgent(AdSettings2 settings, int adType) {
        return settings.userAgentTypes != null && settings.userAgentTypes.contains(adType);
    }

    /**
     * Reports that a click opened the ad's link outside the app (the click handlers call it once
     * the launch succeeded). "open" is the project's own event name: the tree has none for it.
     */
    public static void logOpen(Context context, BaseAdData ad) {
        if (ad == null) {
            return;
        }
        ReportRecord record = new ReportRecord();
        record.appKey = "open";
        record.carrier = ad.adId;
        record.countryCode = ad.requestId;
        EventLogger.dispatchEvent(record);
    }

    /**
     * A click whose redirect resolved (OfferClickHandler, state 4) goes to the download plug-in
     * when SdkCore loaded one and it is on: the plug-in takes the ad's fetch from here. False
     * without one, and the caller opens the URL itself.
     */
    public static boolean handleTrackedClick(Context context, AdRequestInfo request, BaseAdData ad,
                                             ClickDetail detail, String url, TrackCallback callback) {
        AdParams2 handlers = SdkCore.getInstance().getHandlers();
        if (handlers == null || !handlers.isAvailable() || !handlers.isEnabled()) {
            return false;
        }
        handlers.fillDataFetchStatus(context, ad, request);
        return true;
    }
}
