package com.bytedance.sdk.openadsdk.deeplink.core.handler;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.deeplink.DeepLinkLauncher;

/**
 * Opens the app that an ad's link names (core/ekn nativeview TouchClickHandler, interaction type 3): the app of the
 * given package when it is installed, else the link itself as a deep link. False when neither started.
 */
public class DeepLinkOpener {

    public static boolean tryOpen(Context context, String url, String packageName, String tag, AdModel ad) {
        if (context == null) {
            return false;
        }
        Intent launch = TextUtils.isEmpty(packageName) ? null
                : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch == null) {
            return DeepLinkLauncher.openDeepLink(context, url, ad, 0, null, false);
        }
        try {
            DeepLinkLauncher.startActivityWithBrandSafety(context, launch);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
