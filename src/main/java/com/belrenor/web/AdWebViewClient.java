package com.belrenor.web;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.app.AccountManager;
import com.belrenor.advanced.AdEventListener;
import com.belrenor.advanced.NativeAdvancedController;
import com.belrenor.cache6.FileCache;
import com.belrenor.cache7.CacheManager;
import com.belrenor.constants.Base64Encoder;
import com.belrenor.device2.ResourceChecker;
import com.belrenor.expressad.advanced.js.NativeAdvancedJSBridgeImpl;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.model2.Campaign3;
import com.belrenor.nativeadvanced.AdClickHandler;
import com.belrenor.common.StoragePaths;
import com.belrenor.urlscheme.BaseWebViewClient;

import java.io.FileInputStream;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * WebViewClient for native ad HTML creatives.
 *
 * <p>Serves requested resources from local files when they resolve to the
 * cache directory, and forwards link activations to the
 * {@link AdEventListener}.</p>
 */
public final class AdWebViewClient extends BaseWebViewClient {

    public final String customScheme;

    /** Listener notified when the user follows an ad link. */
    public final AdEventListener listener;

    /** Resolves cached file paths for intercepted requests. */
    public NativeAdvancedController campaign;

    public AdWebViewClient(AdEventListener adEventListener, NativeAdvancedController campaignEx) {

        Base64Encoder.encode(StringDecoder.decode(24315));
        // Request schemes are compared against this encoded value in interceptResource.
        this.customScheme = Base64Encoder.encode(StringDecoder.decode(24316));
        this.listener = adEventListener;
        this.campaign = campaignEx;
    }

    /**
     * Single interception path shared by both
     * {@link #shouldInterceptRequest(WebView, String)} overloads.
     *
     * <p>When the request resolves to a file inside the cache directory, the
     * file is supplied from disk as a {@link WebResourceResponse}.</p>
     *
     * @return The substitute response, or <code>null</code> to let the request
     *         proceed normally.
     */
    public final WebResourceResponse interceptResource(WebView view, String url) {
        // Without a URL or a controller to resolve paths, the webview loads the request itself.
        if (TextUtils.isEmpty(url) || campaign == null) {
            return null;
        }
        try {
            String cachePath = "";
            // For URLs with this prefix, the candidate path is the URL with every occurrence of a
            // second string removed.
            if (url.startsWith(StringDecoder.decode(8056))) {
                cachePath = url.replace(StringDecoder.decode(89), "");
            }

            if (!TextUtils.isEmpty(url)) {
                Uri parse = Uri.parse(url);
                if (parse != null) {
                    String requestScheme = parse.getScheme();
                    if (requestScheme != null && !TextUtils.isEmpty(requestScheme)) {
                        // These schemes carry the file path URL-encoded in a query parameter, and
                        // the controller maps it to a cached path, replacing any path taken from
                        // the prefix. A missing parameter throws in URLDecoder and ends in the
                        // catch, which returns null.
                        if (requestScheme.equals(customScheme)
                                || requestScheme.equals(StringDecoder.decode(24317))) {
                            String encodedPath =
                                    Uri.parse(url).getQueryParameter(StringDecoder.decode(7165));
                            cachePath = campaign.resolveCachedPath(
                                    URLDecoder.decode(encodedPath));
                        }
                    }
                }
            }

            if (view.getContext() == null) {
                AccountManager.getInstance().getClass();
            }
            // Only paths inside the directory from getDirPath(4) are served from disk; any other
            // path falls through to a normal load.
            boolean checkResult = ResourceChecker.isInDirectory(cachePath,
                    CacheManager.getInstance().getDirPath(4));
            String str_sdcard_dir_allow = StoragePaths.rootDir;

            if (!TextUtils.isEmpty(cachePath) && checkResult) {
                // Paths containing one marker or starting with another are left to the webview
                // even inside the cache directory.
                if (cachePath.contains(StringDecoder.decode(14334))
                        || cachePath.startsWith(StringDecoder.decode(4476))) {
                    return null;
                }
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put(StringDecoder.decode(24318), StringDecoder.decode(465));
                // The stream is handed to the WebResourceResponse for the webview to read and is
                // not closed here.
                FileInputStream fileInputStream = new FileInputStream(cachePath);
                WebResourceResponse webResourceResponse = new WebResourceResponse(
                        StringDecoder.decode(2402),
                        StringDecoder.decode(2976),
                        fileInputStream);
                webResourceResponse.setResponseHeaders(hashMap);
                return webResourceResponse;
            }
        } catch (Throwable th) {
            // Any failure, including a missing file, returns null so the original request
            // proceeds.
            th.getMessage();
        }
        return null;
    }

    @Override
    public final void onPageStarted(WebView webview, String str, Bitmap bitmap) {

        super.onPageStarted(webview, str, bitmap);

        try {
            // Runs on every page start: a decoded prefix plus the FileCache value is evaluated,
            // and the result goes to AdvertisingSignalProvider. Errors are swallowed so the page
            // keeps loading.
            String text = StringDecoder.decode(408) + FileCache.getInstance().getValue();
            webview.evaluateJavascript(text, new AdvertisingSignalProvider());
        } catch (Throwable th) {
        }
    }

    /**
     * API 21+ overload: extracts the URL string and delegates to
     * {@link #interceptResource}.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest webResourceRequest) {
        return interceptResource(view, webResourceRequest.getUrl().toString());
    }

    /** Pre-API-21 overload of {@link #shouldInterceptRequest(WebView, WebResourceRequest)}. */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String str) {
        return interceptResource(view, str);
    }

    /**
     * If the last touch on the webview is older than 5000 ms the navigation is
     * left to the webview; otherwise the URL is forwarded to {@link #listener}
     * as an ad click and loading is suppressed.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            try {
                WindVaneWebView windVaneWebView = (WindVaneWebView) view;
                long currentTime = System.currentTimeMillis();
                // Example: last touch at 1000 ms and navigation at 7000 ms gives 6000 > 5000, so
                // the webview loads the URL. If the view is not a WindVaneWebView, or the campaign
                // list is empty or missing, the exception is caught and the URL is handled as a
                // click.
                if (currentTime - windVaneWebView.lastTouchTime > 5000) {
                    NativeAdvancedJSBridgeImpl windVaneAdapter = (NativeAdvancedJSBridgeImpl) windVaneWebView.getObject();
                    Campaign3 firstCampaign = windVaneAdapter.getmCampaignList().get(0);
                    windVaneWebView.getUrl();

                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The listener must be an AdClickHandler; any other type throws, and the outer catch
            // returns false.
            AdEventListener adEventListener = this.listener;
            if (adEventListener != null) {
                ((AdClickHandler) adEventListener).handleClick(url, false);
            }

            // Returning true stops the webview from loading the URL itself.
            return true;
        } catch (Throwable th) {
            return false;
        }
    }
}
