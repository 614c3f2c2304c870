// Stand-in for SafeDK's brand-safety monitor (not served): it records nothing.
package com.safedk.android.analytics.brandsafety;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public final class BrandSafetyUtils {
    private BrandSafetyUtils() {
    }

    public static void onShouldOverrideUrlLoadingWithHeaders(String sdk, WebView view, WebResourceRequest request, boolean result) {
    }

    public static void onShouldOverrideUrlLoading(String sdk, WebView view, String url, boolean result) {
    }
}
