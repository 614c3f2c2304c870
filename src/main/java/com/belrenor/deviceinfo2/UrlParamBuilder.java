package com.belrenor.deviceinfo2;

import android.net.Uri;

import java.util.Map;

// Adds query parameters to a url.
public final class UrlParamBuilder {
    public static String appendParams(String url, Map<String, Object> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            builder.appendQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        return builder.build().toString();
    }
}
