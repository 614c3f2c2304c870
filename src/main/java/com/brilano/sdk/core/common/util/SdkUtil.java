package com.brilano.sdk.core.common.util;

import android.text.TextUtils;

/** Small checks SdkCore makes on the values the app hands it. */
public class SdkUtil {
    /** A missing unit id is reported as "". */
    public static String formatUnitId(String unitId) {
        return unitId == null ? "" : unitId.trim();
    }

    public static boolean isValidUserId(String userId) {
        return !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(userId.trim());
    }

    public static boolean isValidUserTag(String userTag) {
        return !TextUtils.isEmpty(userTag) && !TextUtils.isEmpty(userTag.trim());
    }
}
