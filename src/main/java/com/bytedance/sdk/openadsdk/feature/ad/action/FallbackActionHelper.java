package com.bytedance.sdk.openadsdk.feature.ad.action;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.DeepLinkFallback;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

/**
 * What a native ad's click falls back to when it could not be carried out and the ad has no click address
 * (core.render.NativeAdRender): the fallback address of the ad's deep link, opened as DeepLinkFallback opens it.
 */
public class FallbackActionHelper {
    private final Context context;
    private final String codeId;

    private FallbackActionHelper(Context context, String codeId) {
        this.context = context;
        this.codeId = codeId;
    }

    public static FallbackActionHelper obtain(Context context, String codeId) {
        return new FallbackActionHelper(context, codeId);
    }

    public void handle(AdModel adModel) {
        String url = adModel.getDeepLink().getFallbackUrl();
        if (!TextUtils.isEmpty(url)) {
            DeepLinkFallback.open(context, url, adModel, 0, codeId, false);
        }
    }
}
