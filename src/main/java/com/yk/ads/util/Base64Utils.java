package com.yk.ads.util;

public class Base64Utils {
    public static Object decode(String p0) {
        return null;
    }
}
