/*
 * Relays reward-video events from a network adapter to the app's listener, and records tracking,
 * reporting and load state for each event. Each adapter callback first updates the boolean guards
 * and elapsed-realtime timestamps held in fields. It then logs the event against a tracking
 * payload and notifies the optional EventSettings callback. Last, it calls the
 * ATRewardVideoListener, using the ATRewardVideoExListener methods only when the listener
 * implements that subtype. The "again" callbacks for a second play use a separate payload copy
 * built by obtainTrackingInfo. First-play failure and close drop the request's cached entry and
 * record a status through PlacementAdManager, and close also tears the adapter down.
 */
package com.brilano.sdk.rewardvideo.listener;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATNetworkConfirmInfo;
import com.brilano.sdk.core.api.AdError;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.AdNetworkRegistry;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.settings.EventSettings;
import com.brilano.sdk.core.common.config2.AdCacheEntry;
import com.brilano.sdk.core.common.config2.AdLoadParams;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.NetworkInfo;
import com.brilano.sdk.core.common.control.AdInfoFactory;
import com.brilano.sdk.core.common.control.ConfigKeys;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.report.AnalyticsTracker;
import com.brilano.sdk.core.common.report.ErrorReporter;
import com.brilano.sdk.core.common.util.AdUnitBuilder;
import com.brilano.sdk.core.common.util.CommonUtil2;
import com.brilano.sdk.core.common.util.ImpCheck;
import com.brilano.sdk.core.common.util.ImpressionTracker;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoExListener;
import com.brilano.sdk.rewardvideo.api.ATRewardVideoListener;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.brilano.sdk.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import java.util.Map;

/**
 * Holds per-show state: the boolean guards let the first play start, play end and reward callback
 * act only once per instance, and none of them is cleared once set.
 */
public final class RewardVideoEventForwarder implements CustomRewardedVideoEventListener {

    /**
     * Supplies the tracking payload, dismiss type, network info maps and impression checks; most
     * handlers test it for null before use.
     */
    private CustomRewardVideoAdapter adapter;
    private ATRewardVideoListener listener;
    /**
     * May be null; play-start and reward notifications to it are then skipped.
     */
    private EventSettings reportCallback;

    // Event tracking flags
    boolean reportEnabled;
    /**
     * Set by the first play start that passes both ImpCheck tests; later starts return early.
     */
    boolean playStarted;
    /**
     * Guards the first play end, and trackRewardResult passes it on as the completion flag for the
     * first play.
     */
    boolean playEnded;
    /**
     * True once onReward has run; on close it picks the logged reason text and is passed to the
     * timing and ready reports.
     */
    boolean rewarded;
    /**
     * Shared by onReward and onRewardFailed, so only the first of the two acts; on close it
     * decides whether teardown is immediate or delayed.
     */
    boolean rewardCallbackDone;
    /**
     * Guards the second play's end and serves as the completion flag in trackRewardResult when
     * again is true.
     */
    boolean againPlayEnded;
    /**
     * onAgainRewardFailed returns when this is set, while onAgainReward only skips its report part
     * and still notifies the listener.
     */
    boolean againRewardCallbackDone;

    // Timing
    long playStartRealtime;
    /**
     * Set on the first play end and passed to reportCallback.onReward as the end time; it stays 0
     * if no end arrived before the reward.
     */
    private long playEndRealtime;
    /**
     * Set only while zero, so repeated second-play starts keep the earliest start time.
     */
    long againPlayStartRealtime;
    /**
     * Cleared on every second-play start and set by the first second-play end.
     */
    long againPlayEndRealtime;
    /**
     * Start of the first play; reward play time for the first play is measured from it.
     */
    private long playStartRealtimeFirst;
    /**
     * Zero until a play fails (99) or ends with adapter dismiss type 0 (3); on close any nonzero
     * value is used as the close type.
     */
    int playResult = 0;
    /**
     * Zero means playback never started, and close then skips the timing report.
     */
    long playStartWallTime = 0;

    // Tracking info (cached)
    AdRequestPayload trackingInfo;

