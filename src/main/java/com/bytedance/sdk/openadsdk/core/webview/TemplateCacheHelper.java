package com.bytedance.sdk.openadsdk.core.webview;

import com.bytedance.sdk.openadsdk.core.cache.ResourceCache;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import java.io.InputStream;

/** The cached resources of an ad's template (TemplateWebViewClient): on for an ad that names a template config. */
public class TemplateCacheHelper {

    public static boolean isCacheEnabled(AdModel ad) {
        return ad != null && ad.getResourceConfig() != null;
    }

    public static InputStream getStream(String url) {
        return ResourceCache.getInstance().getStream(url);
    }
}
