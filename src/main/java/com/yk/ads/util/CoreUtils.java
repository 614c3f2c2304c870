package com.yk.ads.util;

public class CoreUtils {
    public static java.util.List sliceJsonArray(org.json.JSONArray p0, int p1) {
        return 0;
    }
    public static void addCacheVideoAdsID(Object p0, Object p1) {
    }
}
