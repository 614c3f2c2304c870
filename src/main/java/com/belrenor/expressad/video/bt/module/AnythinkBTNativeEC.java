package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.belrenor.callback.PlayableCallback;
import com.belrenor.model2.Campaign3;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.webbridge2.NativeClickHandler;

/**
 * A template's native end card: the view the page creates through its bridge
 * (jsbridge.NativeViewBridge), tapped through webbridge2.NativeClickHandler. Its fields keep the
 * single-letter names its callers read: d is its instance id, F its unit id, H the page that made it.
 */
public class AnythinkBTNativeEC extends FrameLayout {
    public String d;
    public String F;
    public WebView H;

    public AnythinkBTNativeEC(Context context) {
        super(context);
    }

    public void setInstanceId(String instanceId) {
        this.d = instanceId;
    }

    public void setUnitId(String unitId) {
        this.F = unitId;
    }

    public void setCreateWebView(WebView webView) {
        this.H = webView;
    }

    public Campaign3 campaign;
    /** The page's playable bridge for this end card (the bridge makes one over the campaign). */
    public PlayableCallback jsCommon;
    public AdUnitConfig rewardUnitSetting;

    public void setCampaign(Campaign3 campaign) {
        this.campaign = campaign;
    }

    public void setJSCommon(PlayableCallback jsCommon) {
        this.jsCommon = jsCommon;
    }

    public void setRewardUnitSetting(AdUnitConfig rewardUnitSetting) {
        this.rewardUnitSetting = rewardUnitSetting;
    }

    /** Readies the end card: a tap on it is sent to the page that made it. */
    public void preLoadData() {
        setOnClickListener(new NativeClickHandler(this));
    }
}
