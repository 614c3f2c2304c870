package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.deeplink.core.helper.DeepLinkHelper;
import com.bytedance.sdk.openadsdk.utils.LandingPageUtils;

import java.util.Map;

/**
 * Where a link that an ad's page opens goes (core.webview.AdWebView): the ad's app by its deep link (the model's
 * landing info), else the landing page.
 */
public class AdClickHandler {

    public static boolean tryOpenDeepLink(Context context, AdModel ad, int adType, String tag, boolean newTask,
                                          Map<String, Object> extraParams) {
        if (ad == null || ad.getLandingInfo() == null) {
            return false;
        }
        return DeepLinkHelper.openByDeepLink(ad, ad.getLandingInfo().getUrl(), context, tag, extraParams);
    }

    /** The two values that every call passes as null have no trace of their type in the tree. */
    public static void openLandingUrl(Context context, AdModel ad, int adType, Object unused1, Object unused2,
                                      String tag, boolean newTask, String url) {
        LandingPageUtils.openLandingPage(context, url, ad, tag, newTask);
    }
}
