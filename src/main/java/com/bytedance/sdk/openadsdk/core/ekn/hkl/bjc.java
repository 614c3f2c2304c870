/*
 * Hosts an ad page in a native WebView and links it to a JavaScript bridge. The constructor picks
 * the page URL from the ad model, using either an interstitial or a non-interstitial source
 * together with the playable mode. nb() must run first: it creates the WebView, builds the bridge
 * and configures the view, and for non-interstitial ads it registers callbacks that change a
 * boolean state. feh() then loads the URL, and hkl() tears everything down. Page-finished events
 * reach an optional nb listener, and state changes go to the page as bridge events.
 */
package com.bytedance.sdk.openadsdk.core.ekn.hkl;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.feh.mr;
import com.bytedance.sdk.component.adexpress.render.DynamicClickListener;
import com.bytedance.sdk.component.adexpress.render.RenderResult;
import com.bytedance.sdk.component.adexpress.webviewpool.WebViewManager;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.BridgeHost;
import com.bytedance.sdk.openadsdk.core.icm.payload.AdJsonBuilder;
import com.bytedance.sdk.openadsdk.core.interaction.InteractionListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.ClickInfo;
import com.bytedance.sdk.openadsdk.core.model.po;
import com.bytedance.sdk.openadsdk.core.widget.web.AdWebViewClient;
import com.bytedance.sdk.openadsdk.core.widget.web.BaseWebChromeClient;
import com.bytedance.sdk.openadsdk.core.widget.web.WebViewSettings;
import com.bytedance.sdk.openadsdk.utils.UserAgentUtils;
import com.bytedance.sdk.openadsdk.utils.to;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

public class bjc implements mr, hkl {

    private NativeWebView hkl_3;
    private BridgeHost bjc_3;
    private String bme_3;
    private nb fn;
    private DynamicClickListener on_3;
    private Context nb;
    private AdModel feh_3;
    private int uym = 1;
    /**
     * Last value sent by nb(boolean). It starts false, so a first call with false sends nothing.
     */
    private boolean icm = false;

    private final boolean cc;

    public bjc(Context context, AdModel adModel, boolean isInterstitial) {
        this.nb = context;
        this.feh_3 = adModel;
        this.uym = adModel.getPlayableMode();
        this.cc = isInterstitial;

        if (isInterstitial) {
            // The builder gets true only when the playable mode is 1; for example, mode 2 passes
            // false.
            this.bme_3 = po.feh(this.feh_3).nb(this.uym == 1);
        } else {
            this.bme_3 = po.hkl(this.feh_3).nb(this.uym == 1);
        }

    }

    /**
     * Needs hkl_3 to be set first, because the same WebView is given as both the bridge view and
     * the content view. The ad JSON uses zero coordinates and no extra payload.
     */
    private void cc() {
        bjc_3 = new BridgeHost(nb);
        bjc_3.setWebView(hkl_3)
                .setAdModel(feh_3)
                .setTargetUrl(feh_3.getTargetUrl())
                .setSourceUrl(feh_3.getSourceUrl())
                .setPlacementId(feh_3.getPlacementId())
                .setAdJson(AdJsonBuilder.buildJsonWithCallback(0.0F, 0.0F, false, feh_3, null, null))
                .setRenderResultListener(this)
                .setContentWebView(hkl_3);
    }

    /**
     * A null view is skipped. All setters sit inside one try, so if one throws, the later settings
     * stay unapplied and the error is dropped.
     */
    private void nb(NativeWebView webView) {

        if (webView == null) {
            return;
        }

        try {
            WebViewSettings.create(nb).setHardwareAccelerated(false).configure(webView.getWebView());
            webView.setVerticalScrollBarEnabled(false);
            webView.setHorizontalScrollBarEnabled(false);

            WebViewSettings.applyConfig(webView);

            webView.initWebSettings();

            webView.setUserAgentString(UserAgentUtils.getUserAgent(webView.getWebView(), 7910));
            webView.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            webView.setJavaScriptEnabled(true);
            webView.setJavaScriptCanOpenWindowsAutomatically(true);
            webView.setDomStorageEnabled(true);
            webView.setDatabaseEnabled(true);
            webView.setAllowFileAccess(false);
            webView.setSupportZoom(true);
            webView.setBuiltInZoomControls(true);
            webView.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            webView.setUseWideViewPort(true);
            webView.setCacheMode(WebSettings.LOAD_DEFAULT);

        } catch (Exception ignored) {
        }
    }

