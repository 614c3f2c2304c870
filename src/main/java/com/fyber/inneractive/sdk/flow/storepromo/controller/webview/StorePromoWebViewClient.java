/*
 * Watches the promo web view. Load errors and render process crashes become listener.onError
 * calls, unless the failing URL matches a blocked pattern. Each navigation is parsed, and one
 * whose scheme passes a fixed check goes to handler.handleJsCall, with the host as the call name
 * and the query as the parameters. Every navigation is overridden, so the web view never loads one
 * itself. Resource loads, finished pages, intercepted requests and overrides are also reported to
 * CreativeInfoManager or BrandSafetyUtils. The web view's destroy can set handler and listener to
 * null, so each use checks for null first.
 */
package com.fyber.inneractive.sdk.flow.storepromo.controller.webview;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.SigL360;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.ConfigValues;
import com.fyber.inneractive.sdk.flow.storepromo.controller.listener.PromoListener;
import com.fyber.inneractive.sdk.flow.storepromo.controller.webview.handler.PromoWebViewHandler;
import com.fyber.inneractive.sdk.network.events.AdErrorType;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IntentUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

import evbelor.vfito.LogFormatter;
import evbelor.vfito.StringConcatenator;

public final class StorePromoWebViewClient extends WebViewClient {
    /**
     * The default patterns, used when the config has no usable override.
     */
    public static final String[] blockedUrlPatterns;
    public PromoWebViewHandler handler;
    public PromoListener listener;

    static {
        blockedUrlPatterns = new String[] { SigL360.d(99873), SigL360.d(99873) };
    }

