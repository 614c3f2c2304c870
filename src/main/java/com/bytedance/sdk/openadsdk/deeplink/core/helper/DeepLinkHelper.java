package com.bytedance.sdk.openadsdk.deeplink.core.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.DeepLinkFallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.deeplink.DeepLinkLauncher;

import java.util.Map;

/**
 * The landing page's ways to leave for the ad's app (AdWebViewClient): the ad's deep link, its fallback page, or the
 * installed app itself when the page goes to the ad's own landing or target address.
 */
public class DeepLinkHelper {

    public static boolean openByDeepLink(AdModel ad, String deepLink, Context context, String tag, Map<String, Object> extra) {
        return context != null && !TextUtils.isEmpty(deepLink)
                && DeepLinkLauncher.openDeepLink(context, deepLink, ad, 0, extra, false);
    }

    public static boolean openByFallbackUrl(Context context, String fallbackUrl, String deepLink, String tag, AdModel ad) {
        if (context == null || TextUtils.isEmpty(fallbackUrl)) {
            return false;
        }
        DeepLinkFallback.open(context, fallbackUrl, ad, 0, tag, false);
        return true;
    }

    public static boolean matchesLandingUrl(String url, AdModel ad) {
        return ad != null && !TextUtils.isEmpty(url) && url.equals(ad.getLandingUrl());
    }

    public static boolean matchesDownloadUrl(AdModel ad, String url) {
        return ad != null && !TextUtils.isEmpty(url) && url.equals(ad.getTargetUrl());
    }

    /** Starts the ad's app when it is installed; false when the ad names none or it is not there. */
    public static boolean tryOpenApp(AdModel ad, Context context, boolean newTask) {
        if (ad == null || context == null || ad.getAppInfo() == null || TextUtils.isEmpty(ad.getAppInfo().getPackageName())) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(ad.getAppInfo().getPackageName());
        if (intent == null) {
            return false;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            DeepLinkLauncher.startActivityWithBrandSafety(context, intent);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
