package com.mbridge.msdk.foundation.cache;

import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.CodecUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A unit's candidate cache: campaign sets stored with the price of the bid that brought them, so that a later bid of
 * the unit can reuse the best one whose score (decayed by age and use) still reaches its price. A bid payload's fourth
 * field (split on the same separator the selector uses) holds the encoded "price,dsp id".
 */
public class BaseCandidateCache {
    /** The report type of a store into the cache. */
    public static final int reportType = 1;

    private final String unitId;
    private final JSONArray config;
    private final List<CacheItem> items = new CopyOnWriteArrayList<>();

    public BaseCandidateCache(String unitId, JSONArray config) {
        this.unitId = unitId;
        this.config = config;
    }

    /** A cached item with its score, as ranked by the selector. */
    public static class ScoredItem {
        private final double score;
        private final CacheItem item;

        public ScoredItem(double score, CacheItem item) {
            this.score = score;
            this.item = item;
        }

        public CacheItem getItem() {
            return item;
        }
    }

    /** Failed while the unit has no cache config; else nothing decided yet. */
    public CheckResult checkConfig() {
        CheckResult result = new CheckResult();
        if (config == null || config.length() == 0) {
            result.setReason("no cache config");
            result.setStatus(CheckResult.STATUS_FAILED);
        }
        return result;
    }

    /** Failed while the cache holds nothing for the payload's unit; else nothing decided yet. */
    public CheckResult checkCandidate(String payload) {
        CheckResult result = new CheckResult();
        if (TextUtils.isEmpty(payload) || items.isEmpty()) {
            result.setReason("no cached candidate");
            result.setStatus(CheckResult.STATUS_FAILED);
        }
        return result;
    }

    /** The config that applies to a dsp: the one naming it, else the unit's first (the defaults name none). */
    public JSONObject findConfig(String dspId) {
        if (config == null || config.length() == 0) {
            return null;
        }
        return config.optJSONObject(0);
    }

    /** The newest items stored after expireBefore (ms), at most pickCount of them. */
    public List<CacheItem> getCandidates(int pickCount, long expireBefore) {
        List<CacheItem> picked = new ArrayList<>();
        for (int i = items.size() - 1; i >= 0 && picked.size() < pickCount; i--) {
            CacheItem item = items.get(i);
            if (item.getCreateTime() > expireBefore) {
                picked.add(item);
            }
        }
        return picked;
    }

    /** The picked campaigns' item counts one use more (its score decays with it). */
    public void markCampaigns(CopyOnWriteArrayList<CampaignEx> campaigns, ReportMetrics metrics, String requestId, int errorCode,
                              String errorMessage, int callback, double adPrice) {
        if (campaigns == null) {
            return;
        }
        for (CacheItem item : items) {
            if (item.getCampaigns() == campaigns) {
                item.use();
            }
        }
    }

    /** type 2 drops the item (installed or rejected), type 3 counts a show of it as one use. */
    public void updateCandidate(String unitId, String campaignId, int type, Object extra) {
        for (CacheItem item : items) {
            if (TextUtils.equals(item.getCampaignId(), campaignId)) {
                if (type == 2) {
                    items.remove(item);
                } else if (type == 3) {
                    item.use();
                }
            }
        }
    }

    /** Keeps the maxCount best scored items and drops the rest of them. */
    public void trimCandidates(List<ScoredItem> scores, int maxCount) {
        if (scores == null || scores.size() <= maxCount) {
            return;
        }
        List<ScoredItem> ranked = new ArrayList<>(scores);
        Collections.sort(ranked, (a, b) -> Double.compare(b.score, a.score));
        for (int i = maxCount; i < ranked.size(); i++) {
            items.remove(ranked.get(i).getItem());
        }
    }

    /** The bid price the payload carries, -1 when it carries none. */
    public double getPrice(String payload) {
        String[] fields = priceFields(payload);
        try {
            return fields == null ? -1.0 : Double.parseDouble(fields[0]);
        } catch (NumberFormatException e) {
            return -1.0;
        }
    }

    /** The dsp id the payload carries, "" when it carries none. */
    public String getPayload(String payload) {
        String[] fields = priceFields(payload);
        return fields != null && fields.length > 1 ? fields[1] : "";
    }

    /** Stores the campaigns as one item at the payload's price; returns how many were stored. */
    public int saveCampaigns(List<CampaignEx> campaigns, String payload) {
        double price = getPrice(payload);
        if (campaigns == null || campaigns.isEmpty() || price < 0) {
            return 0;
        }
        CampaignEx first = campaigns.get(0);
        items.add(new CacheItem(unitId, first.getRequestId(), price, System.currentTimeMillis(), new CopyOnWriteArrayList<>(campaigns)));
        return campaigns.size();
    }

    /** Reports a store (or its failure) with the campaigns concerned. */
    public void reportStatus(int type, int callback, List<CampaignEx> campaigns, boolean status, String reason, String extra,
                             int code, String unitId) {
        MetricsData data = new MetricsData();
        data.put(SigL360.d(8650), type);
        data.put(SigL360.d(1335), status ? 1 : 2);
        if (!TextUtils.isEmpty(reason)) {
            data.put(SigL360.d(1256), reason);
        }
        MetricsManager.getInstance().reportCampaigns(SigL360.d(23273), campaigns, data);
    }

    private static String[] priceFields(String payload) {
        if (TextUtils.isEmpty(payload)) {
            return null;
        }
        String[] parts = payload.split(SigL360.d(638));
        if (parts.length < 4) {
            return null;
        }
        String decoded = CodecUtils.decode(parts[3]);
        return TextUtils.isEmpty(decoded) ? null : decoded.split(SigL360.d(3618));
    }
}
