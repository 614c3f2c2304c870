package com.mbridge.msdk.click;

import android.net.Uri;
import android.text.TextUtils;

import com.mbridge.msdk.foundation.same.SameConstants;

/** Builds a campaign's click url (written from VideoSignal, its caller): fillSize sets the shown size's width and height parameters. */
public class ClickUrlBuilder {
    public static String fillSize(String url, String width, String height) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (!SameConstants.KEY_WIDTH.equals(name) && !SameConstants.KEY_HEIGHT.equals(name)) {
                for (String value : uri.getQueryParameters(name)) {
                    builder.appendQueryParameter(name, value);
                }
            }
        }
        return builder.appendQueryParameter(SameConstants.KEY_WIDTH, width)
                .appendQueryParameter(SameConstants.KEY_HEIGHT, height).build().toString();
    }
}
