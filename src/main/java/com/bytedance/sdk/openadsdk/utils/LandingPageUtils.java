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

    /**
     * The SDK's version added to a page's address as a query value (component.reward.countdown.RewardWebController
     * rewrites its end card page's address so; the tree names no key: "sdk_version" is our own). An empty address
     * stays empty.
     */
    public static String appendSdkVersion(String url) {
        if (android.text.TextUtils.isEmpty(url)) {
            return url;
        }
        return android.net.Uri.parse(url).buildUpon()
                .appendQueryParameter("sdk_version", com.bytedance.sdk.openadsdk.common.SdkInfo.getSdkVersion())
                .build().toString();
    }
}
