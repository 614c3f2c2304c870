/*
 * Serves a template ad's WebView requests from local sources where it can, and records how the
 * page's resources were obtained. Every intercepted request, whichever overload WebView uses,
 * funnels into tryCeilingExit. That method tries, in order, the placeholder URLs, the cached
 * template page, the configured resource lists, image loading, and finally InterceptLoader. Result
 * types other than 5, which here can only come from InterceptLoader, are appended to
 * responseCodes, and getResourceType later summarises that list. Page start can inject the render
 * callback's script, and the resource, page-finish and request hooks also notify
 * CreativeInfoManager.
 */
package com.bytedance.sdk.openadsdk.core.webview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.SigL360;
import com.bytedance.sdk.component.adexpress.core.ActionCallback;
import com.bytedance.sdk.component.adexpress.template.resource.ResourceType;
import com.bytedance.sdk.component.adexpress.web.intercept.InterceptLoader;
import com.bytedance.sdk.component.adexpress.web.intercept.InterceptResult;
import com.bytedance.sdk.component.utils.CacheKeyUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.component.utils.WebViewUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.BridgeHost;
import com.bytedance.sdk.openadsdk.core.cache.ResourceCache;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdResource;
import com.bytedance.sdk.openadsdk.core.model.ResourceConfig;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.core.template.UrlUtils;
import com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder;
import com.bytedance.sdk.openadsdk.core.widget.web.AdWebViewClient;
import com.bytedance.sdk.openadsdk.image.ImageLoaderFacade;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.report.WebViewTracker;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;

public class TemplateWebViewClient extends AdWebViewClient {
    /**
     * Never null after construction, because the constructor calls getClientParams on it before
     * storing it; tryCeilingExit relies on this and dereferences it without a check.
     */
    private final AdModel adModel;
    /**
     * May be null, in which case onPageStarted skips script injection.
     */
    private ActionCallback renderCallback;
    /**
     * True only when the remote setting read in the constructor equals 1; a missing setting
     * defaults to 0, so injection stays off.
     */
    private boolean webResourceEnabled = false;
    /**
     * Result types other than 5 from intercepted requests, in arrival order. WebView calls
     * shouldInterceptRequest off the UI thread, so every access here synchronizes on the list
     * itself, and outside code touching this public list must do the same.
     */
    public ArrayList<Integer> responseCodes = new ArrayList<>();

    public TemplateWebViewClient(Context context, BridgeHost bridgeHost, AdModel adModel2, WebViewTracker webViewTracker, ActionCallback actionCallback) {
        super(context, bridgeHost, adModel2.getClientParams(), webViewTracker, false);
        this.adModel = adModel2;
        this.renderCallback = actionCallback;
        this.webResourceEnabled = SettingsHelper.getInt(SigL360.d(99307), 0) == 1;
    }

    @Override // android.webkit.WebViewClient
    public void onLoadResource(WebView webView, String str) {
        super.onLoadResource(webView, str);
        // CreativeInfoManager sees each resource URL after the inherited handling has run.
        CreativeInfoManager.onResourceLoaded(SigL360.d(583), webView, str);
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        Logger.d(SigL360.d(99311));
        SigL360.d(583);
        CreativeInfoManager.onWebViewPageFinished(SigL360.d(583), webView, str);
        // CreativeInfoManager is notified first, then the page-finish logic in
        // safedk_fn_onPageFinished_c9aba4649d14f230b18504679f46ef6d runs.
        safedk_fn_onPageFinished_c9aba4649d14f230b18504679f46ef6d(webView, str);
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        // Set before calling super so the value is already in place when the inherited handler
        // runs.
        this.mEnableZoom = false;
        super.onPageStarted(webView, str, bitmap);
        ActionCallback actionCallback = this.renderCallback;
        if (actionCallback != null) {
            // Injection needs both the callback's own switch and the remote setting; the script is
            // prefixed with a fixed string and run through WebViewUtils.loadJs.
            if (actionCallback.isInjectEnabled() && this.webResourceEnabled) {
                this.renderCallback.getInjectScript();
                WebViewUtils.loadJs(webView, new StringBuilder(SigL360.d(99312)).append(this.renderCallback.getInjectScript()).toString());
            }
        }
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        Logger.d(SigL360.d(99314));
        SigL360.d(583);
        // The request overload reuses the String overload through
        // safedk_fn_shouldInterceptRequest_7e395d204a947bb3d7c0c65d82f9e421, so a request passes
        // through both CreativeInfoManager hooks: first the String one, then this header-aware one
        // wrapping its result.
        return CreativeInfoManager.onWebViewResponseWithHeaders(SigL360.d(583), webView, webResourceRequest, safedk_fn_shouldInterceptRequest_7e395d204a947bb3d7c0c65d82f9e421(webView, webResourceRequest));
    }

