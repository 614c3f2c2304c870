package com.belrenor.reporting;

import android.util.Log;

/**
 * Describes a native render's failure code (animation.NativeAdRenderer's 1-6, as an
 * AdResultCallback hears it): its code text and what it means, and logs it.
 */
public final class ReportUtil {
    private ReportUtil() {
    }

    public static String codeOf(int code) {
        return String.valueOf(code);
    }

    public static String messageOf(int code) {
        switch (code) {
            case 1:
                return "no render parameters, or the render failed";
            case 2:
                return "no context";
            case 3:
                return "no layout name";
            case 4:
                return "too few campaigns";
            case 6:
                return "no view inflated";
            default:
                return "unknown render error";
        }
    }

    public static void report(int code) {
        Log.e("ReportUtil", codeOf(code) + ": " + messageOf(code));
    }
}
