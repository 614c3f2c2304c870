package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.graphics.Rect;
import android.widget.FrameLayout;

import com.iab.omid.library.mmadbridge.adsession.AdEvents;
import com.iab.omid.library.mmadbridge.adsession.AdSession;
import com.iab.omid.library.mmadbridge.adsession.media.MediaEvents;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;
import com.mbridge.msdk.videocommon.setting.VideoUnitSetting;

/**
 * The base of the views a template page makes through the BT component (video.bt.component.a_2): its instance and unit
 * ids, campaign and unit setting, the page that made it, the place it is laid out at when it is added (rect and size in
 * dp, -999 for a side that is not set) and the page's viewability session and events.
 */
public class BTBaseView extends FrameLayout {
    protected String instanceId;
    protected String unitId;
    protected CampaignEx campaign;
    protected VideoUnitSetting rewardUnitSetting;
    protected WindVaneWebView createWebView;
    protected Rect rect;
    protected int viewWidth;
    protected int viewHeight;
    protected AdEvents adEvents;
    protected AdSession adSession;
    protected MediaEvents videoEvents;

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

    public void setCampaign(CampaignEx campaign) {
        this.campaign = campaign;
    }

    public void setRewardUnitSetting(VideoUnitSetting rewardUnitSetting) {
        this.rewardUnitSetting = rewardUnitSetting;
    }

    public void setCreateWebView(WindVaneWebView createWebView) {
        this.createWebView = createWebView;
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

    public AdEvents getAdEvents() {
        return adEvents;
    }

    public void setAdEvents(AdEvents adEvents) {
        this.adEvents = adEvents;
    }

    public AdSession getAdSession() {
        return adSession;
    }

    public void setAdSession(AdSession adSession) {
        this.adSession = adSession;
    }

    public MediaEvents getVideoEvents() {
        return videoEvents;
    }

    public void setVideoEvents(MediaEvents videoEvents) {
        this.videoEvents = videoEvents;
    }

    /** Releases what the view holds; its subclasses release their content first. */
    public void onDestory() {
        removeAllViews();
        createWebView = null;
    }
}
