package com.fyber.inneractive.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.HashMap;
import java.util.Locale;

/** Checks and launches for click urls. */
public final class IntentUtils {
    private static final String CHROME = "com.android.chrome";

    public static boolean canResolve(Context context, Intent intent) {
        return context != null && !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean startIntent(Context context, Intent intent) {
        if (!canResolve(context, intent)) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean openInChrome(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(CHROME);
        return startIntent(context, intent);
    }

    /** A url the internal browser can't show: one that is not http or https. */
    public static boolean isInternalBrowserExcluded(String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        return scheme == null || !(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"));
    }

    /** A url whose scheme separator is itself url-encoded. */
    public static boolean isSpecialEncodedUrl(String url) {
        return url != null && url.toLowerCase(Locale.US).contains("%3a%2f%2f");
    }

    /** True for an https url. */
    public static boolean isSecureUrl(String url) {
        return url != null && url.toLowerCase(Locale.US).startsWith("https://");
    }

    /** The url's query parameters by name; a name given twice keeps its first value. */
    public static HashMap parseQuery(Uri uri) {
        HashMap params = new HashMap();
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
