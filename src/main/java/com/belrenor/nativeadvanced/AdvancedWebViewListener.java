/*
 * Turns page events from the advanced native web view into one outcome on
 * AdvancedNativeController. A finished page or a ready state of 1 marks the H5 content ready,
 * records that in CampaignCache under the campaign's primary query, and asks the controller to
 * finish successfully. Any other ready state, a load error or an SSL error reports failure
 * instead. The first of these to reach the controller wins, because it accepts only one outcome.
 */
package com.belrenor.nativeadvanced;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.SigL360;
import com.belrenor.device.CampaignCache;
import com.belrenor.expressad.advanced.js.NativeAdvancedJsUtils;
import com.belrenor.model2.Campaign3;
import com.belrenor.webview.BaseWebViewClient2;

public final class AdvancedWebViewListener extends BaseWebViewClient2 {
    public final AdvancedNativeController controller;
    public final Campaign3 campaign;
    public final int requestType;
    // Set by onReceivedError, so the onPageFinished that follows a failed load marks nothing ready.
    private boolean loadFailed;

    public AdvancedWebViewListener(AdvancedNativeController controller, Campaign3 campaign, int requestType) {
        this.controller = controller;
        this.campaign = campaign;
        this.requestType = requestType;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Video campaigns never count as ready from onPageFinished, so only readyState can succeed
        // for them. The JS-bridge-connected event below fires in every case, even after an error.
        if (!campaign.isVideo && !loadFailed) {
            controller.nativeView.setH5Ready(true);
            CampaignCache.h5ReadyMap.put(campaign.getPrimaryQuery(), Boolean.TRUE);
            if (controller.nativeView.isH5Ready()) {
                controller.finishLoadSuccess(requestType, campaign);
            }
        }
        NativeAdvancedJsUtils.fireOnJSBridgeConnected(webView);
    }

    @Override
    public final void readyState(WebView webView, int i) {
        super.readyState(webView, i);
        // Only state 1 counts as ready. Every other value fails the load with a fixed message.
        if (1 == i) {
            controller.nativeView.setH5Ready(true);
            CampaignCache.h5ReadyMap.put(campaign.getPrimaryQuery(), Boolean.TRUE);
            if (controller.nativeView.isH5Ready()) {
                controller.finishLoadSuccess(requestType, campaign);
            }
        } else {
            String msg = SigL360.d(44384);
            controller.failLoadWithMessage(campaign, msg, requestType);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        // Set before reporting, so an onPageFinished that arrives after this error marks nothing
        // ready.
        loadFailed = true;
        controller.failLoadWithMessage(campaign, description, requestType);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
        final int primaryError = sslError.getPrimaryError();
        // Any SSL error fails the load, with the failing URL appended to a fixed message.
        controller.failLoadWithMessage(campaign, SigL360.d(31332) + sslError.getUrl(), requestType);
    }
}
