package com.bytedance.sdk.openadsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.deeplink.DeepLinkLauncher;
import com.bytedance.sdk.openadsdk.report.EventReporter;

/**
 * Where a deep link that failed to start falls back to: the ad's landing page, opened in the browser. The SDK's own
 * landing activity is not in the tree, so the top offset and the video flag only go with the report.
 */
public final class DeepLinkFallback {

    public static void open(Context context, String landingUrl, AdModel ad, int realTopY, String tag, boolean isVideoAd) {
        if (context == null || TextUtils.isEmpty(landingUrl)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(landingUrl));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            DeepLinkLauncher.startActivityWithBrandSafety(context, intent);
            EventReporter.reportStringJson(ad, tag, "open_landing_page", null);
        } catch (Throwable ignored) {
            // no browser: nothing more to open
        }
    }
}
