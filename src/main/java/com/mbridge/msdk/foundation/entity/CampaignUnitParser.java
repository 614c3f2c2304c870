package com.mbridge.msdk.foundation.entity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ad server's answer for a unit: {"request_id", "session_id", "msg", "ads": [campaign,
 * ...], "frames": [{"ads": [...]}, ...]}, each campaign in the form CampaignEx.parseCampaignWithBackData reads; the unit id, when
 * given, becomes each campaign's unit id.
 */
public class CampaignUnitParser {
    public static CampaignUnit parseCampaignUnit(JSONObject json) {
        return parseCampaignUnit(json, null);
    }

    /** Null for a missing answer. */
    public static CampaignUnit parseCampaignUnit(JSONObject json, String unitId) {
        if (json == null) {
            return null;
        }
        CampaignUnit unit = new CampaignUnit();
        unit.requestId = json.optString("request_id");
        unit.sessionId = json.optString("session_id");
        unit.msg = json.optString("msg");
        JSONArray frames = json.optJSONArray("frames");
        for (int f = 0; frames != null && f < frames.length(); f++) {
            JSONObject frame = frames.optJSONObject(f);
            CampaignUnit frameUnit = frame == null ? null : parseCampaignUnit(frame, unitId);
            if (frameUnit != null) {
                com.mbridge.msdk.out.Frame parsed = new com.mbridge.msdk.out.Frame();
                parsed.getCampaigns().addAll(frameUnit.getAds());
                unit.listFrames.add(parsed);
            }
        }
        JSONArray ads = json.optJSONArray("ads");
        if (ads != null) {
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                if (ad == null) {
                    continue;
                }
                try {
                    if (unitId != null) {
                        ad.put("campaignUnitId", unitId);
                    }
                    if (!ad.has("requestId")) {
                        ad.put("requestId", unit.requestId);
                    }
                } catch (JSONException ignored) {
                }
                unit.ads.add(CampaignEx.parseCampaignWithBackData(ad));
            }
        }
        return unit;
    }

    /** The version 5 answer: the same unit shape. */
    public static CampaignUnit parseV5CampaignUnit(JSONObject json) {
        return parseCampaignUnit(json, null);
    }

    public static CampaignUnit parseV5CampaignUnit(JSONObject json, String unitId) {
        return parseCampaignUnit(json, unitId);
    }
}