    private void uym() {
        hkl_3.setBackgroundColor(Color.TRANSPARENT);
        hkl_3.setBackgroundResource(android.R.color.transparent);
        hkl_3.setVisibility(View.GONE);

        nb(hkl_3);

        // Without an ad model, no custom client is set and the view keeps its default client.
        if (feh_3 != null) {
            hkl_3.setWebViewClient(new AdWebViewClient(nb, bjc_3, feh_3.getTargetUrl(), null, false) {

                @Override
                public void onLoadResource(WebView view, String url) {
                    super.onLoadResource(view, url);
                    CreativeInfoManager.onResourceLoaded(StringDecoder.decode(583), view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    Logger.d(StringDecoder.decode(88406));

                    StringDecoder.decode(583);
                    CreativeInfoManager.onWebViewPageFinished(StringDecoder.decode(583), view, url);
                    // Reporting runs first, and the base handling and listener call follow in
                    // onPageFinishedInternal.
                    onPageFinishedInternal(view, url);
                }

                public void onPageFinishedInternal(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // fn is set by nb(nb) and cleared by hkl(), so a page that finishes while no
                    // listener is set only gets the base handling.
                    if (bjc.this.fn != null) {
                        bjc.this.fn.uym();
                    }
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                    WebResourceResponse response = super.shouldInterceptRequest(view, request);

                    // The base client's response is passed through the reporting call, and the
                    // WebView uses whatever that call returns.
                    return CreativeInfoManager.onWebViewResponseWithHeaders(StringDecoder.decode(583), view, request, response);
                }

                @Override
                public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                    WebResourceResponse response = super.shouldInterceptRequest(view, url);

                    return CreativeInfoManager.onWebViewResponse(StringDecoder.decode(583), view, url, response);
                }
            });
        }

        // Uses bjc_3, so cc() must have run before this method.
        WebViewManager.getInstance().bindJsListener(hkl_3, bjc_3);

        hkl_3.setWebChromeClient(new BaseWebChromeClient(bjc_3));
    }

    @Override
    public View bjc() {
        // Null until nb() has created the WebView.
        return on();
    }

    public BridgeHost bme() {
        return bjc_3;
    }

    @Override
    public void feh() {
        // For an empty or null URL, the view is hidden and nothing loads.
        if (TextUtils.isEmpty(bme_3)) {
            hkl_3.setVisibility(View.GONE);
            return;
        }

        hkl_3.loadUrl(bme_3);
    }

    @Override
    public void hkl() {
        // The bridge is destroyed and dropped first. The WebView is then removed from its parent
        // before it is destroyed, and any throwable there is swallowed. hkl_3 keeps its reference
        // afterwards.
        if (bjc_3 != null) {
            bjc_3.destroy();
        }
        bjc_3 = null;
        try {
            if (hkl_3 != null) {
                ViewGroup viewGroup = (ViewGroup) hkl_3.getParent();
                if (viewGroup != null) {
                    viewGroup.removeView(hkl_3);
                }
                hkl_3.destroy();
            }
        } catch (Throwable ignored) {
        }
        if (fn != null) {
            fn = null;
        }
    }

    @Override
    public void nb() {
        // Each call makes a new WebView and a new bridge, replacing any earlier ones.
        hkl_3 = new NativeWebView(nb, NativeWebView.WebViewScene.AD);
        // Order matters: uym() attaches the client and the JS listener using bjc_3, so the bridge
        // is built first.
        cc();

        uym();

        // Interstitial mode skips this registration. The callbacks map to nb(false), nb(true) or
        // the passed flag.
        if (!cc) {
            to.nb(hkl_3, false, feh_3.getEventTag(), false, new to.feh() {
                @Override
                public void feh() {
                    bjc.this.nb(false);
                }

                @Override
                public void nb() {
                    bjc.this.nb(true);
                }

                @Override
                public void nb(View view, boolean mHasBackplay) {}

                @Override
                public void nb(boolean isReplay) {
                    bjc.this.nb(isReplay);
                }
            }, null);
        }
    }

    @Override
    public void onClick(View view, int i, ClickInfo framework) {
        if (on_3 != null) {
            on_3.onClick(view, i, framework);
        }
    }

    @Override
    public void onRenderResult(RenderResult template) {

    }

    public void nb(nb listener) {
        this.fn = listener;
    }

    @Override
    public void nb(DynamicClickListener listener) {
        this.on_3 = listener;
    }

    @Override
    public void nb(InteractionListener handler) {
        // If nb() has not yet built the bridge, the handler is not stored and is lost.
        if (bjc_3 != null) {
            bjc_3.setInteractionListener(handler);
        }
    }

    /**
     * Sends an event only when m differs from icm. Example: with icm false, nb(true) builds the
     * event, sends it through the bridge and sets icm to true, so a second nb(true) returns at
     * once.
     */
    public void nb(boolean m) {
        if (m == icm) {
            return;
        }
        JSONObject muteEvent = new JSONObject();
        try {
            // true is encoded as 0 and false as 1.
            muteEvent.put(StringDecoder.decode(8855), m ? 0 : 1);
        } catch (Exception e) {
            e.getMessage();
        }

        bjc_3.onJsEvent(StringDecoder.decode(88407), muteEvent);
        icm = m;
    }

    public NativeWebView on() {
        return hkl_3;
    }

    /**
     * Implemented by callers that want to know when a loaded page finishes. uym() is called after
     * the base client's page-finished handling.
     */
    public interface nb {
        void uym();
    }
}
