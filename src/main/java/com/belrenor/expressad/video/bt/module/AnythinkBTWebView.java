package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.playable.AdBridge;
import com.belrenor.webbridge2.WebViewEventHandler;
import com.belrenor.model2.Campaign3;

import org.json.JSONObject;

import java.util.List;

/**
 * A web view a template page creates through its bridge: it shows a page given as a URL, a local
 * file or HTML text, and hears the page's broadcast events (as AnythinkBTLayout does).
 */
public class AnythinkBTWebView extends BTBaseView {
    public WindVaneWebView webView;
    public String html;
    public String filePath;
    public String fileURL;
    public List<Campaign3> campaigns;
    public int loadMode;
    /** The page's bridge object (its offers), set when the page is made; the page's client answers its data request with it. */
    public AdBridge adBridge;

    public AnythinkBTWebView(Context context) {
        super(context);
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setFileURL(String fileURL) {
        this.fileURL = fileURL;
    }

    public void setCampaigns(List<Campaign3> campaigns) {
        this.campaigns = campaigns;
    }

    /**
     * Loads its page: the URL when one is given, else the local file (with the file prefix the
     * bridge puts before local paths, 16871), else the HTML text.
     */
    public void webviewLoad(int mode) {
        this.loadMode = mode;
        if (webView == null) {
            webView = new WindVaneWebView(getContext());
            // The page's object and client, as the template loader sets them on its pages
            // (webview3.WebViewLoader.buildAdView): the campaigns' bridge, and the client that tells
            // the creating page how the load went.
            adBridge = campaigns != null && campaigns.size() > 0 ? new AdBridge(campaign, campaigns) : new AdBridge(null, campaign);
            webView.setObject(adBridge);
            webView.setWebViewListener(new WebViewEventHandler(this));
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (!TextUtils.isEmpty(fileURL)) {
            webView.loadUrl(fileURL);
        } else if (!TextUtils.isEmpty(filePath)) {
            webView.loadUrl(StringDecoder.decode(16871) + filePath);
        } else if (!TextUtils.isEmpty(html)) {
            webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }
    }

    public boolean webviewGoBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean webviewGoForward() {
        if (webView != null && webView.canGoForward()) {
            webView.goForward();
            return true;
        }
        return false;
    }

    public boolean webviewReload() {
        if (webView != null && !webView.isDestroyed()) {
            webView.reload();
            return true;
        }
        return false;
    }

    /** Hands an event to its page by the template bridge's event scripts. */
    public void broadcast(String event, JSONObject data) {
        if (webView == null || webView.isDestroyed()) return;
        AnythinkBTLayout.sendEvent(webView, event, data);
    }

    @Override
    public void onDestory() {
        if (webView != null) {
            webView.release();
            webView = null;
        }
        super.onDestory();
    }
}
