package com.yk.ads.util;

public class CoreUtils {
    public static java.util.List sliceJsonArray(org.json.JSONArray p0, int p1) {
        return 0;
    }
    public static void addCacheVideoAdsID(Object p0, Object p1) {
    }
    public static void addCacheImgAdsID(android.content.Context p0, String p1) {
    }
    public static void addCacheImgAdsID(android.content.Context p0, com.yk.e.object.MainParams p1) {
    }
    public static void addCacheImgAdsID(android.content.Context p0, adconfig.AdConfigData p1) {
    }
    public static void addCacheImgAdsID(android.app.Activity p0, Object p1) {
    }
}