    /**
     * reportEnabled starts true and is cleared only by a first-play failure whose payload fail
     * code is 66.
     */
    public RewardVideoEventForwarder(CustomRewardVideoAdapter adapter, EventSettings reportCallback, ATRewardVideoListener listener) {
        this.listener = listener;
        this.adapter = adapter;
        this.reportCallback = reportCallback;
        reportEnabled = true;
    }

    /**
     * Builds the second play's payload once, from the result of copy() rather than the adapter's
     * own payload, with status 6 and a show id made from request id, ad source id and the current
     * time. Later calls return the cached copy, and with no adapter and no copy the result is
     * null.
     */
    private AdRequestPayload obtainTrackingInfo() {
        if (trackingInfo == null && adapter != null) {
            trackingInfo = adapter.getTrackingInfo().copy();
            trackingInfo.status = 6;
            String showKey = CommonUtil2.buildKeyWithSuffix(
                    trackingInfo.getRequestId(), trackingInfo.getAdSourceId(), System.currentTimeMillis());
            trackingInfo.setShowId(showKey);
        }
        return trackingInfo;
    }

    /**
     * Accessor for the adapter, used by inner classes.
     */
    public static CustomRewardVideoAdapter getAdapter(RewardVideoEventForwarder outer) {
        // Reads the field at call time, so the delayed teardown and the ImpCheck callback use the
        // adapter the forwarder holds when they run.
        return outer.adapter;
    }

    @Override
    public final void onRewardedVideoAdPlayStart() {
        if (adapter != null) {
            // When either ImpCheck test fails the event is dropped before playStarted is set, so a
            // later start can still go through.
            if (!ImpCheck.getInstance().checkClassPrefix(adapter)) return;
            if (!ImpCheck.getInstance().checkStoredCodes(adapter)) return;
        }

        if (playStarted) return;
        playStarted = true;
        playStartWallTime = System.currentTimeMillis();
        playStartRealtime = SystemClock.elapsedRealtime();
        // Kept apart from playStartRealtime because reward play time is measured from this first
        // start.
        if (playStartRealtimeFirst == 0) {
            playStartRealtimeFirst = playStartRealtime;
        }

        // Built before the payload changes below; the same object is stored in the registry and
        // given to the listener.
        AdInfoFactory adInfo = AdInfoFactory.create(adapter);

        if (adapter != null) {
            AdRequestPayload trackingInfo = adapter.getTrackingInfo();
            // Attached before the payload is recorded, logged and reported below.
            trackingInfo.setNativeInfo(adapter.getInternalNetworkInfoMap());
            ImpCheck.getInstance().recordCode(trackingInfo, adapter.getUnitGroupInfo(), 6);

            trackAdShown(trackingInfo);

            if (reportCallback != null) {
                // Receives the same elapsed-realtime start that is stored in playStartRealtime.
                reportCallback.onPlayStart(playStartRealtime, adapter, trackingInfo);
            }

            String requestId = trackingInfo.getRequestId();
            // Keeps the shown ad's info, as the media video relay does at its impression.
            AdNetworkRegistry.getInstance().putShownAdInfo(requestId, adInfo);
            // Status 6 goes to recordStatus, which may start a load through the request's manager.
            recordStatus(requestId, 6);
        }

        // When a failure with fail code 66 cleared reportEnabled, the listener is not told of the
        // start; with a null adapter it is still told.
        if (reportEnabled && listener != null) {
            // A firm id of -1 is reported as an error, but the listener is notified anyway.
            if (adInfo.getNetworkFirmId() == -1) {
                ErrorReporter.report(StringDecoder.d(44247), adapter, null);
            }
            listener.onRewardedVideoAdPlayStart(adInfo);
        }
    }

    @Override
    public final void onRewardedVideoAdPlayEnd() {
        if (playEnded) return;
        playEnded = true;
        if (playEndRealtime == 0) {
            playEndRealtime = SystemClock.elapsedRealtime();
        }

        if (adapter != null) {
            // Sets playResult to 3 so that close uses it as the close type instead of asking the
            // adapter again.
            if (adapter.getDismissType() == 0) {
                playResult = 3;
            }
            trackPlayEnd(adapter.getTrackingInfo());
        }

        if (listener != null) {
            listener.onRewardedVideoAdPlayEnd(AdInfoFactory.create(adapter));
        }
    }

