/*
 * Runs a full-screen rewarded ad for one unit id. onCreate reads the unit id and options from the
 * launching Intent, takes that unit's campaigns and download tasks from CampaignStore, and
 * resolves an AdUnitConfig and a ReportData. It then builds one of two views: the template
 * container for one campaign or an ordered video set, or the BT container when a webview session
 * already exists or the ordered set is not an ordered category. Lifecycle callbacks are forwarded
 * to whichever container is non-null. Setup failures go through showFailAndFinish. onDestroy
 * releases receivers, caches and listeners and starts a CampaignDownloadRunnable for the unit.
 */
package com.belrenor.expressad.reward.player;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.SigL360;
import com.belrenor.app.AccountManager;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.animation.AnimatorFactory;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.belrenor.btcontainer.BTContainerCallback;
import com.belrenor.cache.CacheEntry;
import com.belrenor.cache.CacheHolder;
import com.belrenor.cache.EventReportTask;
import com.belrenor.callback.ShowCallbackWrapper;
import com.belrenor.callback.ShowListener;
import com.belrenor.core.SdkCore;
import com.belrenor.datastore.FileCacheLoadTask;
import com.belrenor.datastore.FileCacheManager;
import com.belrenor.deviceinfo2.CommonUtils;
import com.belrenor.deviceinfo2.ResourceLookup;
import com.belrenor.executor.ExecutorHolder;
import com.belrenor.executor.NamedThreadFactory;
import com.belrenor.express.InterstitialExpressObject;
import com.belrenor.expressad.video.bt.module.ATTempContainer;
import com.belrenor.expressad.video.bt.module.AnythinkBTContainer;
import com.belrenor.expressad.video.module.AnythinkVideoView;
import com.belrenor.expressad.video.signal.activity.AbstractJSActivity;
import com.belrenor.filecache.CampaignDownloadTask;
import com.belrenor.filecache.CampaignStore;
import com.belrenor.filecache.RequestHandle;
import com.belrenor.image2.ImageCache;
import com.belrenor.jsbridge.JsFactory;
import com.belrenor.model2.AdSettings2;
import com.belrenor.model2.Campaign3;
import com.belrenor.order.OrderHelper;
import com.belrenor.registry.AdRegistry;
import com.belrenor.registry.AdRegistryHolder;
import com.belrenor.render.RenderFlags;
import com.belrenor.reward.ReportData;
import com.belrenor.rewardplayer.BTContainerCallbackImpl;
import com.belrenor.rewardplayer.CampOrderCallback;
import com.belrenor.rewardplayer.CampaignDownloadRunnable;
import com.belrenor.rewardplayer.ChoiceOneCallback;
import com.belrenor.rewardplayer.DownloadReceiver;
import com.belrenor.rewardplayer.ShowCountdown;
import com.belrenor.rewardplayer.SoundListener;
import com.belrenor.rewardplayer.TempEventListener;
import com.belrenor.session.AdReporter;
import com.belrenor.session.AdSession2;
import com.belrenor.settings.AdUnitConfig;
import com.belrenor.settings.ConfigManager;
import com.belrenor.common.StoragePaths;
import com.belrenor.thread.TaskExecutor;
import com.belrenor.tracking2.TrackingUtils;
import com.belrenor.webview3.ListenerCache;
import com.belrenor.webview3.ListenerCacheHolder;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The callback objects in the field initializers are built with this activity before onCreate
 * runs. Only one of tempContainer and btContainer is normally set, and both stay null when setup
 * fails early.
 */
public class ATRewardVideoActivity extends AbstractJSActivity {

    /** The error code a reward view reads when its chosen campaign is missing; nothing sets it. */
    public static int errorCode;
    /**
     * Read from the launching Intent. It keys the campaign store, the show-listener map, the
     * download task group, the registry entries and the pending tracking events.
     */
    public String unitId;
    /**
     * Set the first time onStart gets past the suspended check, so the register/unregister pair
     * there runs at most once per activity instance.
     */
    public boolean listenerRegistered = false;

    /**
     * Taken from InterstitialExpressObject.showListeners by unitId, and onCreate stops if it is
     * null. It receives onShowFail from showFailAndFinish and onDestroy, and is handed to
     * whichever container is built.
     */
    public ShowListener showRewardListener;

    /**
     * Found in the content view by showTempContainer. finish and onDestroy call its onDestroy and
     * set it to null, which stops all later lifecycle forwarding to it.
     */
    public ATTempContainer tempContainer;

    /**
     * Set only on the bigOffer path of onCreate, to the first campaign's primary query or "".
     * Otherwise it stays null when onDestroy hands it to CampaignDownloadRunnable.
     */
    public String campaignKey;

    /**
     * Taken from the Serializable extra only when it really is an AdRequestInfo. It supplies the
     * slot and types for reportEvent, the receiver action suffix and the cache key released in
     * onDestroy.
     */
    public AdRequestInfo rewardInfo;

