package com.bytedance.sdk.component.utils;

import android.net.Uri;

/** What kind of address a page navigates to (AdWebViewClient keeps web addresses in the page and hands others on). */
public class UrlUtils {

    public static boolean isWebUrl(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /** An address that names its scheme (express.video AdClickHandler checks an action's addresses with it). */
    public static boolean isValidUrl(String url) {
        return url != null && !url.trim().isEmpty() && Uri.parse(url.trim()).getScheme() != null;
    }
}