    @Override
    public final void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
        // Makes the later close record 99 as the close type.
        playResult = 99;
        AdError error = ErrorCode.getErrorCode(StringDecoder.d(6394), errorCode, errorMsg);

        if (adapter != null) {
            AdRequestPayload trackingInfo = adapter.getTrackingInfo();
            // Fail code 66 clears reportEnabled, which suppresses analytics event 8 in
            // trackAdShown and the listener's play-start call.
            if (trackingInfo.getFailCode() == 66) {
                reportEnabled = false;
            }
            String requestId = trackingInfo.getRequestId();
            // The show failure is logged and reported before the cached entry is dropped and
            // status 7 recorded.
            trackError(error, trackingInfo);
            // Drops the request's cached entry and its load from the manager before status 7 is recorded.
            saveCachedAd(trackingInfo.getRequestId());
            recordStatus(requestId, 7);
        }

        if (listener != null) {
            listener.onRewardedVideoAdPlayFailed(error, AdInfoFactory.create(adapter));
        }
    }

    @Override
    public final void onRewardedVideoAdPlayClicked() {
        // Stays true when there is no adapter, so the listener still hears of the click.
        boolean shouldProceed = true;
        if (adapter != null) {
            shouldProceed = trackClick(adapter.getTrackingInfo());
        }
        if (shouldProceed && listener != null) {
            listener.onRewardedVideoAdPlayClicked(AdInfoFactory.create(adapter));
        }
    }

    @Override
    public final void onRewardedVideoAdClosed() {
        // Without an adapter nothing is recorded and the listener is not told of the close.
        if (adapter == null) return;

        AdRequestPayload trackingInfo = adapter.getTrackingInfo();
        // Close type: playResult if nonzero, else the adapter's dismiss type, else 1. After a
        // failure it is 99; after an end with dismiss type 0 it is 3; with no result and dismiss
        // type 2 it is 2; with both zero it is 1.
        int dismissType = playResult;
        if (dismissType == 0) {
            dismissType = adapter.getDismissType();
        }
        if (dismissType == 0) {
            dismissType = 1;
        }
        trackingInfo.setCloseType(dismissType);

        // The reason text is empty when a reward was given and a fixed decoded string otherwise.
        NetworkLogger.logNetworkResult(trackingInfo,
                ((ConfigKeys.CacheKeys) null).EVENT_CLOSE,
                ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS,
                rewarded ? "" : StringDecoder.d(44246));

        // The duration is elapsed realtime since playStartRealtime, which only the first play
        // start sets.
        if (playStartWallTime != 0) {
            AdReporter.reportAdTiming(trackingInfo, rewarded,
                    playStartWallTime,
                    System.currentTimeMillis(),
                    SystemClock.elapsedRealtime() - playStartRealtime);
        }

        Map<String, Object> adExtraMap = adapter.getAdExtraInfoMap();
        // The extra code is copied only when the map value is an Integer; any other type is
        // ignored.
        if (adExtraMap != null) {
            Object extraValue = adExtraMap.get(StringDecoder.d(6452));
            if (extraValue instanceof Integer) {
                trackingInfo.setExtraCode((Integer) extraValue);
            }
        }

        ImpressionTracker.getInstance().markClosed(adapter);
        AdReporter.reportAdReady(trackingInfo, rewarded);

        // After a reward callback the adapter is cleared and destroyed at once; otherwise the same
        // teardown is posted 5000 ms later, so a reward callback in that window still finds the
        // adapter. Errors from teardown are swallowed in both paths.
        if (rewardCallbackDone) {
            try {
                ImpCheck.getInstance().clearEntries(adapter);
                adapter.clearImpressionListener();
                adapter.internalDestroy();
            } catch (Throwable ignored) {}
        } else {
            SdkCore.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        ImpCheck.getInstance().clearEntries(getAdapter(RewardVideoEventForwarder.this));
                        getAdapter(RewardVideoEventForwarder.this).clearImpressionListener();
                        getAdapter(RewardVideoEventForwarder.this).internalDestroy();
                    } catch (Throwable ignored) {}
                }
            }, 5000L);
        }

        // Runs after teardown is scheduled and before the listener is told, so the cached entry is
        // already gone when the app hears of the close.
        saveCachedAd(trackingInfo.getRequestId());

        if (listener != null) {
            // Built from the payload that now carries the close type and extra code.
            listener.onRewardedVideoAdClosed(AdInfoFactory.create(trackingInfo, adapter));
        }

        // Status 18 is recorded after the listener has been notified.
        recordStatus(trackingInfo.getRequestId(), 18);
    }

    @Override
    public final void onDeeplinkCallback(boolean success) {
        // The instanceof test also rules out null, and plain listeners get no deeplink call; the
        // result is logged afterwards either way.
        if (listener != null && listener instanceof ATRewardVideoExListener) {
            ((ATRewardVideoExListener) listener).onDeeplinkCallback(
                    AdInfoFactory.create(adapter), success);
        }
        if (adapter != null) {
            AdRequestPayload trackingInfo = adapter.getTrackingInfo();
            String status = success ?
                    ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS :
                    ((ConfigKeys.CacheKeys) null).STATUS_FAILED;
            NetworkLogger.logNetworkResult(trackingInfo,
                    ((ConfigKeys.CacheKeys) null).EVENT_DEEPLINK, status, "");
        }
    }

    @Override
    public final void onReward() {
        // A reward is dropped when the alternate ImpCheck test fails; the test runs only when an
        // adapter is present.
        if (adapter != null && !ImpCheck.getInstance().checkStoredCodesAlt(adapter)) return;
        if (rewardCallbackDone) return;
        rewardCallbackDone = true;

        // Reports only when no reward has been recorded yet, with the first play's start and end
        // times.
        if (!rewarded && reportCallback != null) {
            AdRequestPayload trackingInfo = adapter.getTrackingInfo();
            trackRewardResult(reportCallback, trackingInfo, true, false);
            reportCallback.onReward(playStartRealtimeFirst, playEndRealtime, adapter, trackingInfo);
        }
        rewarded = true;

        if (listener != null) {
            listener.onReward(AdInfoFactory.create(adapter));
        }
        if (adapter != null) {
            NetworkLogger.logNetworkResult(adapter.getTrackingInfo(),
                    ((ConfigKeys.CacheKeys) null).EVENT_REWARD,
                    ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
        }
    }

    @Override
    public final void onRewardFailed() {
        // Any Throwable is caught and reported with its message and the session token, so the
        // listener may not be told of the failure.
        try {
            if (rewardCallbackDone) return;
            // Set before the work below, so a failure thrown later still blocks another reward or
            // reward-failed call.
            rewardCallbackDone = true;

            AdRequestPayload trackingInfo = adapter.getTrackingInfo();
            // Runs even when reportCallback is null, passing null on to the upload report.
            trackRewardResult(reportCallback, trackingInfo, false, false);
            if (listener != null && listener instanceof ATRewardVideoExListener) {
                ((ATRewardVideoExListener) listener).onRewardFailed(
                        AdInfoFactory.create(adapter));
            }
            if (adapter != null) {
                NetworkLogger.logNetworkResult(trackingInfo,
                        ((ConfigKeys.CacheKeys) null).EVENT_REWARD,
                        ((ConfigKeys.CacheKeys) null).STATUS_FAILED, "");
            }
        } catch (Throwable e) {
            String error = e.getMessage();
            String token = SdkCore.getInstance().getSessionToken();
            AdReporter.reportNamedDefault(StringDecoder.d(44245), error, token);
        }
    }

    @Override
    public final void onAgainReward() {
        if (adapter != null && !ImpCheck.getInstance().checkStoredCodesAlt(adapter)) return;
        // Uses the second play's copy, so this reward is recorded under its own show id.
        AdRequestPayload trackingInfo = obtainTrackingInfo();
        // Only the first call reports; the listener and the log get every call that passes the
        // check.
        if (!againRewardCallbackDone && reportCallback != null) {
            trackRewardResult(reportCallback, trackingInfo, true, true);
            reportCallback.onReward(againPlayStartRealtime, againPlayEndRealtime, adapter, trackingInfo);
        }
        againRewardCallbackDone = true;
        if (listener != null && listener instanceof ATRewardVideoExListener) {
            ((ATRewardVideoExListener) listener).onAgainReward(
                    AdInfoFactory.create(trackingInfo, adapter));
        }
        if (adapter != null) {
            NetworkLogger.logNetworkResult(trackingInfo,
                    ((ConfigKeys.CacheKeys) null).EVENT_REWARD,
                    ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
        }
    }

    @Override
    public final void onAgainRewardFailed() {
        try {
            // Shares the guard that onAgainReward sets, so a failure after a second-play reward
            // does nothing.
            if (againRewardCallbackDone) return;
            againRewardCallbackDone = true;

            AdRequestPayload trackingInfo = obtainTrackingInfo();
            trackRewardResult(reportCallback, trackingInfo, false, true);
            if (listener != null && listener instanceof ATRewardVideoExListener) {
                ((ATRewardVideoExListener) listener).onAgainRewardFailed(
                        AdInfoFactory.create(trackingInfo, adapter));
            }
            if (adapter != null) {
                NetworkLogger.logNetworkResult(trackingInfo,
                        ((ConfigKeys.CacheKeys) null).EVENT_REWARD,
                        ((ConfigKeys.CacheKeys) null).STATUS_FAILED, "");
            }
        } catch (Throwable e) {
            String error = e.getMessage();
            String token = SdkCore.getInstance().getSessionToken();
            AdReporter.reportNamedDefault(StringDecoder.d(44244), error, token);
        }
    }

    @Override
    public final void onRewardedVideoAdAgainPlayStart() {
        if (adapter != null) {
            if (!ImpCheck.getInstance().checkClassPrefix(adapter)) return;
            if (!ImpCheck.getInstance().checkStoredCodes(adapter)) return;
        }

        // Resets the result so a close type from the first play's end or failure does not carry
        // into this play.
        playResult = 0;
        if (againPlayStartRealtime == 0) {
            againPlayStartRealtime = SystemClock.elapsedRealtime();
        }
        // Cleared so a reward reported before this play ends passes 0 as the end time.
        againPlayEndRealtime = 0;

        AdRequestPayload trackingInfo = obtainTrackingInfo();
        if (adapter != null && trackingInfo != null) {
            // Records code 6, tracks analytics event 13, then records ImpCheck.RECORD_CODE, in
            // that order, against the copy.
            ImpCheck.getInstance().recordCode(trackingInfo,
                    adapter.getUnitGroupInfo(), 6);
            AnalyticsTracker.init(SdkCore.getInstance().getContext());
            AnalyticsTracker.track(13, trackingInfo, adapter.getUnitGroupInfo());
            ImpCheck.getInstance().recordCode(trackingInfo,
                    adapter.getUnitGroupInfo(), ImpCheck.RECORD_CODE);
            trackAdShown(trackingInfo);

            if (reportCallback != null) {
                // Gets the earliest second-play start time, not the time of this call.
                reportCallback.onPlayStart(againPlayStartRealtime, adapter, trackingInfo);
            }
        }

        if (listener != null && listener instanceof ATRewardVideoExListener) {
            ((ATRewardVideoExListener) listener).onRewardedVideoAdAgainPlayStart(
                    AdInfoFactory.create(trackingInfo, adapter));
        }
    }

    @Override
    public final void onRewardedVideoAdAgainPlayEnd() {
        if (againPlayEnded) return;
        againPlayEnded = true;
        if (againPlayEndRealtime == 0) {
            againPlayEndRealtime = SystemClock.elapsedRealtime();
        }

        AdRequestPayload trackingInfo = obtainTrackingInfo();
        if (adapter != null && trackingInfo != null) {
            // Shares trackPlayEnd with the first play, but logs against the copy.
            trackPlayEnd(trackingInfo);
        }

        if (listener != null && listener instanceof ATRewardVideoExListener) {
            ((ATRewardVideoExListener) listener).onRewardedVideoAdAgainPlayEnd(
                    AdInfoFactory.create(trackingInfo, adapter));
        }
    }

    @Override
    public final void onRewardedVideoAdAgainPlayFailed(String errorCode, String errorMsg) {
        // Unlike a first-play failure, this neither drops the cached entry, records a status nor
        // changes reportEnabled.
        playResult = 99;
        AdError error = ErrorCode.getErrorCode(StringDecoder.d(6394), errorCode, errorMsg);
        AdRequestPayload trackingInfo = obtainTrackingInfo();

        if (adapter != null && trackingInfo != null) {
            trackError(error, trackingInfo);
        }

        if (listener != null && listener instanceof ATRewardVideoExListener) {
            ((ATRewardVideoExListener) listener).onRewardedVideoAdAgainPlayFailed(
                    error, AdInfoFactory.create(trackingInfo, adapter));
        }
    }

    @Override
    public final void onRewardedVideoAdAgainPlayClicked() {
        boolean shouldProceed = true;
        // Clicks on the second play are checked and recorded on the copy, so its clicked state is
        // separate from the first play's.
        AdRequestPayload trackingInfo = obtainTrackingInfo();
        if (adapter != null && trackingInfo != null) {
            shouldProceed = trackClick(trackingInfo);
        }
        if (shouldProceed && listener != null && listener instanceof ATRewardVideoExListener) {
            ((ATRewardVideoExListener) listener).onRewardedVideoAdAgainPlayClicked(
                    AdInfoFactory.create(trackingInfo, adapter));
        }
    }

    @Override
    public final void onDownloadConfirm(Context context, ATNetworkConfirmInfo confirmInfo) {
        // The listener is told before the download event is logged as a success.
        if (listener != null && listener instanceof ATRewardVideoExListener) {
            ((ATRewardVideoExListener) listener).onDownloadConfirm(context,
                    AdInfoFactory.create(adapter), confirmInfo);
        }
        if (adapter != null) {
            NetworkLogger.logNetworkResult(adapter.getTrackingInfo(),
                    ((ConfigKeys.CacheKeys) null).EVENT_DOWNLOAD,
                    ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
        }
    }

    // ------------------------------------------------------------------------
    //  Helper methods (private)
    // ------------------------------------------------------------------------

    private boolean trackClick(AdRequestPayload trackingInfo) {
        // Extra info and analytics event 6 are applied on every click, repeats included; only then
        // does an already-clicked payload return false, which skips impression marking, the click
        // log and the listener. A null payload counts as not clicked.
        AdUnitBuilder.applyExtraInfoMap(trackingInfo, adapter);
        AnalyticsTracker.init(SdkCore.getInstance().getContext());
        AnalyticsTracker.track(6, trackingInfo);
        boolean isClicked = trackingInfo != null && trackingInfo.isClicked();
        if (isClicked) {
            return false;
        }
        ImpressionTracker.getInstance().markClicked(adapter);
        NetworkLogger.logNetworkResult(trackingInfo,
                ((ConfigKeys.CacheKeys) null).EVENT_CLICK,
                ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
        return true;
    }

    /**
     * Logs play-end success and tracks analytics event 9; it is static and serves both plays.
     */
    private static void trackPlayEnd(AdRequestPayload payload) {
        NetworkLogger.logNetworkResult(payload,
                ((ConfigKeys.CacheKeys) null).EVENT_PLAY_END,
                ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
        AnalyticsTracker.init(SdkCore.getInstance().getContext());
        AnalyticsTracker.track(9, payload);
    }

    /**
     * Builds reward info from the play's completion flag, the log URL, the success flag and the
     * adapter's network info map, then tracks analytics event 25 and uploads the state. Play time
     * is now minus the play's start; for example a first start at 10000 ms elapsed and a reward at
     * 40000 ms gives 30000 ms.
     */
    private void trackRewardResult(EventSettings callback, AdRequestPayload payload,
                                    boolean success, boolean again) {
        boolean done = again ? againPlayEnded : playEnded;
        String url = UrlConfig.getInstance().getLogUrl();
        payload.setRewardInfo(NetworkInfo.create(done, url, success, adapter.getNetworkInfoMap()));

        AnalyticsTracker.init(SdkCore.getInstance().getContext());
        AnalyticsTracker.track(25, payload);
        long playTime = again ?
                SystemClock.elapsedRealtime() - againPlayStartRealtime :
                SystemClock.elapsedRealtime() - playStartRealtimeFirst;
        AdReporter.reportUploadState(callback, success, payload, playTime, done, url, adapter);
    }

    private void trackAdShown(AdRequestPayload payload) {
        ImpressionTracker.getInstance().markShown(adapter);
        // The adapter's ILRD value is stored in the payload only when non-empty, so an earlier
        // value is kept otherwise.
        String adRevenue = adapter.getILRD();
        if (!TextUtils.isEmpty(adRevenue)) {
            payload.setIlrd(adRevenue);
        }
        // On success the payload gets extra params and analytics event 4 with the unit group info;
        // on failure nothing is done. The callback reads the adapter through getAdapter when it
        // runs.
        ImpCheck.getInstance().checkAndNotify(adapter, new ImpCheck.Callback() {
            @Override
            public void onSuccess() {
                AdUnitBuilder.applyExtraParams(payload, getAdapter(RewardVideoEventForwarder.this));
                AnalyticsTracker.init(SdkCore.getInstance().getContext());
                AnalyticsTracker.track(4,
                        payload, getAdapter(RewardVideoEventForwarder.this).getUnitGroupInfo());
            }
            @Override
            public void onFailure() {}
        });
        // Event 8 is tracked only while reportEnabled holds, whereas the show log below is written
        // every time.
        if (reportEnabled) {
            AnalyticsTracker.init(SdkCore.getInstance().getContext());
            AnalyticsTracker.track(8, payload);
        }
        NetworkLogger.logNetworkResult(payload,
                ((ConfigKeys.CacheKeys) null).EVENT_SHOW,
                ((ConfigKeys.CacheKeys) null).STATUS_SUCCESS, "");
    }

    private void trackError(AdError error, AdRequestPayload payload) {
        // Logged as a failed show event with the error's full info, then reported with the
        // adapter's internal network map, or null without an adapter.
        NetworkLogger.logNetworkResult(payload,
                ((ConfigKeys.CacheKeys) null).EVENT_SHOW,
                ((ConfigKeys.CacheKeys) null).STATUS_FAILED, error.getFullErrorInfo());
        AdReporter.reportAdErrorWithExtras(payload, error,
                adapter != null ? adapter.getInternalNetworkInfoMap() : null);
    }

    private static void saveCachedAd(String requestId) {
        // A null or empty request id leaves the registry and managers untouched.
        if (TextUtils.isEmpty(requestId)) return;
        AdCacheEntry cached = AdNetworkRegistry.getInstance().get(requestId);
        if (cached != null) {
            // The entry is removed with its load in the manager (as the media video relay clears its
            // cached ad), so only the first call per request id does anything.
            AdNetworkRegistry.getInstance().remove(requestId);
            PlacementAdManager manager = PlacementAdManager.getOrCreate(
                    SdkCore.getInstance().getContext(), requestId, StringDecoder.d(21));
            // The loader key is derived from the request id and the cached entry's source.
            manager.removeLoader(
                    AdNetworkRegistry.getInstance().getCachedAdKey(requestId, cached.getSource()));
        }
    }

    /**
     * Used with status 6 on play start, 7 on first-play failure and 18 on close; a null or empty
     * id does nothing.
     */
    private static void recordStatus(String requestId, int status) {
        if (TextUtils.isEmpty(requestId)) return;
        PlacementAdManager manager = PlacementAdManager.getOrCreate(
                SdkCore.getInstance().getActivityOrContext(), requestId, StringDecoder.d(21));
        // The manager decides through shouldRefresh whether this status leads to a load; when it
        // says no, nothing further happens.
        if (!manager.shouldRefresh(null, status)) return;

        AdLoadParams params = new AdLoadParams();
        params.setContext(SdkCore.getInstance().getActivityOrContext());
        params.loadType = status;
        // The manager's existing ad request is reused when present; otherwise the params carry
        // only context and load type.
        if (manager.getAdRequest() != null) {
            params.setAdRequest(manager.getAdRequest());
        }
        manager.loadAdOrFallback(SdkCore.getInstance().getActivityOrContext(),
                StringDecoder.d(21), requestId, params, null);
    }
}
