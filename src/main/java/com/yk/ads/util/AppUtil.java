package com.yk.ads.util;

public class AppUtil {
    public static String getAppVersionName(com.yk.e.activity.DebugToolActivity p0) {
        return null;
    }
    public static String getAppVersionCode(com.yk.e.activity.DebugToolActivity p0) {
        return null;
    }
    public static void installApk(com.yk.e.activity.RewardWebActivity p0, String p1) {
    }
}
