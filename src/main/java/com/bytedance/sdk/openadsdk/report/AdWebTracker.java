package com.bytedance.sdk.openadsdk.report;

import android.os.SystemClock;
import android.webkit.WebView;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.core.model.AdModel;

import org.json.JSONObject;

/**
 * The ad's own web track (report.WebViewTracker makes it when the ad and the settings turn it on): each main-frame
 * page start, finish (with the time it took), redirect and request of the ad's page goes out as an event under the
 * page's scene. The labels and keys are this class's own (the tree holds none).
 */
public class AdWebTracker {

    private final AdModel adModel;
    private final boolean landingPage;
    private String scene = StringDecoder.decode(629);
    private long pageStartTime;

    public AdWebTracker(AdModel adModel, WebView webView, boolean landingPage) {
        this.adModel = adModel;
        this.landingPage = landingPage;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    /** A page started; depth is the page's history size as the page client measured it (-1 for none). */
    public void onPageStarted(String url, int depth) {
        pageStartTime = SystemClock.elapsedRealtime();
        report("web_page_start", url, "history_depth", depth);
    }

    public void onPageFinished(String url) {
        report("web_page_finish", url, "duration", pageStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - pageStartTime);
    }

    public void onRedirect(String url) {
        report("web_redirect", url, null, 0);
    }

    /** A resource request of the page. */
    public void onRecorded(WebView webView, String url) {
        report("web_request", url, null, 0);
    }

    private void report(String label, String url, String name, long value) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("url", url);
            extra.put("landing_page", landingPage);
            if (name != null) {
                extra.put(name, value);
            }
        } catch (Exception ignored) {
        }
        EventReporter.reportStringJson(adModel, scene, label, extra);
    }
}
