package com.mbridge.msdk.foundation.same.net;

import android.text.TextUtils;

/** Network helpers of the SDK's requests. */
public class NetUtils {
    /** The setting key a network type is read under: the type itself, or "unknown" when there is none. */
    public static String resolve(String networkType) {
        return TextUtils.isEmpty(networkType) ? "unknown" : networkType;
    }
}
