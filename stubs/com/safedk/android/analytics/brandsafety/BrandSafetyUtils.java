// Stand-in for SafeDK's brand-safety monitor (not served): it records nothing.
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void onShouldOverrideUrlLoadingWithHeaders(String sdk, WebView view, WebResourceRequest request, boolean result) {
    }

    public static void onShouldOverrideUrlLoading(String sdk, WebView view, String url, boolean result) {
    }

    public static void detectAdClick(Intent intent, String sdk) {
    }

    public static void detectAdClick(Uri uri, String sdk) {
    }
}
