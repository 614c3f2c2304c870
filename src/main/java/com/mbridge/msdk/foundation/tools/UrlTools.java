package com.mbridge.msdk.foundation.tools;

import android.net.Uri;

/** Url facts. */
public class UrlTools {
    /** How many query parameters the url has (0 when it has none or does not parse). */
    public static int queryCount(String url) {
        try {
            return Uri.parse(url).getQueryParameterNames().size();
        } catch (Exception e) {
            return 0;
        }
    }
}
