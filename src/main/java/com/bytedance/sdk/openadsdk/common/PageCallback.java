package com.bytedance.sdk.openadsdk.common;

import android.app.Activity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.webkit.WebView;

import com.bytedance.sdk.component.icm.NativeWebView;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.EventReporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page callback of an ad's page (component.reward.countdown.RewardWebController makes one for the reward
 * screen's end card page; nothing else in the tree implements CommonWebCallback): it counts the touches on the page
 * and the pages the main frame went through, and reports each main-frame page that finished under its scene. The
 * tree names neither the event nor its keys: they are our own.
 */
public class PageCallback implements CommonWebCallback {

    private final AdModel ad;
    private final String tag;
    private String scene;
    private int touches;
    private int pages;

    PageCallback(AdModel ad, String tag) {
        this.ad = ad;
        this.tag = tag;
    }

    /** The callback of the ad's page in the given view on the screen. */
    public static PageCallback create(AdModel ad, NativeWebView webView, Activity activity, String tag) {
        if (ad == null || webView == null) {
            return null;
        }
        return new PageCallback(ad, tag);
    }

    /** Marks a page that loads through the offline package loader with the ad's cache key. */
    public static void markOffline(AdModel ad, NativeWebView webView) {
        if (ad != null && webView != null) {
            webView.setAdKey(ad.getCacheKey());
        }
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void onTouch(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touches++;
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, boolean isMainPage) {
        if (isMainPage) {
            pages++;
        }
    }

    @Override
    public void onPageFinished(WebView webView, String url, boolean isMainPage) {
        if (!isMainPage || TextUtils.isEmpty(url)) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("url", url).put("scene", scene).put("pages", pages).put("touches", touches);
        } catch (JSONException ignored) {
        }
        EventReporter.reportStringJson(ad, tag, "page_visit", json);
    }

    @Override
    public void onInterceptRequest(WebView webView, String url) {
    }

    @Override
    public void onOverrideUrlLoading(WebView webView, String url, boolean isMainPage) {
    }
}
