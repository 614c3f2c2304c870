package com.yk.ads.util;

public class LocalSaveUtil {
    public static String getString(android.content.Context p0, String p1, String p2) {
        return null;
    }
    public static void put(android.content.Context p0, Object p1, String p2) {
    }
}
