package com.mbridge.msdk.videocommon;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The template views kept for the units' component campaigns, by key (unit, request id and entry page, or campaign
 * id and template), so that a unit's new load can drop those of its old campaigns.
 */
public class a_2 {
    private static final ConcurrentHashMap<String, Object> templates = new ConcurrentHashMap<>();

    /** Drops the template kept under a key. */
    public static void e(String key) {
        if (key != null) {
            templates.remove(key);
        }
    }

    /** Drops every template kept for a campaign (keys naming its request id). */
    public static void b(int adType, CampaignEx campaign) {
        String requestId = campaign.getRequestId();
        if (requestId == null || requestId.isEmpty()) {
            return;
        }
        for (String key : templates.keySet()) {
            if (key.contains(requestId)) {
                templates.remove(key);
            }
        }
    }
}
