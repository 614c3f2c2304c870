package com.mbridge.msdk.foundation.same.buffer;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The bid token each bidding unit last picked campaigns for, until its show ends; and the campaigns the video
 * module saved per unit and key after showing them (map k), which the next requests of the unit send.
 */
public class b {
    private static final ConcurrentHashMap<String, String> tokens = new ConcurrentHashMap<>();
    /** The shown campaigns' ids per unit and key (map key: unit id + key), in the order they were saved. */
    public static Map<String, Set<String>> k = new ConcurrentHashMap<>();

    /** The only-impression urls already sent, with the time each was sent (CampaignVideoListener sends each once). */
    public static Map<String, Long> l = new ConcurrentHashMap<>();

    /** Keeps the token a unit picked campaigns for (maxVcn: the widest set count the pick asked). */
    public static void a(String unitId, String bidToken, int maxVcn) {
        if (unitId != null && bidToken != null) {
            tokens.put(unitId, bidToken);
        }
    }

    /** The unit's kept token, or null. */
    public static String d(String unitId) {
        return unitId == null ? null : tokens.get(unitId);
    }

    /** Forgets the unit's token once its show ended (key: the shown set's bid token key). */
    public static void d(String unitId, String key) {
        if (unitId != null) {
            tokens.remove(unitId);
        }
    }

    /** Saves a shown campaign's id under its unit and key (the video module's saveCampaignToBuffer). */
    public static void a(String unitId, CampaignEx campaign, String key) {
        if (unitId != null && campaign != null && campaign.getId() != null) {
            Set<String> ids;
            synchronized (b.class) {
                ids = k.get(unitId + key);
                if (ids == null) {
                    ids = java.util.Collections.synchronizedSet(new LinkedHashSet<>());
                    k.put(unitId + key, ids);
                }
            }
            ids.add(campaign.getId());
        }
    }

    /**
     * The read side of a(unit, campaign, key), same map key: the ids saved under the unit and key, joined with
     * commas when there are several (a choice: the tree shows no separator); "" when none.
     */
    public static String a(String unitId, String key) {
        Set<String> ids = k.get(unitId + key);
        if (ids == null) {
            return "";
        }
        synchronized (ids) {
            return String.join(",", ids);
        }
    }
}
