package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.deeplink.core.handler.ClickActionHandler;

/**
 * Opens an ad's landing page (core/ekn nativeview TouchClickHandler, interaction types 2 and 3) through
 * AdClickHandler. The page opens in the browser (the SDK's landing screen is not in the tree), so the app's download
 * handler and the page's top offset have nothing to go to there.
 */
public class LandingPageHelper {

    public static void open(Context context, AdModel ad, int sourceType, Object unused1, Object unused2, String tag,
                            ClickActionHandler downloadHandler, boolean newTask, int realTopY) {
        if (ad != null) {
            AdClickHandler.openLandingUrl(context, ad, sourceType, null, null, tag, newTask, ad.getLandingUrl());
        }
    }
}
