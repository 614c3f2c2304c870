/*
 * Turns WebView loading callbacks for an AnythinkH5EndCardView into render reports and numbered
 * e_3 events on that view. Two flags on the view gate the reports. x lets only the first
 * resource-status report through. s_2 is set on the first load error, and after that the
 * page-finished, error and ready-state handling is skipped. A lost render process only makes the
 * close control visible.
 */
package com.belrenor.endcard;

import android.view.View;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.deviceinfo2.StringUtils2;
import com.belrenor.expressad.video.module.AnythinkH5EndCardView;
import com.belrenor.webview.BaseWebViewClient2;

/**
 * A {@link android.webkit.WebViewClient} for the end card web view in
 * {@link AnythinkH5EndCardView}.
 */
public final class EndCardWebViewClient extends BaseWebViewClient2 {

    public final AnythinkH5EndCardView endCardView;

    public EndCardWebViewClient(AnythinkH5EndCardView view) {
        endCardView = view;
    }

    @Override
    public final void loadingResourceStatus(WebView webView, int status) {
        super.loadingResourceStatus(webView, status);
        // RenderResultReporter also checks and sets x, so whichever of the two runs first reports
        // the render result and the other does nothing.
        if (!endCardView.x) {
            endCardView.x = true;
            // A status of 1 reports code 4. Any other status first dispatches event 127 and then
            // reports code 6.
            if (status == 1) {
                endCardView.reportRenderResult(StringDecoder.decode(412), 4);
            } else {
                endCardView.e_3.dispatch(127, "");
                endCardView.reportRenderResult(StringDecoder.decode(12818), 6);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Sets r and dispatches events 100 and 120 only while no load error has been recorded for
        // this view.
        if (!endCardView.s_2) {
            endCardView.r = true;
            endCardView.e_3.dispatch(100, "");
            endCardView.e_3.dispatch(120, "");
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (!endCardView.s_2) {
            // The event 118 message is a decoded prefix followed directly by the error code and
            // then the description, with no separators.
            endCardView.e_3.dispatch(118, StringDecoder.decode(23290) + errorCode + description);
            endCardView.reportRenderResult(description, 3);
            endCardView.e_3.dispatch(127, "");
            endCardView.e_3.dispatch(129, "");
            // s_2 is set last, so only the first error reaches the reports above, and later
            // finished, error and ready callbacks skip their work.
            endCardView.s_2 = true;
        }
    }

    @Override
    public final void onRenderProcessGone(WebView webView) {
        super.onRenderProcessGone(webView);
        endCardView.setCloseVisible(View.VISIBLE);
    }

    @Override
    public final void readyState(WebView webView, int readyState) {
        super.readyState(webView, readyState);
        if (!endCardView.s_2) {
            long now = System.currentTimeMillis();
            long startTime = endCardView.z;
            try {
                // WebViewReadyChecker also sets w, so this block runs only if neither of them has
                // claimed it yet.
                if (!endCardView.w) {
                    endCardView.w = true;
                    if (StringUtils2.isNotBlank(endCardView.b_3.getTitle())) {
                        endCardView.b_3.getTitle().contains(StringDecoder.decode(2857));
                    }
                    endCardView.b_3.getTitle();
                    String campaignId = endCardView.b_3.adId;
                }
            } catch (Throwable ex) {
                ex.getMessage();
            }
        }
    }
}
