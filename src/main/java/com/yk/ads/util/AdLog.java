package com.yk.ads.util;

public class AdLog {
    public static void d(String p0) {
    }
    public static void e(String p0, Exception p1) {
    }
    public static Object i(String p0, String p1) {
        return null;
    }
    public static void e(String p0, String p1) {
    }
    public static void d(String p0, String p1) {
    }
    public static Object i(String p0) {
        return null;
    }
    public static void e(String p0) {
    }
    public static void subAd(String p0) {
    }
    public static void ad(String p0) {
    }
    public static void w(String p0) {
    }
    public static void e(String p0, java.io.UnsupportedEncodingException p1) {
    }
    public static void e(String p0, java.security.NoSuchAlgorithmException p1) {
    }
}
