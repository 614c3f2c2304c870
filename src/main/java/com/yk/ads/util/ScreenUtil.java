package com.yk.ads.util;

public class ScreenUtil {
    public static int getScreenWidth(android.app.Activity p0) {
        return 0;
    }
    public static int getScreenHeight(android.app.Activity p0) {
        return 0;
    }
    public static Object getStatusBarHeight(android.app.Activity p0) {
        return null;
    }
}
