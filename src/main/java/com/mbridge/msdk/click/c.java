package com.mbridge.msdk.click;

import android.net.Uri;
import android.text.TextUtils;

/** Url helpers of the click path. */
public class c {
    /**
     * The url with its query parameter name set to value (replaced when the url has it, else appended); the url as it
     * stands when it or the name is empty or the url does not parse.
     */
    public static String a(String url, String name, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }
        try {
            Uri uri = Uri.parse(url);
            Uri.Builder builder = uri.buildUpon().clearQuery();
            for (String key : uri.getQueryParameterNames()) {
                if (!key.equals(name)) {
                    for (String v : uri.getQueryParameters(key)) {
                        builder.appendQueryParameter(key, v);
                    }
                }
            }
            return builder.appendQueryParameter(name, value == null ? "" : value).build().toString();
        } catch (Exception e) {
            return url;
        }
    }
}
