package com.belrenor.expressad.video.bt.module;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.belrenor.callback.PlayableCallback;
import com.belrenor.callback.ShowCallbackBase;
import com.belrenor.callback.ShowListener;
import com.belrenor.expressad.video.module.AnythinkContainerView;
import com.belrenor.expressad.video.module.AnythinkVideoView;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.rewardplayer.CampOrderCallback;
import com.belrenor.rewardplayer.SoundListener;
import com.belrenor.rewardplayer.TempEventListener;

import com.belrenor.core.SdkCore;
import com.belrenor.model2.Campaign3;
import com.belrenor.playable.EmptyPlayableCallback;
import com.belrenor.reward.ReportData;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.webbridge2.VideoEventHandler;

import java.util.List;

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
        this.muted = mute == 1;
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

    // What the reward activity hands it before init and onCreate (ATRewardVideoActivity.showTempContainer).
    public Activity activity;
    public boolean bidCampaign;
    public List campaigns;
    public int totalOrderCount;
    public CampOrderCallback campOrderCallback;
    public int playOrder;
    public CampaignDownloadTask campaignDownloadTask;
    public boolean iv;
    public int ivRewardType;
    public int ivRewardValue;
    public int ivRewardCount;
    public String placementId;
    public ShowListener showRewardListener;
    public TempEventListener tempEventListener;
    public SoundListener soundListener;
    /** The video's cover, which the activity takes off while the ad registry is suspended. */
    public AnythinkVideoView mbridgeVideoView;
    /** The show has begun (onCreate), so the listener heard it once. */
    public boolean showing;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBidCampaign(boolean bidCampaign) {
        this.bidCampaign = bidCampaign;
    }

    public void setCampOrderViewData(List campaigns, int totalOrderCount) {
        this.campaigns = campaigns;
        this.totalOrderCount = totalOrderCount;
    }

    public void setCamPlayOrderCallback(CampOrderCallback callback, int playOrder) {
        this.campOrderCallback = callback;
        this.playOrder = playOrder;
    }

    public void setCampaignDownLoadTask(CampaignDownloadTask task) {
        this.campaignDownloadTask = task;
    }

    public void setIV(boolean iv) {
        this.iv = iv;
    }

    public void setIVRewardEnable(int type, int value, int count) {
        this.ivRewardType = type;
        this.ivRewardValue = value;
        this.ivRewardCount = count;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setShowRewardListener(ShowListener listener) {
        this.showRewardListener = listener;
        this.adListener = listener instanceof ShowCallbackBase ? (ShowCallbackBase) listener : null;
    }

    public void setTempEventListener(TempEventListener listener) {
        this.tempEventListener = listener;
    }

    public void setSoundListener(SoundListener listener) {
        this.soundListener = listener;
    }

    /** Readies the container for the activity: the video's cover sits over it until the show starts. */
    public void init(Context context) {
        if (mbridgeVideoView == null) {
            mbridgeVideoView = new AnythinkVideoView(context);
            addView(mbridgeVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mbridgeVideoView.eventListener = new VideoEventHandler(this);
        }
        // The video's status listener plays the show's campaign in its place of the ordered set, with its mute mode.
        mbridgeVideoView.statusListener.campaign = campaign;
        mbridgeVideoView.statusListener.placementId = placementId;
        mbridgeVideoView.b_3 = campaign;
        mbridgeVideoView.w = campOrderCallback;
        mbridgeVideoView.mCampaignSize = totalOrderCount;
        mbridgeVideoView.mCurrPlayNum = playOrder;
        mbridgeVideoView.mMuteSwitch = mute;
        mbridgeVideoView.setCover(true);
    }

    /**
     * Starts the show: the campaign's video is loaded and played (the download's file when it has
     * one), the cover comes off and the listener hears the show once; without a campaign the
     * listener hears the failure.
     */
    public void onCreate() {
        if (campaign == null) {
            if (showRewardListener != null) showRewardListener.onShowFail("no campaign");
            return;
        }
        if (campaignDownloadTask != null && campaignDownloadTask.state == 5 && campaignDownloadTask.localPath != null) {
            campaign.videoUrl = campaignDownloadTask.localPath;
        }
        preload();
        if (mbridgeVideoView != null) {
            mbridgeVideoView.setCover(false);
        }
        if (videoView != null) {
            videoView.play();
        }
        if (!showing) {
            showing = true;
            if (tempEventListener != null) tempEventListener.name = "show";
            if (showRewardListener != null) showRewardListener.onAdShow();
        }
    }

    public void onStart() {
    }

    public void onResume() {
        if (videoView != null && showing) videoView.resume();
    }

    public void onPause() {
        if (videoView != null) videoView.pause();
    }

    public void onRestart() {
    }

    public void onStop() {
    }

    /** Back does not skip a reward video: the container keeps playing. */
    public void onBackPressed() {
    }

    // The state the video's and the page's events keep (webbridge2.VideoEventHandler, JSVideoEventHandler).
    /** The container takes the page's reported state (type and value) with each event. */
    public boolean acceptsStateUpdates = true;
    public int stateType;
    public int stateValue;
    /** The show listener's click callback: set with the show listener when it has one (ShowCallbackBase). */
    public ShowCallbackBase adListener;
    /** Muted as the page or the activity asked (mute mode 1). */
    public boolean muted;
    /** The video reached its end, so the close carries the reward. */
    public boolean completed;
    /** The video was seen: a later failure no longer counts as a failed show. */
    public boolean adShown;
    /** The page's show began; showRunnable takes the cover off shortly after. */
    public boolean showStarted;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable showRunnable = () -> {
        if (mbridgeVideoView != null) mbridgeVideoView.setCover(false);
    };
    /** The page's common JS calls (close, click): the template's bridge, as the native end card takes it. */
    public PlayableCallback jsCommon = new EmptyPlayableCallback();
    public AnythinkContainerView containerView;

    public void setJSCommon(PlayableCallback jsCommon) {
        this.jsCommon = jsCommon;
    }

    public PlayableCallback getJSCommon() {
        return jsCommon;
    }

    /** The page's video module: the container's video, loaded when first asked for. */
    public AnythinkBTVideoView getJSVideoModule() {
        preload();
        return videoView;
    }

    /** The page's container module: the end-card layer over the video, added when first asked for. */
    public AnythinkContainerView getJSContainerModule() {
        if (containerView == null) {
            containerView = new AnythinkContainerView(getContext());
            addView(containerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return containerView;
    }

    /** Ends the show: the video stops, the listener hears the close (with the reward once the video ended) and the activity ends. */
    public static void closeAd(ATTempContainer container) {
        container.handler.removeCallbacks(container.showRunnable);
        if (container.videoView != null) container.videoView.stop();
        if (container.showRewardListener != null) container.showRewardListener.onAdClose(container.completed, container.reward);
        if (container.activity != null) container.activity.finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