    /**
     * First stored campaign for the unit at onCreate. If the stored list is empty, get(0) throws
     * inside the guarded block and this stays null. It feeds reportEvent and the countdown check
     * in onResume.
     */
    public Campaign3 campaign;
    /**
     * The unit's group from campaignStore.campaignGroups, or null when the unit has no group.
     */
    public CopyOnWriteArrayList<CampaignDownloadTask> campaignDownloadTasks;
    /**
     * Raw list from CampaignStore, and every read casts its entries to Campaign3.
     */
    public CopyOnWriteArrayList campaigns;
    /**
     * Resolved in onCreate, first from the listener cache, then from ConfigManager. It overrides
     * the reward code and name, and is passed to both containers.
     */
    public AdUnitConfig rewardUnitSetting;
    /**
     * Parsed from an Intent string in onCreate. It can be replaced in showTempContainer or
     * showBTContainer when campaign ad settings carry a label and a positive enabled value.
     */
    public ReportData reward;
    /**
     * Created lazily and started in onResume, and cancelled and dropped in onDestroy.
     */
    public ShowCountdown countdownTimer;
    /**
     * Read from the Intent with 2 as the default and passed to the containers. showState copies it
     * once a container is set up.
     */
    public int muteMode = 2;
    /**
     * The task whose campaign is shown. It is chosen from the group, matched in bindCampaignTask
     * or requested from a RequestHandle.
     */
    public CampaignDownloadTask campaignDownloadTask;
    /**
     * This field and the next two are read from the Intent only when ivEnabled is true, and
     * otherwise stay 0.
     */
    public int ivRewardType;
    public int ivRewardValue;
    public int ivRewardCount;
    public boolean ivEnabled = false;
    public boolean bidCampaign = false;
    /**
     * The Intent value picks the onCreate path. bindCampaignTask sets it to true just before
     * building the template container, and onCreate clears it on the ordered path.
     */
    public boolean bigOffer = false;
    /**
     * Starts at 2 and becomes muteMode when a container is built. onResume starts the countdown
     * only while it equals 2.
     */
    public int showState = 2;
    public String placementId;
    public String userId;
    public AnythinkBTContainer btContainer;
    public BTContainerCallback btContainerCallback;
    /**
     * The campaign the template container shows. Its maxAge and statusCategory pick sizing, reward
     * and ordering behaviour.
     */
    public Campaign3 currentCampaign;
    public String developerExtraData;
    /**
     * Restored from the saved Bundle and written back under the same key in onSaveInstanceState.
     * No other code in this class changes it.
     */
    public boolean savedStateFlag = false;
    /**
     * 1-based position in the ordered set. It is passed to calculateRemainingPlays and, with the
     * order callback, to the template container.
     */
    public int playOrder = 1;
    /** The ordered set's remaining video length: each campaign's length comes off it once the next one plays (endcard.VideoProgressListener); nothing else reads it. */
    public int remainingLength;
    /**
     * Sum of orderCount over the ordered list, built in handleCampaignList and handed to the
     * template container with the list.
     */
    public int totalOrderCount = 0;
    public CampOrderCallback campOrderCallback = new CampOrderCallback(this);
    public ChoiceOneCallback choiceOneCallback = new ChoiceOneCallback(this);
    public TempEventListener tempEventListener = new TempEventListener(this);
    public SoundListener soundListener = new SoundListener(this);
    public DownloadReceiver downloadReceiver = new DownloadReceiver(this);
    /**
     * The five notch fields cache the last insets, so bindCampaignTask can apply them to a
     * container created after setNotchPadding ran.
     */
    public int notchTop = 0;
    public int notchLeft = 0;
    public int notchBottom = 0;
    public int notchRight = 0;
    public int notchFlag = 0;
    /**
     * Elapsed-realtime stamp taken in onResume. onPause subtracts it to report how long the screen
     * was visible.
     */
    public long resumeTime;
    /**
     * This counter and pauseCount limit resume and pause reporting to the first five of each.
     */
    public long resumeCount;
    public long pauseCount;
    public final static int DEFAULT_VALUE = 0;

    // Works out the play count for the given position in the play order, capped at 45 for the first one.
    public final int calculateRemainingPlays(int orderCount, int index) {
        // A null or empty list returns the requested count unchanged.
        if (campaigns == null) {
            return orderCount;
        } else if (campaigns.size() == 0) return orderCount;
        int total = 0;
        int firstOrderCount = 0;
        // total sums orderCount over the non-null entries. firstOrderCount takes entry 0's
        // refreshRate, and only when entry 0 is non-null.
        for (int i = 0; i < campaigns.size(); i++) {
            if (campaigns.get(i) != null) {
                if (i == 0) {
                    firstOrderCount = ((Campaign3) campaigns.get(0)).refreshRate;
                }
                total += ((Campaign3) campaigns.get(i)).orderCount;
            }
        }
        // For position 1, a zero request becomes min(total, 45). Otherwise the result is total
        // when total is not larger than the request, else the request capped at 45. For example,
        // total 60 with request 30 gives 30, request 50 gives 45, and total 20 with request 30
        // gives 20.
        if (index == 1) {
            if (orderCount == 0) {
                orderCount = total >= 45 ? 45 : total;
            } else {
                orderCount = total > orderCount ? (orderCount > 45 ? 45 : orderCount) : total;
            }
        } else {
            // For later positions, the orderCounts of the entries before position index-1 are
            // subtracted from firstOrderCount, floored at 0. For example, refreshRate 30 and
            // orderCounts 10, 15 at index 3 give 30 - 25 = 5.
            int orderBefore = 0;
            for (int i = 0; i < index - 1; i++) {
                if (campaigns.get(i) != null) {
                    orderBefore += ((Campaign3) campaigns.get(i)).orderCount;
                }
            }
            orderCount = firstOrderCount > orderBefore ? firstOrderCount - orderBefore : 0;
        }
        return orderCount;
    }

    @Override
    public final void setNotchPadding(int orientationFlag, int top, int bottom, int left, int right) {
        // Stored so that a container created later, in bindCampaignTask, gets the same insets.
        this.notchTop = top;
        this.notchBottom = bottom;
        this.notchLeft = left;
        this.notchRight = right;
        this.notchFlag = orientationFlag;
        if (tempContainer != null) {
            tempContainer.setNotchPadding(orientationFlag, top, bottom, left, right);
        }
        if (btContainer != null) {
            btContainer.setNotchPadding(orientationFlag, top, bottom, left, right);
        }
        // The insets are also written into the static RenderFlags fields, which are shared by the
        // whole process. The orientation flag is not copied there.
        RenderFlags.notchTop = top;
        RenderFlags.notchBottom = bottom;
        RenderFlags.notchLeft = left;
        RenderFlags.notchRight = right;
    }

