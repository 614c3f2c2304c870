package com.yk.ads.util;

import android.content.Context;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The waterfall's grouping, and the house ads' record of the material they have cached. */
public class CoreUtils {
    public static final Set<String> cachedImgAdsIds = ConcurrentHashMap.newKeySet();
    public static final Set<String> cachedVideoAdsIds = ConcurrentHashMap.newKeySet();

    /** Cuts the items into groups of size items each; the last group may be shorter. */
    public static List<JSONArray> sliceJsonArray(JSONArray items, int size) {
        List<JSONArray> groups = new ArrayList<>();
        if (items == null || size <= 0) return groups;
        JSONArray group = null;
        for (int i = 0; i < items.length(); i++) {
            if (i % size == 0) {
                group = new JSONArray();
                groups.add(group);
            }
            group.put(items.opt(i));
        }
        return groups;
    }

    public static void addCacheImgAdsID(Context context, Object adsId) {
        if (adsId != null) cachedImgAdsIds.add(String.valueOf(adsId));
    }

    public static void addCacheVideoAdsID(Context context, Object adsId) {
        if (adsId != null) cachedVideoAdsIds.add(String.valueOf(adsId));
    }
}
