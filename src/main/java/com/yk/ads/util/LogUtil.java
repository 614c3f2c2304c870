package com.yk.ads.util;

public class LogUtil {
    public static void info(String p0) {
    }
}
