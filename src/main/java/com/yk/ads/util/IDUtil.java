package com.yk.ads.util;

public class IDUtil {
    public static Object getViewID(android.app.Activity p0, String p1) {
        return null;
    }
    public static int getLayoutID(Object p0, String p1) {
        return 0;
    }
    public static android.widget.RelativeLayout getViewID(Object p0, String p1) {
        return null;
    }
    public static Object getLayoutID(android.content.Context p0, String p1) {
        return null;
    }
    public static Object getViewID(android.content.Context p0, String p1) {
        return null;
    }
    public static Object getDimen(Object p0, String p1) {
        return null;
    }
    public static int getDimen(android.app.Activity p0, String p1) {
        return 0;
    }
    public static int getLayoutID(android.app.Activity p0, String p1) {
        return 0;
    }
    public static String getString(android.app.Activity p0, String p1) {
        return null;
    }
    public static String getString(Object p0, String p1) {
        return null;
    }
    public static String getString(android.content.Context p0, String p1) {
        return null;
    }
    public static Object getLayoutID(com.yk.e.activity.DebugToolActivity p0, String p1) {
        return null;
    }
    public static Object getViewID(com.yk.e.activity.DebugToolActivity p0, String p1) {
        return null;
    }
    public static Object getDrawable(com.yk.e.activity.DebugToolActivity p0, String p1) {
        return null;
    }
}
