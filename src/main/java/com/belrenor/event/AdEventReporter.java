package com.belrenor.event;

import com.belrenor.cache.EventLogger;
import com.belrenor.core.SdkCore;
import com.belrenor.model2.Campaign3;

/** Sends one ad event (its name) for a unit's campaign through the SDK's event log. */
public final class AdEventReporter {
    public static void report(String unitId, Campaign3 campaign, String event) {
        if (campaign == null) return;
        String packageName = SdkCore.getInstance().appContext == null ? null : SdkCore.getInstance().appContext.getPackageName();
        EventLogger.logRequestEvent(event, unitId, campaign.requestId, campaign.adId, packageName, null, null);
    }
}
