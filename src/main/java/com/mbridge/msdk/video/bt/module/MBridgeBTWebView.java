package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.video.signal.impl.VideoSignal;

import org.json.JSONObject;

import java.util.List;

/**
 * A web view a template page makes through the BT component: it shows a page given as a URL, a local file or HTML text,
 * under the request id of the page that made it (so the new page's calls reach the same views), with a video signal of
 * its campaigns as the page's object (the object the BT component reads a page's signal from), and hears the page's
 * broadcast events.
 */
public class MBridgeBTWebView extends BTBaseView {
    private WindVaneWebView webView;
    private String html;
    private String filePath;
    private String fileURL;
    private String webViewRid;
    private List<CampaignEx> campaigns;
    int loadMode;

    public MBridgeBTWebView(Context context) {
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

    public void setWebViewRid(String webViewRid) {
        this.webViewRid = webViewRid;
    }

    public void setCampaigns(List<CampaignEx> campaigns) {
        this.campaigns = campaigns;
    }

    /** Makes its page and loads what it was given. */
    public void preload() {
        webviewLoad(loadMode);
    }

    /**
     * Loads its page: the URL when one is given, else the local file (with the file prefix the BT component puts before
     * local paths, 16871), else the HTML text. The load mode has no trace in the tree and is only kept.
     */
    public void webviewLoad(int mode) {
        this.loadMode = mode;
        if (webView == null) {
            webView = new WindVaneWebView(getContext());
            webView.setRid(webViewRid);
            VideoSignal signal = new VideoSignal(null, campaign, campaigns);
            signal.setUnitId(unitId);
            webView.setObject(signal);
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
        if (webView == null) {
            return false;
        }
        webView.reload();
        return true;
    }

    /** Fires the event with its data (Base64 JSON, as the BT component fires events at a page) at its page. */
    public void broadcast(String event, JSONObject data) {
        MBridgeBTLayout.fire(webView, event, data);
    }

    @Override
    public void onDestory() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestory();
    }
}
