package com.bytedance.sdk.component.adexpress.web.intercept;

import android.webkit.WebResourceResponse;

import com.bytedance.sdk.component.adexpress.template.resource.ResourceType;
import com.bytedance.sdk.openadsdk.precache.WebResourceCache;

/**
 * A template page's other requests: served from the landing resource cache when it holds them (type 1), else left to
 * the page (type 2); a page with no main address answers -1 (TemplateWebViewClient.getResourceType reads the codes).
 */
public class InterceptLoader {

    public static InterceptResult load(String url, ResourceType type, String cacheKey, String mainUrl) {
        InterceptResult result = new InterceptResult();
        if (mainUrl == null || mainUrl.isEmpty()) {
            result.setType(-1);
            return result;
        }
        WebResourceResponse response = WebResourceCache.getInstance().interceptRequest(url);
        result.setType(response == null ? 2 : 1);
        result.setResponse(response);
        return result;
    }
}
