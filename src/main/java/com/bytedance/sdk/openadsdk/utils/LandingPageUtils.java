package com.bytedance.sdk.openadsdk.utils;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.DeepLinkFallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * Opens a landing page on its own (AdWebViewClient, when a page reaches the ceiling ad's maximum depth). The SDK's
 * landing screen is not in the tree, so the page opens in the browser, as DeepLinkFallback opens it.
 */
public class LandingPageUtils {

    public static void openLandingPage(Context context, String url, AdModel ad, String scene, boolean newTask) {
        DeepLinkFallback.open(context, url, ad, 0, scene, false);
    }
}
