package com.belrenor.nativeadvanced;

import android.webkit.WebView;

import com.belrenor.advanced.AdiSignalProvider;
import com.belrenor.device.CampaignCache;
import com.belrenor.expressad.advanced.js.NativeAdvancedJSBridgeImpl;
import com.belrenor.expressad.advanced.js.NativeAdvancedJsUtils;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedView;
import com.belrenor.expressad.advanced.view.ATNativeAdvancedWebview;
import com.belrenor.model2.Campaign3;
import com.belrenor.webview.BaseWebViewClient2;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a shown native advanced campaign's page into the ad view's web view. When the page is
 * ready it is marked ready (in the view and in CampaignCache under the campaign's primary query)
 * and the waiting render step runs.
 */
public final class AdvancedWebLoader {
    private AdvancedWebLoader() {
    }

    public static void loadH5(final ATNativeAdvancedView view, String url, final Campaign3 campaign, String placementId, String unitId, int soundState, final AdiSignalProvider renderStep) {
        ATNativeAdvancedWebview webView = view.getAdvancedNativeWebview();
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        NativeAdvancedJSBridgeImpl bridge = new NativeAdvancedJSBridgeImpl(view.getContext(), placementId, unitId);
        List<Campaign3> list = new ArrayList<>();
        list.add(campaign);
        bridge.setCampaignList(list);
        view.setAdvancedNativeJSBridgeImpl(bridge);
        webView.setWebViewListener(new BaseWebViewClient2() {
            @Override
            public void onPageFinished(WebView page, String pageUrl) {
                view.setH5Ready(true);
                CampaignCache.h5ReadyMap.put(campaign.getPrimaryQuery(), Boolean.TRUE);
                NativeAdvancedJsUtils.fireOnJSBridgeConnected(page);
                renderStep.listener.renderAd(renderStep.controller, false);
            }
        });
        webView.loadUrl(url);
    }
}
