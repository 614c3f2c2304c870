package com.bytedance.sdk.openadsdk.activity.single;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.utils.LandingPageUtils;

/**
 * The SDK's website page (a template's website action: core.template.config.TouchTrackingView, core/ekn nativeview
 * TouchClickHandler): the website the settings name, opened as the ad's landing page under its event tag; nothing
 * opens without one.
 */
public class TTWebsiteActivity {

    public static void open(Context context, AdModel ad, String tag) {
        String url = AppContext.getSettings().getWebsiteUrl();
        if (!TextUtils.isEmpty(url)) {
            LandingPageUtils.openLandingPage(context, url, ad, tag, false);
        }
    }
}
