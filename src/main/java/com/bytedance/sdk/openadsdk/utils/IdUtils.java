package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;
import android.provider.Settings;

import com.bytedance.sdk.openadsdk.core.AppContext;

/**
 * The device ids the SDK's event uploads may carry when their settings allow it.
 */
public final class IdUtils {

    /** The open advertising id; it comes from a vendor service that this build has none of, so it is empty. */
    public static String getOaid() {
        return "";
    }

    /** The device's Android id, "" when it can't be read. */
    public static String getUdid() {
        Context context = AppContext.getContext();
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
