package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.model2.Campaign3;
import com.belrenor.settings.AdUnitConfig;

/**
 * The base of the views a template page creates through its bridge (jsbridge.NativeViewBridge):
 * its instance and unit ids, campaign and settings, the page that created it, and the place it
 * is laid out at when it is added (rect and size, -999 for a side that is not set).
 */
public class BTBaseView extends FrameLayout {
    /** The log tag of the bridge-made views. */
    public static final String TAG = BTBaseView.class.getSimpleName();
    public String instanceId;
    public String unitId;
    public Campaign3 campaign;
    public AdUnitConfig rewardUnitSetting;
    public WindVaneWebView createWebView;
    public Rect rect;
    public int viewWidth;
    public int viewHeight;

    public BTBaseView(Context context) {
        super(context);
    }

    public String getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setCampaign(Campaign3 campaign) {
        this.campaign = campaign;
    }

    public void setRewardUnitSetting(AdUnitConfig setting) {
        this.rewardUnitSetting = setting;
    }

    public void setCreateWebView(WindVaneWebView webView) {
        this.createWebView = webView;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setLayout(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /** Releases what the view holds; its subclasses release their content. */
    public void onDestory() {
        removeAllViews();
        createWebView = null;
    }
}
