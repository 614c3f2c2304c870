package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import com.bytedance.sdk.component.adexpress.webviewpool.JsListener;
import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.audio.ActionState;
import com.bytedance.sdk.openadsdk.audio.ClickListener;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.widget.web.LoadResult;

import org.json.JSONObject;

/**
 * The host of one page's JS bridge: the bridge handlers forward their page calls here, the web
 * view pool binds it as the page's script listener, and the page's web view client holds it as
 * the ad view (PlayableWidget). A bare host (a preloaded page) has no ad, so its page calls do
 * nothing and answer nothing; the screen that shows an ad's page extends it.
 */
public class BridgeHost extends PlayableWidget implements JsListener {

    /** One page call forwarded as a request: its group name, its action and its parameters. */
    public static class Request {
        public String name;
        public String action;
        public JSONObject params;
    }

    private LoadResult loadListener;
    private ClickListener clickListener;

    public BridgeHost(Context context) {
        super(context);
    }

    @Override
    public BridgeHost setWebView(NativeWebView webView) {
        super.setWebView(webView);
        return this;
    }

    /** Told when the page's load is over, so that its owner can release the view. */
    public BridgeHost setLoadListener(LoadResult loadListener) {
        this.loadListener = loadListener;
        return this;
    }

    /** Makes the given view the one that this page runs in. */
    public void attachWebView(NativeWebView webView) {
        setWebView(webView);
    }

    public JSONObject handleRequest(Request request, int source) throws Exception {
        return null;
    }

    public JSONObject queryAction(JSONObject params) {
        return null;
    }

    public void performAction(JSONObject params) {
    }

    public void performNamedAction(JSONObject params, String action) {
    }

    public JSONObject fetchActionData(JSONObject params) {
        return null;
    }

    public JSONObject fetchActionResult(JSONObject params) {
        return null;
    }

    public void onAdAction(JSONObject params) {
    }

    public void onConfig(JSONObject params) {
    }

    public void forwardObject(JSONObject params) {
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void onPageAction() {
    }

    public void onPageCommand() {
    }

    public JSONObject getPageState() {
        return null;
    }

    public void onPageEvent() {
    }

    public void onPageParams(JSONObject params) {
    }

    /** Resumes the page's view (the resume bridge call). */
    public void resume() {
        if (webView != null && webView.getWebView() != null) {
            webView.getWebView().onResume();
        }
    }

    /** Loads the page again (the reload bridge call). */
    public void reload() {
        if (webView != null && webView.getWebView() != null) {
            webView.getWebView().reload();
        }
    }
}
