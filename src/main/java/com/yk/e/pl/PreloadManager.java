package com.yk.e.pl;

public class PreloadManager {
    public static Object getInstance(Object p0) {
        return null;
    }
    public static Object getInstance(android.content.Context p0) {
        return null;
    }
    public static Object tag;
}
