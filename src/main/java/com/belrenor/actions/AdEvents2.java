package com.belrenor.actions;

import android.content.Context;

import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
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
}
