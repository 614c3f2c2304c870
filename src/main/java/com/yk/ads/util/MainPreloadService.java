package com.yk.ads.util;

public class MainPreloadService {
    public static void preload(android.app.Activity p0) {
    }
    public static void startPreload(android.app.Activity p0) {
    }
}