    public StorePromoWebViewClient(final PromoWebViewHandler handler, final PromoListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    // load errors of URLs matching one of these patterns are not reported
    public static boolean isBlockedUrl(final String s) {
        // A null URL, or a config not yet present, counts as not blocked, so the error is still
        // reported.
        if (s == null) {
            return false;
        }
        final IAConfigManager.Config config = IAConfigManager.instance.config;
        if (config == null) {
            return false;
        }
        final ConfigValues values = config.values;
        String[] patterns = StorePromoWebViewClient.blockedUrlPatterns;
        // If this config value is present, it must be a JSON array of strings and it replaces the
        // defaults completely.
        final String json = values.getString(SigL360.d(99874), null);
        if (json != null) {
            try {
                final JSONArray array = new JSONArray(json);
                final String[] parsed = new String[array.length()];
                for (int i = 0; i < array.length(); ++i) {
                    parsed[i] = array.getString(i);
                }
                patterns = parsed;
            } catch (JSONException e) {
                // keep the default patterns
            }
        }
        for (int i = 0; i < patterns.length; ++i) {
            if (s.contains(patterns[i].trim())) {
                return true;
            }
        }
        return false;
    }

    public final void onRenderCrash(final String s, final RenderProcessGoneDetail renderProcessGoneDetail) {
        final String tag = SigL360.d(99875);
        // Starts as a fixed placeholder, which stays when the device is below O or the detail is
        // null.
        String didCrash = SigL360.d(1094);
        // RenderProcessGoneDetail.didCrash exists only from API 26 (O), so older devices log
        // without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (renderProcessGoneDetail != null) {
                didCrash = String.valueOf(renderProcessGoneDetail.didCrash());
            }
            IAlog.debug(SigL360.d(9802), new Object[] { tag, didCrash, s });
        }
        else {
            IAlog.debug(SigL360.d(9803), new Object[] { tag, s });
        }
        // The message joins fixed text, the crash flag and the view description; it is sent as
        // WEB_VIEW_CRASH_ERROR with no URL.
        final String message = LogFormatter.concat(SigL360.d(9804), didCrash, SigL360.d(9805), s);
        final AdErrorType errorType = AdErrorType.WEB_VIEW_CRASH_ERROR;
        final PromoListener listener = this.listener;
        if (listener != null) {
            listener.onError(errorType, message, null);
        }
    }

    @Override
    public void onLoadResource(final WebView webView, final String url) {
        super.onLoadResource(webView, url);
        CreativeInfoManager.onResourceLoaded(SigL360.d(1694), webView, url);
    }

    @Override
    public void onPageFinished(final WebView webView, final String url) {
        super.onPageFinished(webView, url);
        CreativeInfoManager.onWebViewPageFinished(SigL360.d(1694), webView, url);
    }

    @Override
    public final void onReceivedError(final WebView webView, final int n, final String s, final String s2) {
        // In this older overload, n is the error code, s the description and s2 the failing URL.
        super.onReceivedError(webView, n, s, s2);
        IAlog.debug(SigL360.d(9806), new Object[] { SigL360.d(99875), s, n, s2 });
        if (isBlockedUrl(s2)) {
            return;
        }
        // The message is the description, a separator and the code, for example description
        // "timeout" with code -8 gives "timeout", then the separator, then "-8". It is sent as
        // TEMPLATE_CONTENT_ERROR with the URL as the third argument.
        final String concatenate = StringConcatenator.concat(s, SigL360.d(9807), n);
        final AdErrorType errorType = AdErrorType.TEMPLATE_CONTENT_ERROR;
        final PromoListener listener = this.listener;
        if (listener != null) {
            listener.onError(errorType, concatenate, s2);
        }
    }

    @Override
    public final void onReceivedError(final WebView webView, final WebResourceRequest webResourceRequest, final WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // A missing error gives an empty description and code -999. A missing URL gives a fixed
        // placeholder, which is then checked against the blocked patterns like any URL.
        String description = "";
        int errorCode;
        if (webResourceError != null) {
            if (webResourceError.getDescription() != null) {
                description = webResourceError.getDescription().toString();
            }
            errorCode = webResourceError.getErrorCode();
        }
        else {
            errorCode = -999;
        }
        String url;
        if (webResourceRequest != null && webResourceRequest.getUrl() != null) {
            url = webResourceRequest.getUrl().toString();
        }
        else {
            url = SigL360.d(1094);
        }
        IAlog.debug(SigL360.d(9806), new Object[] { SigL360.d(99875), description, errorCode, url });
        if (isBlockedUrl(url)) {
            return;
        }
        final String concatenate2 = StringConcatenator.concat(description, SigL360.d(9807), errorCode);
        final AdErrorType errorType = AdErrorType.TEMPLATE_CONTENT_ERROR;
        final PromoListener listener = this.listener;
        if (listener != null) {
            listener.onError(errorType, concatenate2, url);
        }
    }

    @Override
    public final boolean onRenderProcessGone(final WebView webView, final RenderProcessGoneDetail renderProcessGoneDetail) {
        // Returning true tells the WebView that the app dealt with the lost renderer, so the app
        // process is not killed. The view is destroyed after the crash is reported.
        if (webView != null) {
            this.onRenderCrash(webView.toString(), renderProcessGoneDetail);
            webView.destroy();
        }
        else {
            this.onRenderCrash(SigL360.d(1094), renderProcessGoneDetail);
        }
        return true;
    }

    public boolean handleUrlOverride(final WebView webView, final String s) {
        IAlog.debug(SigL360.d(9811), new Object[] { SigL360.d(99875), s });
        final Uri parse = Uri.parse(s);
        // The URL must have a non-empty scheme, authority and host, and the scheme must be found
        // as a substring of a fixed lowercased string, so a shorter scheme inside that string also
        // passes.
        if (parse != null && !TextUtils.isEmpty(parse.getScheme()) && !TextUtils.isEmpty(parse.getAuthority()) && !TextUtils.isEmpty(parse.getHost()) && SigL360.d(9810).toLowerCase().contains(parse.getScheme())) {
            // The query parameters become the call's parameter map and the host is its name.
            final HashMap params = IntentUtils.parseQuery(parse);
            final String host = parse.getHost();
            if (this.handler != null) {
                this.handler.handleJsCall(host, params);
            }
        }
        // Returns true for every URL, whether or not it matched, so the web view never follows a
        // link itself.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final WebResourceRequest webResourceRequest) {
        // The default response passes through CreativeInfoManager, and its return value is what
        // the view receives.
        return CreativeInfoManager.onWebViewResponseWithHeaders(SigL360.d(1694), webView, webResourceRequest, super.shouldInterceptRequest(webView, webResourceRequest));
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, final String s) {
        return CreativeInfoManager.onWebViewResponse(SigL360.d(1694), webView, s, super.shouldInterceptRequest(webView, s));
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
        Logger.d(SigL360.d(99876));
        SigL360.d(1694);
        final boolean handleUrlOverride = this.handleUrlOverride(webView, s);
        // The override result is reported to BrandSafetyUtils before it is returned to the
        // WebView.
        BrandSafetyUtils.onShouldOverrideUrlLoading(SigL360.d(1694), webView, s, handleUrlOverride);
        return handleUrlOverride;
    }
}
