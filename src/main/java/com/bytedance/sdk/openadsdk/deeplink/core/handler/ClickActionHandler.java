package com.bytedance.sdk.openadsdk.deeplink.core.handler;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.deeplink.core.helper.DeepLinkHelper;
import com.bytedance.sdk.openadsdk.utils.LandingPageUtils;

/**
 * The click of an app ad (core/ekn nativeview TouchClickHandler, interaction type 4): the ad's app starts when it is
 * installed, else its download address (the ad's target address) opens.
 */
public class ClickActionHandler {
    private final Context context;
    private final String tag;

    private ClickActionHandler(Context context, String tag) {
        this.context = context;
        this.tag = tag;
    }

    public static ClickActionHandler create(Context context, String tag) {
        return new ClickActionHandler(context, tag);
    }

    public void handle(AdModel ad) {
        boolean newTask = !(context instanceof Activity);
        if (ad == null || DeepLinkHelper.tryOpenApp(ad, context, newTask)) {
            return;
        }
        LandingPageUtils.openLandingPage(context, ad.getTargetUrl(), ad, tag, newTask);
    }
}
