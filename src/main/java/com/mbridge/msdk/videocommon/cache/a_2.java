package com.mbridge.msdk.videocommon.cache;

import android.text.TextUtils;

import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.c;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The campaigns each reward or interstitial-video unit loaded and has not shown yet, in load order. A bidding unit
 * keeps those its bid tokens brought, any other unit those without a token; grouped by request id they are the
 * unit's cached sets.
 */
public class a_2 {
    private static final a_2 INSTANCE = new a_2();
    private final ConcurrentHashMap<String, CopyOnWriteArrayList<CampaignEx>> units = new ConcurrentHashMap<>();

    public static a_2 a() {
        return INSTANCE;
    }

    private CopyOnWriteArrayList<CampaignEx> of(String unitId) {
        CopyOnWriteArrayList<CampaignEx> list = units.get(unitId);
        if (list == null) {
            units.putIfAbsent(unitId, new CopyOnWriteArrayList<CampaignEx>());
            list = units.get(unitId);
        }
        return list;
    }

    /** Keeps the campaigns a load of the unit brought. */
    public void a(String unitId, List<CampaignEx> campaigns) {
        if (!TextUtils.isEmpty(unitId) && campaigns != null) {
            of(unitId).addAll(campaigns);
        }
    }

    /** Puts a campaign back (one the unit took out but did not show). */
    public void a(CampaignEx campaign, String unitId) {
        if (campaign != null && !TextUtils.isEmpty(unitId) && !of(unitId).contains(campaign)) {
            of(unitId).add(campaign);
        }
    }

    /** The unit's cached sets: one entry per request id, with its bid token and local request id. */
    public List<c> a(String unitId) {
        Map<String, c> sets = new LinkedHashMap<>();
        for (CampaignEx campaign : of(unitId)) {
            String requestId = campaign.getRequestId();
            if (!TextUtils.isEmpty(requestId) && !sets.containsKey(requestId)) {
                sets.put(requestId, new c(requestId, campaign.getBidToken(), campaign.getLocalRequestId()));
            }
        }
        return new ArrayList<>(sets.values());
    }

    /** The unit's campaigns of a request id. */
    public List<CampaignEx> c(String unitId, String requestId) {
        List<CampaignEx> result = new ArrayList<>();
        for (CampaignEx campaign : of(unitId)) {
            if (TextUtils.equals(requestId, campaign.getRequestId())) {
                result.add(campaign);
            }
        }
        return result;
    }

    /** The unit's cached campaigns of the kind asked (bidding: those with a bid token; else those without). */
    public List<CampaignEx> a(String unitId, int adType, boolean bidding) {
        List<CampaignEx> result = new ArrayList<>();
        for (CampaignEx campaign : of(unitId)) {
            if (bidding != TextUtils.isEmpty(campaign.getBidToken())) {
                result.add(campaign);
            }
        }
        return result;
    }

    /** Of those, the ones ready to show: each has its creative (the video, or the component entry page). */
    public List<CampaignEx> b(String unitId, int adType, boolean bidding) {
        List<CampaignEx> result = new ArrayList<>();
        for (CampaignEx campaign : a(unitId, adType, bidding)) {
            if (!TextUtils.isEmpty(campaign.getVideoUrlEncode()) || !TextUtils.isEmpty(campaign.getCMPTEntryUrl())) {
                result.add(campaign);
            }
        }
        return result;
    }

    /** The ready ones of the request id given ("" any). */
    public List<CampaignEx> b(String unitId, int adType, boolean bidding, String requestId) {
        List<CampaignEx> result = new ArrayList<>();
        for (CampaignEx campaign : b(unitId, adType, bidding)) {
            if (TextUtils.isEmpty(requestId) || requestId.equals(campaign.getRequestId())) {
                result.add(campaign);
            }
        }
        return result;
    }

    /** Stamps the ready campaigns with the local request id of the load that delivers them. */
    public void a(String unitId, List<CampaignEx> ready, String localRid) {
        for (CampaignEx campaign : ready) {
            if (of(unitId).contains(campaign)) {
                campaign.setLocalRequestId(localRid);
            }
        }
    }

    /** Drops the campaigns a bid token brought (the unit is capped). */
    public void b(String unitId, String bidToken) {
        for (CampaignEx campaign : of(unitId)) {
            if (TextUtils.equals(bidToken, campaign.getBidToken())) {
                of(unitId).remove(campaign);
            }
        }
    }

    /** Drops the campaigns of a request id (a set that can no longer be shown). */
    public void d(String unitId, String requestId) {
        of(unitId).removeAll(c(unitId, requestId));
    }

    /**
     * Drops the unit's campaigns whose preload time passed (plct seconds after they were received, the rule the reward
     * adapter reads them ready by); the ad type is not read.
     */
    public void b(String unitId, int adType) {
        long now = System.currentTimeMillis();
        for (CampaignEx campaign : of(unitId)) {
            if (campaign.getPlct() > 0 && campaign.getTimestamp() > 0 && campaign.getTimestamp() + campaign.getPlct() * 1000 < now) {
                of(unitId).remove(campaign);
            }
        }
    }
}
