package com.mbridge.msdk.video.bt.module;

import android.content.Context;

import com.mbridge.msdk.videocommon.entity.UnitConfig;

/**
 * The reward container a template page makes through the BT component: it holds one campaign's reward video with the
 * unit's setting, the reward and who gets it, loads the video ahead (preload) and keeps its content clear of the
 * screen's notch.
 */
public class MBTempContainer extends BTBaseView {
    private MBridgeBTVideoView videoView;
    UnitConfig reward;
    String userId;
    String rewardId;
    String developerExtraData;
    boolean campaignExpired;
    boolean bigOffer;
    int mute;

    public MBTempContainer(Context context) {
        super(context);
    }

    public void setReward(UnitConfig reward) {
        this.reward = reward;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setDeveloperExtraData(String developerExtraData) {
        this.developerExtraData = developerExtraData;
    }

    public void setCampaignExpired(boolean campaignExpired) {
        this.campaignExpired = campaignExpired;
    }

    public void setBigOffer(boolean bigOffer) {
        this.bigOffer = bigOffer;
    }

    /** The mute code the page asks for (MBridgeBTVideoView.getMute's: 1 muted, 2 sound), applied to the video once it has one. */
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

    /** Keeps the content clear of the notch: the padding on each side, in pixels. */
    public void setNotchPadding(int flag, int top, int bottom, int left, int right) {
        setPadding(Math.max(left, 0), Math.max(top, 0), Math.max(right, 0), Math.max(bottom, 0));
    }

    /** Loads the campaign's video into the container once, ready to play. */
    public void preload() {
        if (videoView != null || campaign == null) {
            return;
        }
        videoView = new MBridgeBTVideoView(getContext());
        videoView.setInstanceId(instanceId);
        videoView.setUnitId(unitId);
        videoView.setCampaign(campaign);
        videoView.setRewardUnitSetting(rewardUnitSetting);
        videoView.setAdEvents(adEvents);
        videoView.setAdSession(adSession);
        videoView.setVideoEvents(videoEvents);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.preLoadData();
        setMute(mute);
    }

    public void onDestroy() {
        if (videoView != null) {
            videoView.onDestory();
            videoView = null;
        }
        onDestory();
    }
}