    public final void adjustContainerSize(int config) {
        try {
            int styleType;
            int w;
            int h;
            // Resizing applies only to campaigns with maxAge 2. They get a tinted window
            // background and a centered container.
            if (this.currentCampaign != null && this.currentCampaign.maxAge == 2) {
                getWindow().getDecorView().setBackgroundColor(-1728053248);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.tempContainer.getLayoutParams();
                layoutParams.gravity = Gravity.CENTER;
                styleType = this.currentCampaign.linkedCampaign.mode;
                // Height is always 60% of the screen. Width is 60% for mode 2, or for mode 0 when
                // config is 2 (landscape), and 70% otherwise. For example, a 1080x2340 portrait
                // screen with mode 0 gives 756x1404.
                if (styleType == 0) {
                    if (config != 2) {
                        h = (int) ((float) CommonUtils.getScreenHeight(this) * 0.6F);
                        w = (int) ((float) CommonUtils.getScreenWidth(this) * 0.7F);
                    } else {
                        h = (int) ((float) CommonUtils.getScreenHeight(this) * 0.6F);
                        w = (int) ((float) CommonUtils.getScreenWidth(this) * 0.6F);
                    }
                } else if (styleType != 2) {
                    h = (int) ((float) CommonUtils.getScreenHeight(this) * 0.6F);
                    w = (int) ((float) CommonUtils.getScreenWidth(this) * 0.7F);
                } else {
                    h = (int) ((float) CommonUtils.getScreenHeight(this) * 0.6F);
                    w = (int) ((float) CommonUtils.getScreenWidth(this) * 0.6F);
                }
                layoutParams.height = h;
                layoutParams.width = w;
                this.tempContainer.setLayoutParams(layoutParams);
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
        }
    }

    /**
     * finish() does not end the calling method, so onCreate returns right after each call. finish
     * also tears down the containers and the registry keys.
     */
    public final void showFailAndFinish(String message) {
        if (this.showRewardListener != null) {
            this.showRewardListener.onShowFail(message);
        }

        this.finish();
    }

    public final void reportEvent(String event, long time) {
        // Missing rewardInfo or campaign values fall back to empty strings. Any exception is
        // swallowed, so reporting never breaks a lifecycle callback.
        try {
            AdRequestInfo info = this.rewardInfo;
            String slotId = info != null ? info.slotId : "";
            // Concatenating with "" turns the numeric type fields into strings.
            String platformType = info != null ? "" + this.rewardInfo.platformType : "";
            String adType = this.rewardInfo != null ? "" + this.rewardInfo.adType : "";
            Campaign3 shownCampaign = this.campaign;
            String campaignId = shownCampaign != null ? shownCampaign.parseAll : "";
            String ns = SigL360.decode(14872);
            boolean hasShortDescription = !TextUtils.isEmpty(shownCampaign != null ? shownCampaign.shortDescription : "");

            // The task is built and scheduled with no delay, and only when SdkCore already holds
            // an application context.
            if (SdkCore.getInstance().appContext != null) {
                EventReportTask rewardReport = new EventReportTask(
                        platformType,
                        adType,
                        info,
                        slotId,
                        2,
                        1,
                        ns,
                        campaignId,
                        hasShortDescription,
                        event,
                        time
                );
                TaskExecutor.getInstance().schedule(rewardReport, 0L, 13);
            }
        } catch (Throwable ignored) {
        }

    }

    public final void handleCampaignList(ArrayList campaigns) {
        // An empty ordered list fails the show.
        if (campaigns.size() == 0) {
            this.showFailAndFinish(SigL360.decode(16836));
        } else if (campaigns.get(0) != null && ((Campaign3) campaigns.get(0)).statusCategory == 5) {
            Iterator iterator = campaigns.iterator();
            while (iterator.hasNext()) {
                Campaign3 item = (Campaign3) iterator.next();
                if (item != null) {
                    this.totalOrderCount += item.orderCount;
                }
            }
            Campaign3 first = (Campaign3) campaigns.get(0);
            if (first != null) {
                // The count is computed from this.campaigns, not from the ordered list passed in,
                // using the current playOrder before it is set back to 1. The result then
                // overwrites the first campaign's refreshRate.
                int remainingPlays = this.calculateRemainingPlays(first.refreshRate, this.playOrder);
                this.currentCampaign = first;
                first.isMuted = true;
                this.playOrder = 1;
                first.refreshRate = remainingPlays;
                this.bindCampaignTask(first);
            } else {
                this.showFailAndFinish(SigL360.decode(16837));
            }
        } else {
            this.showBTContainer();
        }

    }

    public final void bindCampaignTask(Campaign3 target) {
        try {
            // Picks the task whose campaign matches the target on both parseAll and primary query.
            // The last match wins, and with no match the earlier campaignDownloadTask is kept.
            if (this.campaignDownloadTasks != null && this.campaignDownloadTasks.size() > 0) {
                for (CampaignDownloadTask campaignDownloadTask : campaignDownloadTasks) {
                    if (campaignDownloadTask != null) {
                        Campaign3 taskCampaign = campaignDownloadTask.campaign;
                        if (taskCampaign != null && TextUtils.equals(taskCampaign.parseAll, target.parseAll) && TextUtils.equals(taskCampaign.getPrimaryQuery(), target.getPrimaryQuery())) {
                            this.campaignDownloadTask = campaignDownloadTask;
                        }
                    }
                }
            }
            this.bigOffer = true;
            this.showTempContainer();
            // The padding is applied again because the container did not exist when
            // setNotchPadding may have run.
            if (this.tempContainer != null) {
                this.tempContainer.setNotchPadding(this.notchFlag, this.notchTop, this.notchBottom, this.notchLeft, this.notchRight);
            }
        } catch (Exception exception) {
            exception.getMessage();
            this.showFailAndFinish(SigL360.decode(16838));
        }

    }

    public final void registerDownloadReceiver() {
        if (downloadReceiver != null) {
            IntentFilter filter = new IntentFilter();
            String action = SigL360.decode(16839);
            // The action is suffixed with the request id when one is known, so this receiver gets
            // only broadcasts carrying that action. onDestroy unregisters it.
            filter.addAction(this.rewardInfo != null ? action + this.rewardInfo.requestId : action);
            LocalBroadcastManager.getInstance(this).registerReceiver(this.downloadReceiver, filter);
        }

    }

    public final void showTempContainer() {
        // ResourceLookup returns a negative id when the named view is missing.
        int resourceId = ResourceLookup.getResourceId(this.getApplicationContext(), SigL360.decode(16840), SigL360.decode(745));
        if (resourceId < 0) {
            this.showFailAndFinish(SigL360.decode(16841));
        }

        this.tempContainer = (ATTempContainer) this.findViewById(resourceId);
        if (this.tempContainer == null) {
            this.showFailAndFinish(SigL360.decode(16842));
        }

        if (this.campaigns != null && this.campaigns.size() > 0 && ((Campaign3) this.campaigns.get(0)).isVideo) {
            AnimatorFactory.fadeOut(this.tempContainer);
        } else {
            this.tempContainer.setVisibility(View.VISIBLE);
        }

        // -1 matches no orientation, so mode 0 campaigns get the 70% width here.
        this.adjustContainerSize(-1);
        // Both branches above are followed by this explicit VISIBLE.
        this.tempContainer.setVisibility(View.VISIBLE);
        this.tempContainer.setActivity(this);
        this.tempContainer.setBidCampaign(this.bidCampaign);
        this.tempContainer.setBigOffer(this.bigOffer);
        this.tempContainer.setUnitId(this.unitId);
        this.tempContainer.setCampaign(this.currentCampaign);
        // Ordered sets with more than one campaign get a black background view. The container's
        // children are cleared and it receives the whole list, the total order count, the order
        // callback and the current playOrder.
        if (this.currentCampaign.statusCategory == 5 && this.campaigns != null && this.campaigns.size() > 1) {
            View background = this.findViewById(ResourceLookup.getResourceId(this.getApplicationContext(), SigL360.decode(16843), SigL360.decode(745)));
            if (background != null) {
                background.setBackgroundColor(Color.BLACK);
            }

            this.tempContainer.removeAllViews();
            this.tempContainer.setCampOrderViewData(this.campaigns, this.totalOrderCount);
            this.tempContainer.setCamPlayOrderCallback(this.campOrderCallback, this.playOrder);
        }

        this.tempContainer.setCampaignDownLoadTask(this.campaignDownloadTask);
        this.tempContainer.setIV(this.ivEnabled);
        // maxAge 2 campaigns get the reward settings zeroed, and all others get the Intent values.
        if (this.currentCampaign != null && this.currentCampaign.maxAge == 2) {
            this.tempContainer.setIVRewardEnable(0, 0, 0);
        } else {
            this.tempContainer.setIVRewardEnable(this.ivRewardType, this.ivRewardValue, this.ivRewardCount);
        }

        this.tempContainer.setMute(this.muteMode);
        this.tempContainer.setDeveloperExtraData(this.developerExtraData);
        // Ad settings come from the current campaign first, then from the first listed campaign.
        AdSettings2 adSettings = null;
        if (this.currentCampaign != null && this.currentCampaign.adSettings != null) {
            adSettings = this.currentCampaign.adSettings;
        } else if (this.campaigns != null && this.campaigns.size() > 0 && this.campaigns.get(0) != null && ((Campaign3) this.campaigns.get(0)).adSettings != null) {
            adSettings = ((Campaign3) this.campaigns.get(0)).adSettings;
        }

        // reward is replaced only when the settings have a non-empty label and a positive enabled
        // value. Otherwise the Intent-derived reward stays.
        if (adSettings != null && !TextUtils.isEmpty(adSettings.label) && adSettings.enabled > 0) {
            ReportData reportData = new ReportData(adSettings.label, adSettings.enabled);
            if (adSettings.enabled < 0) {
                reportData.code = 1;
            }

            this.reward = reportData;
        }

        this.tempContainer.setReward(this.reward);
        this.tempContainer.setRewardUnitSetting(this.rewardUnitSetting);
        this.tempContainer.setPlacementId(this.placementId);
        this.tempContainer.setUserId(this.userId);
        this.tempContainer.setShowRewardListener(this.showRewardListener);
        this.tempContainer.setTempEventListener(this.tempEventListener);
        this.tempContainer.setSoundListener(this.soundListener);
        // Every setter above runs before init and onCreate, so the container is fully configured
        // when it starts.
        this.tempContainer.init(this);
        this.tempContainer.onCreate();
        this.showState = this.muteMode;
    }

    public final void showBTContainer() {
        int resourceId = ResourceLookup.getResourceId(this.getApplicationContext(), SigL360.decode(16844), SigL360.decode(745));
        if (resourceId < 0) {
            this.showFailAndFinish(SigL360.decode(16845));
        }

        this.btContainer = (AnythinkBTContainer) this.findViewById(resourceId);
        if (this.btContainer == null) {
            this.showFailAndFinish(SigL360.decode(16842));
        }

        this.btContainer.setVisibility(View.VISIBLE);
        // The callback is created once and reused if this method runs again.
        if (this.btContainerCallback == null) {
            this.btContainerCallback = new BTContainerCallbackImpl(this);
        }

        this.btContainer.setBTContainerCallback(this.btContainerCallback);
        this.btContainer.setShowRewardVideoListener(this.showRewardListener);
        this.btContainer.setChoiceOneCallback(this.choiceOneCallback);
        this.btContainer.setSoundListener(this.soundListener);
        // Unlike the template path, the BT container receives the whole campaign list and every
        // download task.
        this.btContainer.setCampaigns(this.campaigns);
        this.btContainer.setCampaignDownLoadTasks(this.campaignDownloadTasks);
        this.btContainer.setRewardUnitSetting(this.rewardUnitSetting);
        this.btContainer.setUnitId(this.unitId);
        this.btContainer.setPlacementId(this.placementId);
        this.btContainer.setUserId(this.userId);
        this.btContainer.setActivity(this);
        this.btContainer.setDeveloperExtraData(this.developerExtraData);
        AdSettings2 adSettings = null;
        if (this.currentCampaign != null && this.currentCampaign.adSettings != null) {
            adSettings = this.currentCampaign.adSettings;
        } else if (this.campaigns.get(0) != null && ((Campaign3) this.campaigns.get(0)).adSettings != null) {
            adSettings = ((Campaign3) this.campaigns.get(0)).adSettings;
        }

        if (adSettings != null && !TextUtils.isEmpty(adSettings.label) && adSettings.enabled > 0) {
            ReportData reportData = new ReportData(adSettings.label, adSettings.enabled);
            if (adSettings.enabled < 0) {
                reportData.code = 1;
            }

            this.reward = reportData;
        }

        this.btContainer.setReward(this.reward);
        // The IV reward settings are passed unchanged here, whatever the campaign's maxAge.
        this.btContainer.setIVRewardEnable(this.ivRewardType, this.ivRewardValue, this.ivRewardCount);
        this.btContainer.setIV(this.ivEnabled);
        this.btContainer.setMute(this.muteMode);
        // Uses the JsFactory that onCreate created before this container can be shown.
        this.btContainer.setJSFactory((JsFactory) this.jsFactory);
        this.btContainer.init(this);
        this.btContainer.onCreate();
        this.showState = this.muteMode;
    }

    @Override
    public final void setTheme(int resId) {
        // The requested resId is ignored, and the theme found by ResourceLookup is always applied
        // instead.
        super.setTheme(ResourceLookup.getResourceId(this, SigL360.decode(16865), SigL360.decode(12247)));
    }

    @Override
    public final void finish() {
        int exitAnimId = ResourceLookup.getResourceId(this, SigL360.decode(16846), SigL360.decode(2971));
        int enterAnimId = ResourceLookup.getResourceId(this, SigL360.decode(16847), SigL360.decode(2971));
        // Ids of 1 or less are treated as missing, and the transition is then left to the
        // platform.
        if (exitAnimId > 1 && enterAnimId > 1) {
            this.overridePendingTransition(enterAnimId, exitAnimId);
        }

        // Containers are destroyed and set to null here, so the same checks in onDestroy skip a
        // second onDestroy call.
        if (this.tempContainer != null) {
            this.tempContainer.onDestroy();
            this.tempContainer = null;
        }

        if (this.btContainer != null) {
            this.btContainer.onDestroy();
            this.btContainer = null;
        }

        // Both unitId-suffixed registry keys are removed, whichever ones onStart registered.
        AdRegistry registry = AdRegistryHolder.registry;
        registry.unregister(this.unitId + SigL360.decode(15854));
        registry.unregister(this.unitId + SigL360.decode(15853));
        super.finish();
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        if (this.tempContainer != null) {
            this.tempContainer.onBackPressed();
        }

        if (this.btContainer != null) {
            this.btContainer.onBackPressed();
        }

    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The template container is resized for the new orientation before it gets the
        // configuration itself.
        if (this.tempContainer != null) {
            this.adjustContainerSize(newConfig.orientation);
            this.tempContainer.onConfigurationChanged(newConfig);
        }

        if (this.btContainer != null) {
            this.btContainer.onConfigurationChanged(newConfig);
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Stays "" unless the bigOffer path finds campaigns. It is the last part of the AdSession2
        // lookup key.
        String previewLink = "";
        String animType = SigL360.decode(2971);
        String separator = SigL360.decode(638);
        // The whole setup is guarded. Any throwable ends in showFailAndFinish with a message
        // followed by the throwable's text.
        try {
            super.onCreate(savedInstanceState);
            String root = StoragePaths.root;
            AccountManager accountManager = AccountManager.getInstance();
            accountManager.getClass();
            // AccountManager holds only a weak reference, refreshed in onResume.
            accountManager.activityRef = new WeakReference<>(this);
            Intent intent = this.getIntent();
            this.unitId = intent.getStringExtra(SigL360.decode(6429));
            // This lookup has its own guard, so a failure here, such as an empty stored list,
            // skips the opening report without aborting setup.
            try {
                List storedCampaigns;
                if (this.unitId != null) {
                    storedCampaigns = CampaignStore.getInstance().getCampaigns(this.unitId);
                } else {
                    storedCampaigns = null;
                }
                this.campaign = storedCampaigns != null ? (Campaign3) storedCampaigns.get(0) : null;
                Serializable adData = intent.getSerializableExtra(SigL360.decode(16848));
                this.rewardInfo = adData instanceof AdRequestInfo ? (AdRequestInfo) adData : null;
                this.reportEvent(SigL360.decode(21), 0L);
            } catch (Throwable ignored) {
            }

            // The listener is fetched early but only checked after the layout and unitId checks.
            this.showRewardListener = InterstitialExpressObject.showListeners.get(this.unitId);
            root = StoragePaths.root;
            this.placementId = intent.getStringExtra(SigL360.decode(6428));
            this.reward = ReportData.fromString(intent.getStringExtra(SigL360.decode(6434)));
            this.userId = intent.getStringExtra(SigL360.decode(2462));
            this.muteMode = intent.getIntExtra(SigL360.decode(15364), 2);
            this.ivEnabled = intent.getBooleanExtra(SigL360.decode(16849), false);
            this.bidCampaign = intent.getBooleanExtra(SigL360.decode(16850), false);
            this.developerExtraData = intent.getStringExtra(SigL360.decode(2450));
            // The IV reward extras are read only when IV is enabled.
            if (this.ivEnabled) {
                this.ivRewardType = intent.getIntExtra(SigL360.decode(16851), 0);
                this.ivRewardValue = intent.getIntExtra(SigL360.decode(16852), 0);
                this.ivRewardCount = intent.getIntExtra(SigL360.decode(16853), 0);
            }

            this.bigOffer = intent.getBooleanExtra(SigL360.decode(16854), false);
            CampaignStore campaignStore = CampaignStore.getInstance();
            ConcurrentHashMap campaignGroups = campaignStore.campaignGroups;
            if (campaignGroups != null && campaignGroups.containsKey(this.unitId)) {
                this.campaignDownloadTasks = campaignStore.campaignGroups.get(this.unitId);
            } else {
                this.campaignDownloadTasks = null;
            }

            this.campaigns = CampaignStore.getInstance().getCampaigns(this.unitId);
            // A negative id means the layout resource was not found.
            int layoutId = ResourceLookup.getResourceId(this.getApplicationContext(), SigL360.decode(16855), SigL360.decode(1345));
            if (layoutId < 0) {
                this.showFailAndFinish(SigL360.decode(16856));
                return;
            }

            this.setContentView(layoutId);
            if (TextUtils.isEmpty(this.unitId)) {
                this.showFailAndFinish(SigL360.decode(16857));
                return;
            }

            // Created before the listener check and used by showBTContainer.
            this.jsFactory = new JsFactory(this);
            if (showRewardListener == null) {
                this.showFailAndFinish(SigL360.decode(16858));
                return;
            }

            ListenerCache listenerCache = ListenerCacheHolder.cache;
            listenerCache.getClass();
            AdUnitConfig cachedSetting;
            try {
                try {
                    // The cached config is removed under placementId + separator + unitId, so each
                    // cached entry is used by only one show.
                    cachedSetting = (AdUnitConfig) listenerCache.entries.remove(this.placementId + separator + this.unitId);
                } catch (Exception exception) {
                    exception.getMessage();
                    cachedSetting = null;
                }
            } catch (Throwable throwable) {
                cachedSetting = null;
            }

            this.rewardUnitSetting = cachedSetting;
            if (this.rewardUnitSetting == null) {
                // With no cached entry, the stored config is used, and one is created with the IV
                // flag when none exists.
                this.rewardUnitSetting = ConfigManager.getInstance().get(AccountManager.getInstance().getAccountId(), this.unitId);

                if (this.rewardUnitSetting == null) {
                    this.rewardUnitSetting = ConfigManager.getInstance().getOrCreate(AccountManager.getInstance().getAccountId(), this.unitId, this.ivEnabled);
                }
            }

            // The config's frequency and label override the Intent's reward code and name.
            if (this.rewardUnitSetting != null) {
                this.reward.code = this.rewardUnitSetting.frequency;
                this.reward.name = this.rewardUnitSetting.displayLabel;
            }

            // A code of zero or below is raised to 1. For example, frequency 0 becomes 1.
            if (this.reward != null && this.reward.code <= 0) {
                this.reward.code = 1;
            }

            int enterAnimId = ResourceLookup.getResourceId(this, SigL360.decode(16859), animType);
            int exitAnimId = ResourceLookup.getResourceId(this, SigL360.decode(16847), animType);
            if (enterAnimId > 1 && exitAnimId > 1) {
                this.overridePendingTransition(enterAnimId, exitAnimId);
            }

            // Restores the flag that onSaveInstanceState wrote under the same key.
            if (savedInstanceState != null) {
                try {
                    this.savedStateFlag = savedInstanceState.getBoolean(SigL360.decode(16860));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            // The receiver is registered before any container is shown, so no download broadcast
            // for this request is missed.
            this.registerDownloadReceiver();
            // Without bigOffer, the first task of the group is shown in the template container.
            // The task is marked running and not finished, and setup fails if the task, its
            // campaign or the reward is missing.
            if (!this.bigOffer) {
                if (this.campaignDownloadTasks != null && this.campaignDownloadTasks.size() > 0) {
                    this.campaignDownloadTask = this.campaignDownloadTasks.get(0);
                }

                CampaignDownloadTask downloadTask = this.campaignDownloadTask;
                if (downloadTask != null) {
                    this.currentCampaign = downloadTask.campaign;
                    downloadTask.running = true;
                    downloadTask.finished = false;
                }

                if (downloadTask == null || this.currentCampaign == null || this.reward == null) {
                    this.showFailAndFinish(SigL360.decode(16857));
                    return;
                }

                this.showTempContainer();
                return;
            }

            this.campaignKey = "";
            if (this.campaigns != null && this.campaigns.size() > 0) {
                Campaign3 first = (Campaign3) this.campaigns.get(0);
                previewLink = first.previewLink;
                this.campaignKey = first.getPrimaryQuery();
            }

            // The bigOffer path first looks for a session keyed by unitId, campaign key and
            // preview link. If that session already holds a webview, it goes straight to the BT
            // container.
            AdSession2 adSession = AdReporter.find(this.unitId + separator + this.campaignKey + separator + previewLink);
            if ((adSession != null ? adSession.webView : null) != null) {
                this.showBTContainer();
                return;
            }

            if (this.campaignDownloadTask == null && this.campaignDownloadTasks != null && this.campaignDownloadTasks.size() > 0) {
                this.campaignDownloadTask = this.campaignDownloadTasks.get(0);
            }

            // With no task in the group, one is requested from the unit's RequestHandle with the
            // bid flag and a request type chosen by ivEnabled. A failed request leaves the task
            // null.
            if (this.campaignDownloadTask == null) {
                CampaignStore store = CampaignStore.getInstance();
                int requestType = ivEnabled ? 287 : 94;
                boolean bid = this.bidCampaign;
                CampaignDownloadTask requestedTask = null;
                RequestHandle requestHandle = store.getRequestHandle(this.unitId);
                if (requestHandle != null) {
                    try {
                        requestedTask = requestHandle.request(bid, requestType);
                    } catch (Throwable throwable) {
                        throwable.getMessage();
                    }
                }

                this.campaignDownloadTask = requestedTask;
            }

            CampaignDownloadTask downloadTask = this.campaignDownloadTask;
            if (downloadTask != null) {
                this.currentCampaign = downloadTask.campaign;
                downloadTask.running = true;
                downloadTask.finished = false;
            }

            if (downloadTask == null || this.currentCampaign == null || this.reward == null) {
                this.showFailAndFinish(SigL360.decode(16857));
                return;
            }

            // Cleared here. bindCampaignTask sets it again on the video paths, and the non-video
            // template path sees false.
            this.bigOffer = false;
            OrderHelper orderHelper = OrderHelper.getInstance();
            CopyOnWriteArrayList campaignList = this.campaigns;
            orderHelper.getClass();
            ArrayList orderedCampaigns = OrderHelper.buildOrder(campaignList);
            String emptyMessage = SigL360.decode(16836);
            // A null or empty order fails with the same message handleCampaignList uses for an
            // empty list.
            if (orderedCampaigns == null) {
                this.showFailAndFinish(emptyMessage);
                return;
            }

            int size = orderedCampaigns.size();
            if (size == 0) {
                this.showFailAndFinish(emptyMessage);
                return;
            }

            // A single video is bound directly. Several go through handleCampaignList, which picks
            // ordered playback or the BT container. A non-video first entry shows the template
            // container with the task's campaign.
            if (orderedCampaigns.get(0) != null && ((Campaign3) orderedCampaigns.get(0)).isVideo) {
                if (size == 1) {
                    Campaign3 first = (Campaign3) orderedCampaigns.get(0);
                    this.currentCampaign = first;
                    if (first != null) {
                        first.isMuted = true;
                    }

                    this.bindCampaignTask(first);
                    return;
                }

                this.handleCampaignList(orderedCampaigns);
                return;
            }

            this.showTempContainer();
        } catch (Throwable throwable) {
            this.showFailAndFinish(SigL360.decode(16861) + throwable);
        }

    }

    @Override
    public final void onDestroy() {
        try {
            // super.onDestroy is guarded, so the cleanup below still runs if it throws.
            super.onDestroy();
        } catch (Throwable ignored) {
        }

        // Set to null after unregistering, so the receiver is never unregistered twice.
        if (this.downloadReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.downloadReceiver);
            this.downloadReceiver = null;
        }

        try {
            ShowListener listener = this.showRewardListener;
            if (listener instanceof ShowCallbackWrapper) {
                ShowCallbackWrapper flagListener = (ShowCallbackWrapper) listener;

                // A wrapper that saw neither a failure nor a close gets a failure here, so the
                // caller still gets a closing callback.
                if (!flagListener.failed && !flagListener.closed) {
                    listener.onShowFail(SigL360.decode(16862));
                }
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
        }

        // The image and video URLs of every listed campaign and of the current one are evicted
        // from ImageCache.
        try {
            if (campaigns != null && campaigns.size() > 0) {
                Iterator iterator = campaigns.iterator();

                while (iterator.hasNext()) {
                    Campaign3 campaign = (Campaign3) iterator.next();
                    clearCampaignCache(campaign);
                }
            }

            if (currentCampaign != null) {
                clearCampaignCache(currentCampaign);
            }
        } catch (Throwable throwable) {
            throwable.getMessage();
        }

        TrackingUtils.pendingEvents.remove(this.unitId);
        if (this.tempContainer != null) {
            this.tempContainer.onDestroy();
            this.tempContainer = null;
        }

        if (this.btContainer != null) {
            this.btContainer.onDestroy();
            this.btContainer = null;
        }

        // The callbacks are dropped so they stop pointing at this activity after it is destroyed.
        this.campOrderCallback = null;
        this.choiceOneCallback = null;

        // The shared executor is created lazily: 5 core threads, up to 10, 15 ms keep-alive and a
        // 60-slot queue. DiscardPolicy silently drops tasks when it is full.
        if (ExecutorHolder.executor == null) {
            ExecutorHolder.executor = new ThreadPoolExecutor(5, 10, 15L,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue(60),
                    new NamedThreadFactory(),
                    new ThreadPoolExecutor.DiscardPolicy());
        }

        ExecutorHolder.executor.execute(
                new CampaignDownloadRunnable(campaignDownloadTasks, unitId, campaignKey)
        );

        // Uses the first listed campaign, or the current one when the list is empty or its first
        // entry is null.
        Campaign3 campaign = null;
        if (this.campaigns != null && this.campaigns.size() > 0) {
            campaign = (Campaign3) this.campaigns.get(0);
        }

        if (campaign == null) {
            campaign = this.currentCampaign;
        }

        if (campaign != null && !TextUtils.isEmpty(campaign.shortDescription)) {
            FileCacheManager fileCacheManager = FileCacheManager.getInstance();
            // The file cache load is scheduled only when the manager is not ready yet.
            if (!fileCacheManager.ready) {
                TaskExecutor.getInstance().schedule(new FileCacheLoadTask(fileCacheManager), 0L, 13);
            }
        }

        this.tempEventListener = null;
        this.soundListener = null;
        if (this.rewardInfo != null) {
            CacheHolder cacheHolder = CacheHolder.getInstance();
            // The key joins request id and slot id. The entry is removed from the map before it is
            // released.
            String cacheKey = this.rewardInfo.requestId + this.rewardInfo.slotId;
            cacheHolder.getClass();
            if (!TextUtils.isEmpty(cacheKey)) {
                CacheEntry entry = cacheHolder.caches.remove(cacheKey);
                if (entry != null) {
                    entry.release(cacheKey);
                }
            }
        }

        if (this.countdownTimer != null) {
            this.countdownTimer.cancel();
            this.countdownTimer = null;
        }
    }

    public static void clearCampaignCache(Campaign3 campaign) {
        if (campaign != null) {
            if (!TextUtils.isEmpty(campaign.imageUrl)) {
                ImageCache.getInstance(SdkCore.getInstance().appContext).evict(campaign.imageUrl);
            }

            if (!TextUtils.isEmpty(campaign.videoUrl)) {
                ImageCache.getInstance(SdkCore.getInstance().appContext).evict(campaign.videoUrl);
            }
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        ++this.pauseCount;
        // Only the first five pauses are reported, each with the milliseconds since the last
        // resume. For example, resuming at 10,000 and pausing at 13,500 reports 3,500.
        if (this.pauseCount <= 5L) {
            long pauseTime = SystemClock.elapsedRealtime();
            StringBuilder builder = new StringBuilder(SigL360.decode(16863));
            TempEventListener listener = this.tempEventListener;
            // The event name joins a prefix with the listener's name, or a fallback once the
            // listener has been cleared.
            String ns = builder.append(listener != null ? listener.name : SigL360.decode(1183)).toString();
            long diff = pauseTime - this.resumeTime;
            this.reportEvent(ns, diff);
        }

        if (this.tempContainer != null) {
            this.tempContainer.onPause();
        }

        if (this.btContainer != null) {
            this.btContainer.onPause();
        }

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        if (this.tempContainer != null) {
            this.tempContainer.onRestart();
        }

        if (this.btContainer != null) {
            this.btContainer.onRestart();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Stamped before anything else, so onPause measures from this resume.
        this.resumeTime = SystemClock.elapsedRealtime();
        ++this.resumeCount;
        if (this.resumeCount <= 5L) {
            StringBuilder s = new StringBuilder(SigL360.decode(16864));
            TempEventListener listener = this.tempEventListener;
            String ns = s.append(listener != null ? listener.name : SigL360.decode(1183)).toString();
            this.reportEvent(ns, 0L);
        }

        // While the registry is suspended, only the video cover is cleared. Forwarding, the
        // account reference and the countdown are skipped.
        if (AdRegistry.suspended) {
            if (tempContainer != null) {
                AnythinkVideoView mbridgeVideoView = tempContainer.mbridgeVideoView;
                if (mbridgeVideoView != null) {
                    mbridgeVideoView.setCover(false);
                }
            }
            return;
        }

        AccountManager accountManager = AccountManager.getInstance();
        accountManager.getClass();
        accountManager.activityRef = new WeakReference<>(this);

        if (tempContainer != null) {
            tempContainer.onResume();
        }

        if (btContainer != null) {
            btContainer.onResume();
        }

        // The countdown runs only while showState is still 2 and the first stored campaign has a
        // short description. It is created and attached once, and started on every such resume.
        if (showState == 2 && campaign != null && !TextUtils.isEmpty(campaign.shortDescription)) {
            if (countdownTimer == null) {
                countdownTimer = new ShowCountdown();
                countdownTimer.attach(this);
            }

            countdownTimer.start();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Written before super so the flag is in the bundle that the platform saves.
        outState.putBoolean(SigL360.decode(16860), this.savedStateFlag);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // While suspended, neither container is started and no registry key is registered.
        if (AdRegistry.suspended) {
            return;
        }

        AdRegistry reg = AdRegistryHolder.registry;
        if (tempContainer != null) {
            tempContainer.onStart();
            // The shown campaign's appName is set to the unit id before the first-suffix key is
            // registered.
            currentCampaign.appName = unitId;
            reg.register(unitId + SigL360.decode(15854));
        }

        if (btContainer != null) {
            btContainer.onStart();
            if (campaigns != null && campaigns.size() > 0) {
                ((Campaign3) campaigns.get(0)).appName = unitId;
                reg.register(unitId + SigL360.decode(15854));
            }
        }

        // Runs once per instance: it registers the first-suffix key and removes the second. finish
        // removes both.
        if (!listenerRegistered) {
            reg.register(unitId + SigL360.decode(15854));
            reg.unregister(unitId + SigL360.decode(15853));
            listenerRegistered = true;
        }
    }

    @Override
    public final void onStop() {
        String root = StoragePaths.root;

        // If super.onStop throws, the activity finishes itself. That destroys and clears the
        // containers, so the forwarding below is then skipped.
        try {
            super.onStop();
        } catch (Throwable throwable) {
            try {
                this.finish();
            } catch (Throwable ignored) {
            }
        }

        if (this.tempContainer != null) {
            this.tempContainer.onStop();
        }

        if (this.btContainer != null) {
            this.btContainer.onStop();
        }

    }
}
