package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrenor.core.SdkCore;
import com.belrenor.model2.Campaign3;
import com.belrenor.reward.ReportData;
import com.belrenor.settings.AdUnitConfig;

/**
 * The reward container: the view that plays one campaign's reward video. A template page creates
 * it through its bridge (jsbridge.NativeViewBridge.createContainer) or the reward activity finds it
 * in its layout; both hand it the campaign, the unit's settings, the reward and who gets it before
 * it loads (preload) and plays its video. Its place on screen keeps the screen's notch free.
 */
public class ATTempContainer extends FrameLayout {
    public String instanceId;
    public String unitId;
    public Campaign3 campaign;
    public AdUnitConfig rewardUnitSetting;
    public ReportData reward;
    public String userId;
    public String rewardId;
    public String developerExtraData;
    /** The page told it the campaign is past its time (the bridge's reward info). */
    public boolean campaignExpired;
    /** One of several campaigns shown in turn (the bridge's containers and the activity's ordered sets). */
    public boolean bigOffer;
    /** The mute mode the page or the activity asks for (the player's getMute codes: 1 muted, 2 sound). */
    public int mute;
    public AnythinkBTVideoView videoView;

    public ATTempContainer(Context context) {
        super(context);
    }

    public ATTempContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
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

    public void setRewardUnitSetting(AdUnitConfig rewardUnitSetting) {
        this.rewardUnitSetting = rewardUnitSetting;
    }

    public void setReward(ReportData reward) {
        this.reward = reward;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setCampaignExpired(boolean campaignExpired) {
        this.campaignExpired = campaignExpired;
    }

    public void setDeveloperExtraData(String developerExtraData) {
        this.developerExtraData = developerExtraData;
    }

    public void setBigOffer(boolean bigOffer) {
        this.bigOffer = bigOffer;
    }

    public void setMute(int mute) {
        this.mute = mute;
        if (videoView != null) {
            if (mute == 1) {
                videoView.playMute();
            } else {
                videoView.playUnMute();
            }
        }
    }

    /** Keeps the content clear of the screen's notch: the padding on each side, in pixels. */
    public void setNotchPadding(int flag, int top, int bottom, int left, int right) {
        setPadding(Math.max(left, 0), Math.max(top, 0), Math.max(right, 0), Math.max(bottom, 0));
    }

    /** Loads the campaign's video into the container once, ready to play when it is shown. */
    public void preload() {
        if (videoView != null || campaign == null) {
            return;
        }
        Context context = getContext() != null ? getContext() : SdkCore.getInstance().appContext;
        videoView = new AnythinkBTVideoView(context);
        videoView.setInstanceId(instanceId);
        videoView.setUnitId(unitId);
        videoView.setCampaign(campaign);
        videoView.setRewardUnitSetting(rewardUnitSetting);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.preLoadData();
        setMute(mute);
    }

    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestory();
            videoView = null;
        }
        removeAllViews();
    }
}
