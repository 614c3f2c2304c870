package com.mbridge.msdk.reward.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.error.ErrorFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Readies a reward unit's campaigns before they are offered: each must have its creative (the video, or the
 * component entry page of a component set), and a component set's template entry must be there too. The sets being
 * readied are kept by unit until the answer went out.
 */
public class b {
    private static final b INSTANCE = new b();
    private final ConcurrentHashMap<String, List<CampaignEx>> preparing = new ConcurrentHashMap<>();

    /** Hears a set that could not be readied (and the progress of one that is). */
    public interface n {
        void a(String placementId, String unitId, AdError2 error);

        void a(String placementId, String unitId, String requestId, String extra);
    }

    /** Hears a set that is ready to show. */
    public interface m {
        void a(String placementId, String unitId, String requestId, List<CampaignEx> campaigns);
    }

    /** Hears a component set whose template entry is ready. */
    public interface l {
        void a(String placementId, String unitId, String requestId);
    }

    public static b b() {
        return INSTANCE;
    }

    /** Readies a set: ready hears it when every campaign has its creative, failure hears why not. */
    public void a(Context context, boolean hasCmpt, int nscpt, boolean bidding, int format, String placementId, String unitId,
                  String requestId, CopyOnWriteArrayList<CampaignEx> campaigns, m ready, n failure) {
        preparing.put(unitId, new ArrayList<>(campaigns));
        try {
            for (CampaignEx campaign : campaigns) {
                String creative = hasCmpt ? campaign.getCMPTEntryUrl() : campaign.getVideoUrlEncode();
                if (TextUtils.isEmpty(creative)) {
                    failure.a(placementId, unitId, ErrorFactory.create(880004, "creative missing: " + campaign.getId()));
                    return;
                }
            }
            failure.a(placementId, unitId, requestId, "");
            ready.a(placementId, unitId, requestId, campaigns);
        } finally {
            preparing.remove(unitId);
        }
    }

    /** Readies a component set's template entry (its first campaign's entry page). */
    public void a(Context context, CampaignEx first, String placementId, String unitId, String requestId, l ready) {
        if (!TextUtils.isEmpty(first.getCMPTEntryUrl())) {
            ready.a(placementId, unitId, requestId);
        }
    }

    /** The campaigns of the unit's set being readied (empty when none). */
    public List<CampaignEx> a(String unitId) {
        List<CampaignEx> list = preparing.get(unitId);
        return list == null ? new ArrayList<CampaignEx>() : list;
    }

    /** Forgets the sets being readied (a new load starts). */
    public void c() {
        preparing.clear();
    }
}