    @Override // android.webkit.WebViewClient
    public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
        Logger.d(SigL360.d(99315));
        SigL360.d(583);
        // The local lookup result, possibly null, is handed to CreativeInfoManager, and what it
        // returns is the response WebView receives.
        return CreativeInfoManager.onWebViewResponse(SigL360.d(583), webView, str, safedk_fn_shouldInterceptRequest_aed2076615ead5d7b6360df8fda5ecd5(webView, str));
    }

    /**
     * Returns the first recorded code equal to 3, 2 or -1 in arrival order, so [1, 2, 3] yields 2.
     * If none match, the result is -1 when there is no main URL and 1 otherwise; for example, an
     * empty list with a template URL gives 1.
     */
    public int getResourceType() {
        synchronized (this.responseCodes) {
            Iterator<Integer> it = this.responseCodes.iterator();
            while (it.hasNext()) {
                Integer next = it.next();
                if (next.intValue() == 3 || next.intValue() == 2 || next.intValue() == -1) {
                    return next.intValue();
                }
            }
        }
        return TextUtils.isEmpty(getMainUrl()) ? -1 : 1;
    }

    // 1x1 PNG image
    private static final byte[] emptyPngBytes = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 1, 0, 0, 0, 1, 8, 6, 0, 0, 0, 31, 21, -60, -119, 0, 0, 0, 10, 73, 68, 65, 84, 120, -100, 99, 96, 96, 96, 96, 0, 0, 0, 3, 0, 1, -2, 60, -79, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

    /**
     * Returns null only for an empty URL; otherwise it returns a result whose response may still
     * be null. The first step that claims the URL ends the search even on a cache miss, so later
     * sources are not consulted. Every local path marks its result with type 5, which keeps it out
     * of responseCodes.
     */
    private InterceptResult tryCeilingExit(WebView webView, String str) {
        boolean z = false;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Two fixed placeholder URLs are answered with the app's placeholder drawable from
        // loadDefaultResource.
        if (str.equals(SigL360.d(88400)) || str.equals(AdJsonBuilder.PLACEHOLDER_URL)) {
            InterceptResult result = new InterceptResult();
            result.setType(5);
            result.setResponse(loadDefaultResource());
            return result;
        }
        AdModel.TemplateInfo templateInfo = this.adModel.getTemplateInfo();
        // The template page itself comes from ResourceCache. The hit or miss is reported either
        // way, and a miss still returns a result with no response.
        if (templateInfo != null && !TextUtils.isEmpty(str) && str.equals(templateInfo.getCacheUrl())) {
            InterceptResult result2 = new InterceptResult();
            result2.setType(5);
            WebResourceResponse cachedResponse = isSameAdUrl(str);
            result2.setResponse(cachedResponse);
            if (cachedResponse != null) {
                z = true;
            }
            ResourceCache.getInstance().reportHit(z);
            return result2;
        }
        ResourceType resourceType = ResourceType.fromUrl(str);
        // The three configured lists are tried only when caching is enabled for this ad: template
        // URLs for images, then the primary list, then the secondary list.
        if (TemplateCacheHelper.isCacheEnabled(this.adModel)) {
            InterceptResult loadFromTemplateList = loadFromTemplateList(str, resourceType);
            if (loadFromTemplateList != null) {
                return loadFromTemplateList;
            }
            InterceptResult loadFromPrimaryList = loadFromPrimaryList(str, resourceType);
            InterceptResult result3 = loadFromPrimaryList;
            if (loadFromPrimaryList != null) {
                Log.d(SigL360.d(99308), SigL360.d(99310) + str);
                return result3;
            }
            InterceptResult loadFromSecondaryList = loadFromSecondaryList(str, resourceType);
            InterceptResult result4 = loadFromSecondaryList;
            if (loadFromSecondaryList != null) {
                return result4;
            }
        }
        AdResource adResource = null;
        // Non-image URLs are matched against the ad's resource list. Both sides have the same
        // leading prefix rewritten before comparing, so two URLs that differ only in that prefix
        // count as equal.
        if (resourceType != ResourceType.IMAGE) {
            Iterator<AdResource> it = this.adModel.getResources().iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AdResource next = it.next();
                if (!TextUtils.isEmpty(next.getUrl()) && !TextUtils.isEmpty(str)) {
                    String resourceUrl = next.getUrl();
                    if (resourceUrl.startsWith(SigL360.d(157))) {
                        resourceUrl = resourceUrl.replaceFirst(SigL360.d(157), SigL360.d(4476));
                    }
                    String requestUrl = str;
                    if (str.startsWith(SigL360.d(157))) {
                        requestUrl = str.replaceFirst(SigL360.d(157), SigL360.d(4476));
                    }
                    if (requestUrl.equals(resourceUrl)) {
                        adResource = next;
                        break;
                    }
                }
            }
        }
        // Every image and every matched resource is loaded through the image loader, keyed by the
        // value AdJsonBuilder maps the URL to.
        if (resourceType == ResourceType.IMAGE || adResource != null) {
            InterceptResult result5 = new InterceptResult();
            result5.setType(5);
            result5.setResponse(resolvePendingAd(str, AdJsonBuilder.getValueByKey(this.adModel, str)));
            return result5;
        }
        // Anything else goes to InterceptLoader with the page's main URL, and its result type is
        // what gets recorded.
        return InterceptLoader.load(str, resourceType, "", getMainUrl());
    }

    /**
     * Prefers the template URL. An ad with only a resource config gets a fixed URL, and an ad with
     * neither gets null, which getResourceType reads as -1.
     */
    private String getMainUrl() {
        if (this.adModel != null) {
            if (this.adModel.getTemplateInfo() != null) {
                return this.adModel.getTemplateInfo().getTemplateUrl();
            }
            if (this.adModel.getResourceConfig() != null) {
                return SigL360.d(8775);
            }
            return null;
        }
        return null;
    }

    /**
     * Matches only image requests whose URL equals a template-list entry joined to the template
     * base URL; non-image matches fall through to the primary list. The cache key is derived from
     * the request URL itself.
     */
    private InterceptResult loadFromTemplateList(String str, ResourceType resourceType) {
        ResourceConfig resourceConfig = this.adModel.getResourceConfig();
        if (resourceConfig == null) {
            return null;
        }
        ResourceConfig.ResourceLists resourceLists = resourceConfig.getResourceLists();
        if (resourceLists == null) {
            return null;
        }
        JSONArray templateUrls = resourceLists.getTemplateUrls();
        if (templateUrls != null && templateUrls.length() > 0) {
            for (int i = 0; i < templateUrls.length(); i++) {
                if (TextUtils.equals(UrlUtils.joinUrl(templateUrls.optString(i), SettingsManager.getInstance().getTemplateBaseUrl()), str) && resourceType == ResourceType.IMAGE) {
                    InterceptResult result = new InterceptResult();
                    result.setType(5);
                    result.setResponse(resolvePendingAd(str, CacheKeyUtils.fromUrl(str)));
                    return result;
                }
            }
        }
        return null;
    }

    /**
     * A missing config, missing lists, a missing array or an empty array yields null, so
     * tryCeilingExit moves on to the secondary list.
     */
    private InterceptResult loadFromPrimaryList(String str, ResourceType resourceType) {
        ResourceConfig.ResourceLists resourceLists;
        JSONArray primaryUrls;
        ResourceConfig resourceConfig = this.adModel.getResourceConfig();
        if (resourceConfig == null || (resourceLists = resourceConfig.getResourceLists()) == null || (primaryUrls = resourceLists.getPrimaryUrls()) == null || primaryUrls.length() <= 0) {
            return null;
        }
        return loadFromArray(primaryUrls, str, resourceType);
    }

    /**
     * Works like the primary lookup and is the last configured source before the ad's resource
     * list.
     */
    private InterceptResult loadFromSecondaryList(String str, ResourceType resourceType) {
        ResourceConfig.ResourceLists resourceLists;
        JSONArray secondaryUrls;
        ResourceConfig resourceConfig = this.adModel.getResourceConfig();
        if (resourceConfig == null || (resourceLists = resourceConfig.getResourceLists()) == null || (secondaryUrls = resourceLists.getSecondaryUrls()) == null || secondaryUrls.length() <= 0) {
            return null;
        }
        return loadFromArray(secondaryUrls, str, resourceType);
    }

    /**
     * Compares each entry, joined with the template base URL, to the request. The first match
     * returns a type-5 result whose response comes from TemplateCacheHelper, or null on a miss.
     * optString turns a non-string entry into its text form.
     */
    private InterceptResult loadFromArray(JSONArray jSONArray, String str, ResourceType resourceType) {
        if (jSONArray == null || jSONArray.length() <= 0) {
            return null;
        }
        for (int i = 0; i < jSONArray.length(); i++) {
            if (TextUtils.equals(UrlUtils.joinUrl(jSONArray.optString(i), SettingsManager.getInstance().getTemplateBaseUrl()), str)) {
                InterceptResult result = new InterceptResult();
                result.setType(5);
                result.setResponse(loadFromCache(str, resourceType));
                return result;
            }
        }
        return null;
    }

    /**
     * Wraps the ResourceCache stream for the template page with a fixed MIME type and encoding; an
     * empty URL or a cache miss gives null.
     */
    private WebResourceResponse isSameAdUrl(String str) {
        InputStream stream;
        if (TextUtils.isEmpty(str) || (stream = ResourceCache.getInstance().getStream(str)) == null) {
            return null;
        }
        WebResourceResponse webResourceResponse2 = new WebResourceResponse(SigL360.d(24065), SigL360.d(251), stream);
        applyCorsHeaders(webResourceResponse2);
        return webResourceResponse2;
    }

    /**
     * The MIME type follows the resource type inferred from the URL, so a script or style entry is
     * served with its own type.
     */
    private WebResourceResponse loadFromCache(String str, ResourceType resourceType) {
        InputStream stream;
        if (TextUtils.isEmpty(str) || (stream = TemplateCacheHelper.getStream(str)) == null) {
            return null;
        }
        WebResourceResponse webResourceResponse2 = new WebResourceResponse(resourceType.getMimeType(), SigL360.d(251), stream);
        applyCorsHeaders(webResourceResponse2);
        return webResourceResponse2;
    }

    /**
     * Always labels the response as an image, whatever the URL. Any failure in the image loader is
     * logged and yields null, so the request falls back to the inherited handler.
     */
    private WebResourceResponse resolvePendingAd(String url, String cacheKey) {
        WebResourceResponse webResourceResponse = null;
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            InputStream openStream = ImageLoaderFacade.openStream(url, cacheKey);
            InputStream inputStream = openStream;
            if (openStream != null) {
                WebResourceResponse webResourceResponse2 = new WebResourceResponse(ResourceType.IMAGE.getMimeType(), SigL360.d(2976), inputStream);
                applyCorsHeaders(webResourceResponse2);
                webResourceResponse = webResourceResponse2;
            }
        } catch (Throwable th) {
            LogUtils2.error(SigL360.d(99308), SigL360.d(99309), th);
        }
        return webResourceResponse;
    }

    /**
     * A resource id of 0 means no placeholder is configured, and the method returns null. A
     * missing resource is logged and also gives null.
     */
    private WebResourceResponse loadDefaultResource() {
        int resId = AdConfigManager.getInstance().getPlaceholderResId();
        if (resId == 0) {
            return null;
        }
        Resources resources = AppContext.getContext().getResources();
        InputStream inputStream = null;
        if (resources != null) {
            try {
                TypedValue typedValue = new TypedValue();
                resources.getValueForDensity(resId, 0, typedValue, true);
                // The file name, resolved for density 0 with references followed, decides the
                // source: a name ending in the fixed suffix is answered with the embedded bytes,
                // and anything else is opened as a raw resource.
                if (typedValue.string == null || !typedValue.string.toString().endsWith(SigL360.d(27450))) {
                    inputStream = resources.openRawResource(resId);
                } else {
                    inputStream = new ByteArrayInputStream(emptyPngBytes);
                }
            } catch (Resources.NotFoundException e) {
                LogUtils2.warn(SigL360.d(99308), e.toString());
            }
        }
        if (inputStream != null) {
            return new WebResourceResponse(ResourceType.IMAGE.getMimeType(), SigL360.d(251), inputStream);
        }
        return null;
    }

    /**
     * Only script and style URLs are reported, and both go to the same reportTiming call. The last
     * argument receives 1 when a local response was produced and 2 otherwise, not a time span.
     */
    private void reportLoadTime(long start, long end, String url, int duration) {
        if (this.mWebCallback != null && this.mWebCallback.getCallback() != null) {
            ResourceType resourceType = ResourceType.fromUrl(url);
            if (resourceType == ResourceType.SCRIPT) {
                this.mWebCallback.getCallback().reportTiming(url, start, end, duration);
            } else if (resourceType == ResourceType.STYLE) {
                this.mWebCallback.getCallback().reportTiming(url, start, end, duration);
            }
        }
    }

    /**
     * Replaces the response's headers with a single fixed name/value pair. A null response is
     * ignored, which lets callers pass cache misses straight through.
     */
    private void applyCorsHeaders(WebResourceResponse webResourceResponse) {
        if (webResourceResponse == null) {
            return;
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(SigL360.d(24318), SigL360.d(465));
        webResourceResponse.setResponseHeaders(hashMap);
    }

    /**
     * Times the local lookup, reports it, records result types other than 5, and returns the local
     * response if there is one. A null result, a null response or any thrown error falls back to
     * the inherited handler, so failures never block the request.
     */
    public WebResourceResponse safedk_fn_shouldInterceptRequest_aed2076615ead5d7b6360df8fda5ecd5(WebView webView, String str) {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            InterceptResult result = tryCeilingExit(webView, str);
            long currentTimeMillis2 = System.currentTimeMillis();
            int i;
            // 1 marks a local response and 2 a miss; for example, a matched list entry absent from
            // the cache reports 2.
            if (result == null || result.getResponse() == null) {
                i = 2;
            } else {
                i = 1;
            }
            reportLoadTime(currentTimeMillis, currentTimeMillis2, str, i);
            if (result != null && result.getType() != 5) {
                result.getType();
                synchronized (this.responseCodes) {
                    this.responseCodes.add(Integer.valueOf(result.getType()));
                }
            }
            if (result != null && result.getResponse() != null) {
                return result.getResponse();
            }
        } catch (Throwable th) {
            LogUtils2.error(SigL360.d(99308), SigL360.d(99313), th);
        }
        return super.shouldInterceptRequest(webView, str);
    }

    public WebResourceResponse safedk_fn_shouldInterceptRequest_7e395d204a947bb3d7c0c65d82f9e421(WebView webView, WebResourceRequest webResourceRequest) {
        try {
            // Hands the request's URL to this class's String overload, so both request paths share
            // one lookup; any error falls back to the inherited request-based handler.
            return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
        } catch (Throwable th) {
            LogUtils2.error(SigL360.d(99308), SigL360.d(73025), th);
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }
    }

    public void safedk_fn_onPageFinished_c9aba4649d14f230b18504679f46ef6d(WebView webView, String str) {
        // mEnabled is cleared before the inherited page-finish handler runs.
        this.mEnabled = false;
        super.onPageFinished(webView, str);
    }
}
