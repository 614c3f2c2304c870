package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

/** Screen-size and URL helper: a(context, dp) is the length in pixels, rounded to the nearest; a(url, key, value) adds a query parameter. */
public class v0 {

    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The url with the parameter appended (encoded); the url as given when it or the key is empty. */
    public static String a(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        return Uri.parse(url).buildUpon().appendQueryParameter(key, value).build().toString();
    }
}
