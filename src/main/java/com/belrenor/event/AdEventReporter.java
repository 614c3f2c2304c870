package com.belrenor.event;

import com.belrenor.cache.EventLogger;
import com.belrenor.core.SdkCore;
import com.belrenor.model2.Campaign3;

import java.util.HashMap;

/** Sends one ad event (its name) for a unit's campaign through the SDK's event log. */
public final class AdEventReporter {
    /** The reporter the trackers check for before they report (tracking.BaseAdTracker). */
    public static final AdEventReporter instance = new AdEventReporter();
    /** When each tracking URL was fired, by URL: a URL goes out once for all trackers. */
    public static final HashMap<String, Long> fireTimes = new HashMap<>();
    /** Shows counted per key; a reward load clears it before it starts (webview3.RewardAdLoader.loadOffers). */
    public static final HashMap<String, Integer> showCountMap = new HashMap<>();

    public static void report(String unitId, Campaign3 campaign, String event) {
        if (campaign == null) return;
        String packageName = SdkCore.getInstance().appContext == null ? null : SdkCore.getInstance().appContext.getPackageName();
        EventLogger.logRequestEvent(event, unitId, campaign.requestId, campaign.adId, packageName, null, null);
    }
}
