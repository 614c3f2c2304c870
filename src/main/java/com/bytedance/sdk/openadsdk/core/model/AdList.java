package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The ads of one answer of the ad server.
 */
public class AdList {

    private final List<AdModel> ads = new ArrayList<>();

    public static AdList fromJson(JSONObject json) {
        AdList list = new AdList();
        JSONArray array = json == null ? null : json.optJSONArray("ads");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject ad = array.optJSONObject(i);
                if (ad != null) {
                    list.ads.add(new AdModel(ad));
                }
            }
        }
        return list;
    }

    public List<AdModel> getAds() {
        return ads;
    }

    public boolean hasAds() {
        return !ads.isEmpty();
    }

    public AdModel getFirstAd() {
        return ads.isEmpty() ? null : ads.get(0);
    }

    public AdModel getAdModel() {
        return getFirstAd();
    }
}
