package com.yk.ads.util;

public class Constant {
    public static void addFragmentListener(android.app.Activity p0, Ilil.NativeLifeListener p1) {
    }
    public static void addFragmentListener(android.app.Activity p0, alsavio.NativeAdLifeListener p1) {
    }
    public static Object interstitialVideoAdMap;
    public static void addFragmentListener(android.app.Activity p0, ad.nativecards.MintegralLifeListener p1) {
    }
    public static void addFragmentListener(android.app.Activity p0, ad.banner.LifeCycleListener2 p1) {
    }
    public static void addFragmentListener(android.app.Activity p0, ad.banner.LifeCycleListener p1) {
    }
    public static void addFragmentListener(android.app.Activity p0, adapter.reward.FacebookLifeListener p1) {
    }
    public static Object addFragmentListener(android.app.Activity p0, ads.nativead.LifecycleListener p1) {
        return null;
    }
    public static void addFragmentListener(android.app.Activity p0, ads.nativead.LifeCycleListener p1) {
    }
    public static String commonApi;
    public static Object fileApiCache;
    public static int TAG;
    public static boolean debugFlag;
    public static String privacyPolicyUri;
    public static Object clickUrlHashMap;
    public static void addFragmentListener(android.app.Activity p0, app.nativead.FragmentDestroyListener p1) {
    }
    public static void addFragmentListener(android.app.Activity p0, app.banner.LifeCycleListener p1) {
    }
    public static void addFragmentListener(android.app.Activity p0, app.banner.BannerLifeListener p1) {
    }
    public static Object fileAlsaVioTypeCount;
    public static Object alsaVioNumMap;
    public static boolean fileLoadRunning(String p0) {
        return false;
    }
    public static Object apiVersion;
}
