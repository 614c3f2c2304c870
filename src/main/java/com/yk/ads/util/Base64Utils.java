package com.yk.ads.util;

import android.util.Base64;

/** Base64 of the debug tool's links. */
public class Base64Utils {
    public static byte[] decode(String value) {
        return Base64.decode(value, Base64.DEFAULT);
    }
}
