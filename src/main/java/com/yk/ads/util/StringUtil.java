package com.yk.ads.util;

public class StringUtil {
    public static String encryptToMD5(String p0) {
        return null;
    }
    public static boolean isAppInstalled(com.yk.e.activity.RewardWebActivity p0, Object p1) {
        return false;
    }
    public static void openApp(com.yk.e.activity.RewardWebActivity p0, Object p1) {
    }
}
