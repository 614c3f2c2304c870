package com.bytedance.sdk.component.utils;

import android.util.Log;

/**
 * The SDK's warning log: a tag and the message's parts.
 */
public final class tq {

    public static void hkl(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.w(tag, sb.toString());
    }
}
