package com.mbridge.msdk.foundation.tools;

import android.text.TextUtils;

/** String checks of the SDK. */
public class StringUtils {
    /** True for a text that holds something other than blanks and is not the literal "null". */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim()) && !"null".equalsIgnoreCase(text.trim());
    }
}
