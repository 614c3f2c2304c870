/*
 * Drives one reward or interstitial video unit through loading and showing. loadAdWithUnit opens a
 * metrics session, posts a timeout message and calls loadAds, which either serves campaigns
 * already cached for the unit or starts an adapter request through loadWithPriorityQueue and
 * loadWithTimeout. Adapter results come back through AdapterCallback, TimeoutTask and
 * PlayNextCallback into ListenerHolder, whose atomic state and the shared volatile flags allow one
 * ready notice and one success notice per load cycle. showAd blocks overlapping shows with
 * showFlag, then showRewardAd hands a ShowListener to the adapter, which relays show, click,
 * completion and close to the InterVideoOutListener. init must run first, because it sets the
 * context, the unit key and mbridgeIds.
 */
package com.mbridge.msdk.reward.controller;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SettingStore;
import com.mbridge.msdk.foundation.tools.SharedPreferenceUtil;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.videocommon.listener.InterVideoOutListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;

import evbelor.vfito.LogFormatter2;

public class RewardController {
    /**
     * Static and shared by every controller; ShowListener passes it to recordCampaign when a show
     * starts.
     */
    public static String extraInfo = "";
    public static String extraValue;
    /**
     * Maps a unit id to an int type and is shared by every instance; putAdTypeCount skips empty
     * unit ids.
     */
    private static ConcurrentHashMap<String, Integer> adTypeCounts = new ConcurrentHashMap<>();
    /**
     * Maps a key (a campaign request id in handleReadyCampaigns) to a bid token. cacheBidToken
     * keeps only the first token for each key, updateBidToken reads it back through
     * getBidTokenKey, and removeBidTokenCache deletes it after a close.
     */
    private static ConcurrentHashMap<String, String> bidTokenCache = new ConcurrentHashMap<>();
    /**
     * Holds the latest ShowListener per adapterKey across all instances; showRewardAd replaces the
     * entry on every show attempt that reaches the adapter.
     */
    public static ConcurrentHashMap<String, ShowListener> showListeners = new ConcurrentHashMap<>();
    /**
     * Comes from settingConfig.getUnitIdQueue() on each load. loadWithPriorityQueue polls one
     * entry per call and uses it as the request timeout in seconds.
     */
    private Queue<Integer> priorityQueue;
    private String packageName;
    /**
     * Filled by hasRewardCache with the ready campaigns of the unit. It is cleared in place rather
     * than replaced, so callers of getReadyCampaignsList keep seeing the same list object.
     */
    private CopyOnWriteArrayList<CampaignEx> readyCampaigns;
    /**
     * Set by hasRewardCache from the video cache. The error callback in startAdapterShow writes it
     * to the database, and getPendingCampaignsList returns it.
     */
    private List<CampaignEx> cachedCampaigns;
    private Context context;
    private com.mbridge.msdk.reward.adapter.RewardAdapter rewardAdapter;
    private com.mbridge.msdk.videocommon.setting.VideoUnitSetting settingConfig;
    private com.mbridge.msdk.videocommon.setting.VideoSetting videoSetting;
    /**
     * Volatile because ShowListener and handler callbacks read it from other threads;
     * setOutListener replaces it together with listenerHolder.
     */
    private volatile InterVideoOutListener outListener;
    /**
     * Created by setOutListener, or by loadAdWithUnit when no listener was set, so a load always
     * has somewhere to report even with no listener attached.
     */
    private volatile ListenerHolder listenerHolder;
    private String userId;
    private String adapterKey;
    private MBridgeIds mbridgeIds;
    /**
     * Built by loadWithTimeout for each network request. showAdWithMetrics reuses it and calls
     * setTimeoutTask on it, so it must already exist when a play-next request arrives.
     */
    AdapterCallback adapterCallback;
    private String customData;
    private volatile String placementId;
    private String adId;
    private int adType;
    private int renderType;
    private int skipTime;
    private boolean manualLoad;
    private int loadCount = 0;
    /**
     * Passed to the adapter before every request. setInterstitial and setPlayIndexValue overwrite
     * the default of 2.
     */
    private int playMode = 2;
    private boolean interstitial = false;
    private boolean useCache = false;
    private boolean pendingLoad = false;
    private boolean preloading = false;
    private boolean adapterFlag = false;
    private String rewardExtra = "";
    /**
     * The session key that createMetric chose most recently. checkCacheAndShow uses it as the
     * report prefix.
     */
    private String md5Key = "";
    /**
     * End events that have already scheduled a reload from ShowListener. It is capped by nothing
     * but cleared by ShowListener.reset when an ad closes, so each event triggers at most one
     * reload per show.
     */
    private ArrayList<Integer> priorityHistory = new ArrayList<>(7);
    /**
     * True from the moment a show starts until it fails, is clicked or closes. It decides whether
     * updateBidToken fills or clears the token and which key getBidTokenKey asks the adapter for.
     */
    private boolean bidMode = false;
    /**
     * Guards the test-and-set of showFlag in showAd, so two concurrent showAd calls cannot both
     * pass the check.
     */
    private final Object showFlagLock = new Object();
    public boolean showFlag = false;
    /**
     * Timeout in seconds for the current request. Reset to 25 on every loadWithPriorityQueue call
     * and reused by showAdWithMetrics for play-next requests.
     */
    int loadTimeout = 25;
    /**
     * Priority passed to the adapter; loadWithPriorityQueue sets it to 1 and showAdWithMetrics
     * reuses it.
     */
    int loadPriority = 1;
    /**
     * Campaigns attached to success reports and to empty-metrics reports. loadWithTimeout resets
     * it for each request, and setPendingCampaigns may make it share a list object with
     * readyCampaigns.
     */
    private List<CampaignEx> pendingCampaigns = new ArrayList<>();
    private com.mbridge.msdk.foundation.db.CampaignDbHelper dbHelper = null;
    /**
     * Cleared when a load starts while the holder is in state 3. When it is false, loadAds
     * announces the cached ready campaigns without starting another network request.
     */
    private volatile boolean autoLoad = true;
    private volatile boolean autoInit = false;
    /**
     * Makes the ready message (what 17) go out once per load cycle, whichever of notifyShowReady
     * or notifyShowSuccess runs first; reset by loadAdWithUnit.
     */
    private volatile boolean loadNotified = false;
    /**
     * Set by the first success notice of a cycle. It blocks later failure messages and stops
     * saveCampaignsToDb from writing.
     */
    private volatile boolean loadSucceeded = false;
    /**
     * Together with failureReady and loadSucceeded, decides whether ListenerHolder posts a failure
     * message (what 16). onLoadError always sets it; notifyLoadFailed sets it only for error
     * messages that contain a fixed marker.
     */
    private volatile boolean loadFailed = false;
    /**
     * Preset by notifyLoadError so that timeouts and thrown errors surface even when cached
     * campaigns were already announced as ready.
     */
    private volatile boolean failureReady = false;
    /**
     * True while cached campaigns have been announced as ready. onLoadError treats a plain network
     * error as final only when this is false.
     */
    private volatile boolean readyHandled = false;
    /**
     * These five flags describe a single show attempt and are cleared at the start of
     * startAdapterShow; errorReported keeps the inline error callback to a single notifyLoadFailed
     * call.
     */
    volatile boolean endcardShown = false;
    volatile boolean videoCompleted = false;
    volatile boolean rewardGranted = false;
    volatile boolean errorReported = false;
    volatile boolean showReady = false;
    /**
     * Collects the first campaign id of each play-next request and is passed whole to the adapter
     * as a JSON string. Nothing in this class clears it.
     */
    private JSONArray jsonReport = new JSONArray();
    /**
     * Counts the ad sources still running in a load cycle. It starts at 1, PlayNextCallback raises
     * it, and failures and successes lower it; a failure becomes final only when the count is down
     * to 1.
     */
    private int adSourceType = 1;
    /**
     * Receives the delayed timeout message 1001002, the reload message 1001001, the TimeoutTask
     * runnables and the listener messages 9, 16, 17 and 18.
     */
    private Handler handler = new AcSignalProvider(this);

    /**
     * Reuses the report session of the first cached campaign's local rid. Otherwise it creates a
     * new session, registered under that rid only when one exists, else keyed by the MD5 of a fresh seed
     * and left unregistered.
     */
    private ReportMetrics buildReportMetrics(MetricsData params) {
        String tag = StringDecoder.decode(86564);
        ReportMetrics metrics = null;
        try {
            // The campaigns that the adapter holder keeps for adapterKey. They may be null or
            // empty, and then localRid stays empty.
            List campaigns = com.mbridge.msdk.reward.adapter.b.b().a(adapterKey);
            String localRid = "";
            int activityState = 0;
            if (campaigns != null && campaigns.size() > 0) {
                CampaignEx first = (CampaignEx) campaigns.get(0);
                if (first != null) {
                    localRid = first.getCurrentLocalRid();
                }
            }
            if (!TextUtils.isEmpty(localRid)) {
                metrics = MetricsManager.getInstance().getSessions().get(localRid);
            }
            // Optional step behind a SettingStore switch that defaults to off; a failure here does not stop
            // the report.
            try {
                if (SettingStore.getInstance().getBoolean(StringDecoder.decode(86552), false)) {
                    String activityName = StringDecoder.decode(2143);
                    if (com.mbridge.msdk.foundation.controller.SdkController.getInstance()!= null) {
                        Context current = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext();
                        if (current instanceof Activity) {
                            Activity activity = (Activity) current;
                            activityName = activity.getClass().getSimpleName();
                            // Activity state codes: 0 when the context is not an Activity, 1 when
                            // live, 2 when finishing, 3 when destroyed. isFinishing is tested
                            // first, so an Activity that is both finishing and destroyed reports
                            // 2.
                            activityState = activity.isFinishing() ? 2 : activity.isDestroyed() ? 3 : 1;
                        }
                    }
                    params.put(StringDecoder.decode(70728), Integer.valueOf(activityState));
                    params.put(StringDecoder.decode(35584), activityName);
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
            String eventKey = StringDecoder.decode(31168);
            // An existing session for this rid only gets the campaigns and the event data added
            // before the report is sent, with no marker parameter.
            if (metrics != null) {
                metrics.setCampaigns(campaigns);
                metrics.putCachedData(eventKey, params);
                metrics.setPrefix(localRid);
                metrics.setUnitId(adapterKey);
                MetricsManager.getInstance().sendReport(eventKey, metrics, null);
                return metrics;
            }
            metrics = new ReportMetrics();
            metrics.setUnitId(adapterKey);
            // A new session marks the event parameters with an extra key/value pair before caching
            // them, which sets it apart from a reused session in the report.
            params.put(StringDecoder.decode(31203), StringDecoder.decode(86597));
            metrics.putCachedData(eventKey, params);
            if (TextUtils.isEmpty(localRid)) {
                metrics.setPrefix(SameMD5.getMD5(DensityUtils.createSeed()));
            } else {
                metrics.setPrefix(localRid);
                metrics.setCampaigns(campaigns);
                MetricsManager.getInstance().getSessions().put(localRid, metrics);
            }
            MetricsManager.getInstance().sendReport(eventKey, metrics, null);
            return metrics;
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(tag, ex.getMessage());
            }
        }
        // Reached only when an exception interrupted the steps above. The result can then be null
        // or the session found earlier; showAd passes it on, and reportEventWithMessage replaces
        // null with a new ReportMetrics.
        return metrics;
    }

    /**
     * Returns the third field of the split id. With fewer than three fields, or an empty third
     * one, it falls back to the MD5 of a fresh seed. For example, fields x, y, z give z; fields x, y
     * give the MD5.
     */
    private String parseSplitId(String adId) {
        String result = "";
        try {
            // For an empty but non-null id, split yields one field, so the MD5 assigned here is
            // kept. For null, split throws and the catch returns the same MD5.
            if (TextUtils.isEmpty(adId)) {
                result = SameMD5.getMD5(DensityUtils.createSeed());
            }
            String[] items = adId.split(StringDecoder.decode(638));
            // Fields past the third are ignored, so fields x, y, z, w still give z.
            if (items != null && items.length >= 3) {
                result = items[2];
            }
            if (TextUtils.isEmpty(result)) {
                result = SameMD5.getMD5(DensityUtils.createSeed());
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Keeps, in order, the campaigns whose bid token equals the given one exactly. A null or empty
     * list, or an empty token, gives an empty list and never null.
     */
    private CopyOnWriteArrayList<CampaignEx> filterByBidToken(String bidToken, List<CampaignEx> campaigns) {
        CopyOnWriteArrayList<CampaignEx> matched = new CopyOnWriteArrayList<>();
        if (campaigns != null && campaigns.size() > 0 && !TextUtils.isEmpty(bidToken)) {
            for (CampaignEx campaign : campaigns) {
                if (campaign != null && bidToken.equals(campaign.getBidToken())) {
                    matched.add(campaign);
                }
            }
        }
        return matched;
    }

    /**
     * Sets failureReady before forwarding, so onLoadError can post the failure even when
     * readyHandled is true. Without a holder, nothing happens and the error is dropped.
     */
    private void notifyLoadError(com.mbridge.msdk.foundation.error.AdError2 error,
            ReportMetrics metrics) {
        if (listenerHolder != null) {
            failureReady = true;
            listenerHolder.onLoadError(error, metrics);
        }
    }

    /**
     * Used when cache mode is on but no bid token was given. notifyShowFail moves the holder to
     * state 2 and posts message 18 with a fixed text.
     */
    private void reportFailure(ReportMetrics metrics) {
        if (listenerHolder != null) {
            com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880035, "");
            if (metrics != null) {
                metrics.setError(error);
                metrics.setFinished(true);
            }
            listenerHolder.notifyShowFail(StringDecoder.decode(86598), metrics);
        }
    }

    /**
     * Write-only helper. A blank unit id is ignored, and a second call for the same unit
     * overwrites the stored type.
     */
    public static void putAdTypeCount(String unitId, int type) {
        try {
            if (adTypeCounts != null && !TextUtils.isEmpty(unitId)) {
                adTypeCounts.put(unitId, type);
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                String message = ex.getMessage();
                LogUtil2.e(StringDecoder.decode(86564), message);
            }
        }
    }

    /**
     * Makes two readiness checks in turn. First checkCacheAndShow(false) in cache mode or the
     * adapter's l() otherwise; then hasCachedAd in cache mode or the adapter's m(). The first one
     * that passes starts the show. If neither passes, the show failure is reported to the metrics
     * and the out-listener, and a background reload may be requested.
     */
    private void showRewardAd(String rewardId, ReportMetrics metrics) {
        String failMessage = StringDecoder.decode(32705);
        String failEvent = StringDecoder.decode(31167);
        String tag = StringDecoder.decode(86564);
        try {
            if (rewardAdapter == null) {
                initAdapter();
            }
            if (rewardAdapter != null) {
                LogUtil2.e(tag, StringDecoder.decode(86599));
                // In cache mode, checkCacheAndShow also loads the matching cached entry into the
                // adapter, so the show below plays that entry.
                if (useCache ? checkCacheAndShow(false) : rewardAdapter.l()) {
                    LogUtil2.i(tag, StringDecoder.decode(86600));
                    // A fresh ShowListener is registered under adapterKey before the adapter is
                    // told to show, so the static map always holds the listener of the latest show
                    // attempt.
                    ShowListener showListener = new ShowListener(this, this.handler);
                    showListeners.put(adapterKey, showListener);
                    rewardAdapter.a(showListener, rewardId, userId, playMode, customData, metrics);
                    // showFlag is cleared as soon as the adapter has the request; ShowListener
                    // clears it again on show start and on show failure.
                    showFlag = false;
                    return;
                }
                // The fallback check, reached only when the first check fails; it uses the same
                // show call and the same listener registration.
                if (useCache ? hasCachedAd() : rewardAdapter.m()) {
                    LogUtil2.i(tag, StringDecoder.decode(86601));
                    ShowListener showListener = new ShowListener(this, this.handler);
                    showListeners.put(adapterKey, showListener);
                    rewardAdapter.a(showListener, rewardId, userId, playMode, customData, metrics);
                    showFlag = false;
                    return;
                }
            }
            // Every failure path clears showFlag, so a later showAd is not refused as a duplicate.
            showFlag = false;
            reportEventWithMessage(failEvent, metrics, this.outListener, failMessage);
            if (this.outListener != null) {
                try {
                    this.outListener.onShowFail(metrics, mbridgeIds, failMessage);
                } catch (Exception ex) {
                    if (MBridgeConstans.DEBUG) {
                        LogUtil2.e(tag, ex.getMessage());
                    }
                }
            }
            // A reload after a failed show happens only for non-cache, non-interstitial units
            // whose settings have priority 4. It is skipped while the holder is in state 1 (load
            // running) or 3 (already played), so a running load is not restarted. 94 is the
            // non-interstitial format used throughout this class.
            if (!interstitial && !useCache) {
                com.mbridge.msdk.videocommon.setting.VideoUnitSetting setting = this.settingConfig;
                if (setting != null && setting.hasPriority(4) && listenerHolder != null && listenerHolder.getState() != 1
                        && listenerHolder.getState() != 3) {
                    loadAd(false, MetricsManager.getInstance().buildParams(0, 94, adapterKey, true, 1));
                }
            }
        } catch (Exception ex) {
            showFlag = false;
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(tag, ex.getLocalizedMessage());
            }
            InterVideoOutListener listener = this.outListener;
            String errorMessage = StringDecoder.decode(32704);
            reportEventWithMessage(failEvent, metrics, listener, errorMessage);
            if (this.outListener != null) {
                try {
                    this.outListener.onShowFail(metrics, mbridgeIds, errorMessage);
                } catch (Exception inner) {
                    if (MBridgeConstans.DEBUG) {
                        LogUtil2.e(tag, ex.getMessage());
                    }
                }
            }
            if (!interstitial && !useCache) {
                com.mbridge.msdk.videocommon.setting.VideoUnitSetting setting = this.settingConfig;
                if (setting != null && setting.hasPriority(4) && listenerHolder != null && listenerHolder.getState() != 1
                        && listenerHolder.getState() != 3) {
                    loadAd(false, MetricsManager.getInstance().buildParams(0, 94, adapterKey, true, 1));
                }
            }
        }
    }

    /**
     * Sends a report only during a manual load; automatic loads send nothing from here. The
     * listener parameter is encoded as 1 when present and 2 when absent.
     */
    private void reportEvent(String eventKey, ReportMetrics metrics,
            InterVideoOutListener listener) {
        ReportMetrics current = metrics;
        // When metrics is null, a new ReportMetrics carrying pendingCampaigns is used, so the
        // report still lists the campaigns of the cycle.
        if (manualLoad) {
            if (metrics == null) {
                current = new ReportMetrics();
                current.setCampaigns(pendingCampaigns);
            }
            try {
                MetricsData params = new MetricsData();
                String listenerKey = StringDecoder.decode(86602);
                if (listener != null) {
                    params.put(listenerKey, Integer.valueOf(1));
                } else {
                    params.put(listenerKey, Integer.valueOf(2));
                }
                current.putCachedData(eventKey, params);
                MetricsManager.getInstance().sendReport(eventKey, current, null);
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Unlike reportEvent, this always reports, whatever the load mode. The message is attached
     * only when it is non-empty, and null metrics are replaced by a new ReportMetrics that carries
     * pendingCampaigns.
     */
    private void reportEventWithMessage(String eventKey, ReportMetrics metrics,
            InterVideoOutListener listener, String errorMsg) {
        try {
            ReportMetrics current = metrics;
            if (metrics == null) {
                current = new ReportMetrics();
                current.setCampaigns(pendingCampaigns);
            }
            MetricsData params = new MetricsData();
            if (!TextUtils.isEmpty(errorMsg)) {
                params.put(StringDecoder.decode(1256), errorMsg);
            }
            String listenerKey = StringDecoder.decode(86602);
            if (listener != null) {
                params.put(listenerKey, Integer.valueOf(1));
            } else {
                params.put(listenerKey, Integer.valueOf(2));
            }
            current.putCachedData(eventKey, params);
            MetricsManager.getInstance().sendReport(eventKey, current, null);
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The first token stored for a key wins: cacheBidToken("r1", "t1") followed by
     * cacheBidToken("r1", "t2") leaves "t1". An empty key or an empty token is ignored.
     */
    public static void cacheBidToken(String key, String bidToken) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (TextUtils.isEmpty(bidToken)) {
            return;
        }
        ConcurrentHashMap<String, String> cache = RewardController.bidTokenCache;
        if (cache != null && !cache.containsKey(key)) {
            RewardController.bidTokenCache.put(key, bidToken);
        }
    }

    /**
     * Each call uses one queue entry as the timeout. With queue [10, 20] and no other polls, the
     * first call uses 10 s, the second 20 s, and later calls fall back to 25 s. A null entry also
     * keeps 25.
     */
    private void loadWithPriorityQueue(Queue<Integer> queue, boolean manual, String bidToken,
            ReportMetrics metrics) {
        String tag = StringDecoder.decode(86564);
        String errorPrefix = StringDecoder.decode(16824);
        try {
            // The defaults are restored before polling, so a value from an earlier call never
            // carries over.
            loadTimeout = 25;
            loadPriority = 1;
            if (queue != null && queue.size() > 0) {
                Integer timeout = queue.poll();
                if (timeout != null) {
                    loadTimeout = timeout;
                }
            }
            // Both catch blocks turn an exception into error 880020, with the decoded prefix
            // followed by the exception message. They go through notifyLoadError, so failureReady
            // is preset and the failure surfaces.
            try {
                loadWithTimeout(loadPriority, loadTimeout, manual, bidToken, metrics);
            } catch (Exception ex) {
                com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880020,
                        new StringBuilder(errorPrefix).append(ex.getMessage()).toString());
                if (metrics != null) {
                    metrics.setError(error);
                    metrics.setFinished(true);
                }
                notifyLoadError(error, metrics);
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        } catch (Exception ex) {
            com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880020,
                    new StringBuilder(errorPrefix).append(ex.getMessage()).toString());
            if (metrics != null) {
                metrics.setError(error);
                metrics.setFinished(true);
            }
            notifyLoadError(error, metrics);
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(tag, ex.getMessage());
            }
        }
    }

    /**
     * Needs a non-empty list, because the first campaign supplies the CMPT flag, nscpt, the
     * request id and the session lookup key. The flags of the previous show attempt are cleared,
     * then the campaigns are handed to the adapter holder with the reward (94) or interstitial
     * (287) format.
     */
    private void startAdapterShow(CopyOnWriteArrayList<CampaignEx> campaigns,
            com.mbridge.msdk.reward.adapter.RewardAdapter secondRewardAdapter) {
        CampaignEx first = campaigns.get(0);
        boolean hasCmpt = !TextUtils.isEmpty(first.getCMPTEntryUrl());
        int nscpt = first.getNscpt();
        endcardShown = false;
        videoCompleted = false;
        rewardGranted = false;
        errorReported = false;
        showReady = false;
        // The inline callback below captures first, hasCmpt, nscpt and campaigns. Its metrics
        // field is looked up once, when the callback is created, from the session of the first
        // campaign's local request id.
        com.mbridge.msdk.reward.adapter.b.b()
                .a(context, hasCmpt, nscpt, useCache, interstitial ? 287 : 94, placementId, adapterKey,
                        first.getRequestId(), campaigns,
                        new ShowCallback(this, first, hasCmpt, secondRewardAdapter, nscpt),
                        new com.mbridge.msdk.reward.adapter.b.n() {
            ReportMetrics metrics =
                    MetricsManager.getInstance().getSessions().get(first.getLocalRequestId());

            @Override
            public void a(String placementId, String unitId, com.mbridge.msdk.foundation.error.AdError2 error) {
                // With a null error the campaigns are saved under an empty unit id rather than the
                // given one. saveCampaignsToDb skips the write once loadSucceeded is set.
                String errorUnitId = error == null ? "" : unitId;
                saveCampaignsToDb(errorUnitId, cachedCampaigns);
                if (error != null) {
                    error.setDetail(StringDecoder.decode(44488));
                }
                if (metrics == null) {
                    metrics = new ReportMetrics();
                }
                metrics.setCampaigns(campaigns);
                metrics.setError(error);
                // Without a CMPT entry url, the first error always reaches notifyLoadFailed. With
                // one, it does so only when nscpt is 1; for example, hasCmpt true and nscpt 0
                // reports nothing here. errorReported limits each show attempt to a single call.
                if (!hasCmpt && listenerHolder != null) {
                    if (!errorReported) {
                        errorReported = true;
                        listenerHolder.notifyLoadFailed(error, metrics);
                    }
                } else if (nscpt == 1 && !errorReported && listenerHolder != null) {
                    errorReported = true;
                    listenerHolder.notifyLoadFailed(error, metrics);
                }
            }

            @Override
            public void a(String placementId, String unitId, String requestId, String extra) {}
        });
        // Campaigns that have a CMPT entry url get a second call to the adapter holder, with a
        // ReportCallback that gets the same campaign list and adapter.
        if (hasCmpt) {
            com.mbridge.msdk.reward.adapter.b.b()
                    .a(context, first, placementId, adapterKey, first.getRequestId(),
                            new ReportCallback(this, first, campaigns, secondRewardAdapter, hasCmpt, nscpt));
        }
    }

    /**
     * Does nothing for a null or empty list. Otherwise it marks the ready and loaded events with
     * flag 1, announces the campaigns as ready and stores the bid token under the first campaign's
     * request id. It then either passes straight to notifyPlayed, when the adapter's
     * checkCampaigns accepts the list, or goes through startAdapterShow.
     */
    private void handleReadyCampaigns(CopyOnWriteArrayList<CampaignEx> campaigns, String bidToken,
            ReportMetrics metrics) {
        if (campaigns != null && campaigns.size() > 0) {
            try {
                MetricsData params = new MetricsData();
                params.put(StringDecoder.decode(13685), Integer.valueOf(1));
                metrics.putCachedData(StringDecoder.decode(31166), params);
                metrics.putCachedData(StringDecoder.decode(31160), params);
                metrics.setOtherCampaigns(campaigns);
            } catch (Exception ex) {
                String message = ex.getMessage();
                LogUtil2.e(StringDecoder.decode(86564), message);
            }
            // Set before the ready notice, so a later plain network error in onLoadError does not
            // count as final while these campaigns stand.
            readyHandled = true;
            listenerHolder.setPaused(useCache);
            listenerHolder.notifyShowReady(placementId, adapterKey, metrics);
            CampaignEx first = campaigns.get(0);
            // cacheBidToken keeps the first token per request id, so a second ready pass over the
            // same campaigns does not replace it.
            cacheBidToken(first.getRequestId(), bidToken);
            com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
            // checkCampaigns gets the CMPT flag of the first campaign. Accepted lists become
            // pendingCampaigns, which notifyPlayed then attaches to the success report.
            if (adapter != null && adapter.checkCampaigns(campaigns, !TextUtils.isEmpty(first.getCMPTEntryUrl()))) {
                setPendingCampaigns(campaigns);
                listenerHolder.notifyPlayed(placementId, adapterKey, metrics);
            } else {
                startAdapterShow(campaigns, this.rewardAdapter);
            }
        }
    }

    /**
     * Runs when a load arrives while another is still in state 1. If the running load and this
     * call are both manual, error 880016 is sent through notifyLoaded without changing state.
     */
    private void reportRewardError(boolean manual, ReportMetrics metrics) {
        if (this.manualLoad) {
            if (manual) {
                String reason = StringDecoder.decode(86603);
                String message = com.mbridge.msdk.foundation.error.ErrorFactory.describe(880016, reason);
                com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880016, reason);
                if (metrics != null) {
                    metrics.setError(error);
                    metrics.setFinished(true);
                }
                listenerHolder.notifyLoaded(message, metrics);
            }
        } else if (manual) {
            this.manualLoad = manual;
        }
    }

    /**
     * metrics must be non-null. A null params gets a new MetricsData, and the report carries the
     * unit, the format (287 or 94), 1 or 2 for loaded, and 1 or 0 for cache mode.
     */
    private void reportLoadResult(boolean loaded, ReportMetrics metrics, MetricsData params) {
        MetricsData data = params;
        if (params == null) {
            data = new MetricsData();
        }
        metrics.setUnitId(adapterKey);
        metrics.setFormat(interstitial ? 287 : 94);
        // For example, a failed lookup in cache mode sends result 2 and cache flag 1.
        Integer result = loaded ? 1 : 2;
        data.put(StringDecoder.decode(1335), result);
        Integer bidding = useCache ? 1 : 0;
        data.put(StringDecoder.decode(2986), bidding);
        String eventKey = StringDecoder.decode(86544);
        metrics.putCachedData(eventKey, data);
        MetricsManager.getInstance().sendReport(eventKey, metrics, null);
    }

    /**
     * A null metrics is replaced. When campaigns exist, the first one's local request id becomes
     * the prefix and its bid token the tag; the result is then sent as a load-result report.
     */
    private void reportCampaignResult(boolean loaded, ReportMetrics metrics,
            List<CampaignEx> campaigns) {
        if (metrics == null) {
            metrics = new ReportMetrics();
        }
        if (campaigns != null && campaigns.size() > 0) {
            CampaignEx first = campaigns.get(0);
            if (first != null) {
                metrics.setPrefix(first.getLocalRequestId());
                metrics.setTag(first.getBidToken());
            }
            metrics.setCampaigns(campaigns);
        }
        reportLoadResult(loaded, metrics, (MetricsData) null);
    }

    /**
     * Decides whether a load is served from campaigns already cached for the unit, starts a
     * network request, or fails at once because the show cap was reached. Non-cache units go
     * through hasRewardCache; cache (bid) units match cached campaigns by bid token or by the
     * candidate selector. Nothing happens when there is no holder.
     */
    private void loadAds(boolean manual, String bidToken, ReportMetrics metrics) {
        if (listenerHolder != null) {
            boolean bidding = this.useCache;
            String tag = StringDecoder.decode(86564);
            if (!bidding) {
                // hasRewardCache also rebuilds the adapter when needed and refills readyCampaigns
                // and pendingCampaigns, so the branches below read the fresh lists.
                readyHandled = hasRewardCache(adapterKey, metrics.getPrefix());
                if (readyHandled) {
                    // Ready and under the cap: the cached campaigns are announced at once. A
                    // network request follows only when autoLoad is true, which is the case unless
                    // the holder was in state 3.
                    if (!isAdCapped()) {
                        CopyOnWriteArrayList<CampaignEx> ready = readyCampaigns;
                        if (ready != null && ready.size() > 0) {
                            try {
                                MetricsData params = new MetricsData();
                                params.put(StringDecoder.decode(13685), Integer.valueOf(1));
                                metrics.putCachedData(StringDecoder.decode(31166), params);
                                metrics.putCachedData(StringDecoder.decode(31160), params);
                                metrics.setOtherCampaigns(ready);
                            } catch (Exception ex) {
                                if (MBridgeConstans.DEBUG) {
                                    LogUtil2.e(tag, ex.getMessage());
                                }
                            }
                            listenerHolder.notifyShowReady(placementId, adapterKey, metrics);
                            CampaignEx first = ready.get(0);
                            listenerHolder.setPaused(this.useCache);
                            com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
                            if (adapter != null && adapter.checkCampaigns(ready, !TextUtils.isEmpty(first.getCMPTEntryUrl()))) {
                                setPendingCampaigns(ready);
                                listenerHolder.notifyPlayed(placementId, adapterKey, metrics);
                            } else {
                                startAdapterShow(ready, this.rewardAdapter);
                            }
                            // While the cached ready campaigns are shown, a new request is also
                            // started, with the same priority queue, so the next ad loads in the
                            // background.
                            if (autoLoad) {
                                com.mbridge.msdk.reward.adapter.RewardAdapter currentAdapter = this.rewardAdapter;
                                if (currentAdapter != null) {
                                    currentAdapter.c(readyCampaigns);
                                }
                                loadWithPriorityQueue(priorityQueue, manual, bidToken, metrics);
                            }
                        }
                    } else {
                        // Ready but capped: each ready campaign is passed to the video cache with
                        // adapterKey, and the list is passed to the adapter's c().
                        LogUtil2.d(tag, StringDecoder.decode(86604));
                        CopyOnWriteArrayList<CampaignEx> ready = readyCampaigns;
                        if (ready != null && ready.size() > 0) {
                            for (CampaignEx campaign : readyCampaigns) {
                                com.mbridge.msdk.videocommon.cache.a_2.a().a(campaign, adapterKey);
                            }
                        }
                        com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
                        if (adapter != null) {
                            adapter.c(readyCampaigns);
                        }
                        // A manual load over the cap fails at once with 880019 through
                        // notifyShowFail. An automatic one clears readyHandled and still starts a
                        // request.
                        if (manual) {
                            if (listenerHolder != null) {
                                String message = com.mbridge.msdk.foundation.error.ErrorFactory.describe(880019, "");
                                metrics.setError(com.mbridge.msdk.foundation.error.ErrorFactory.create(880019, ""));
                                metrics.setFinished(true);
                                listenerHolder.notifyShowFail(message, metrics);
                            }
                        } else {
                            readyHandled = false;
                            listenerHolder.setPaused(this.useCache);
                            loadWithPriorityQueue(priorityQueue, manual, bidToken, metrics);
                        }
                    }
                } else if (!isAdCapped()) {
                    readyHandled = false;
                    com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
                    if (adapter != null) {
                        adapter.c(readyCampaigns);
                    }
                    listenerHolder.setPaused(this.useCache);
                    loadWithPriorityQueue(priorityQueue, manual, bidToken, metrics);
                } else if (manual) {
                    if (listenerHolder != null) {
                        String message = com.mbridge.msdk.foundation.error.ErrorFactory.describe(880019, "");
                        metrics.setError(com.mbridge.msdk.foundation.error.ErrorFactory.create(880019, ""));
                        metrics.setFinished(true);
                        listenerHolder.notifyShowFail(message, metrics);
                    }
                } else {
                    // Nothing ready, capped and automatic: starts a request anyway, with the same
                    // steps as the uncapped case.
                    readyHandled = false;
                    com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
                    if (adapter != null) {
                        adapter.c(readyCampaigns);
                    }
                    listenerHolder.setPaused(this.useCache);
                    loadWithPriorityQueue(priorityQueue, manual, bidToken, metrics);
                }
            } else {
                // Cache mode reads the unit's cached campaigns with an empty extra argument.
                // Cached campaigns and an empty cache both go through the candidate logic; only
                // the cap check ends the load early.
                List cachedList = com.mbridge.msdk.videocommon.cache.a_2.a().b(adapterKey, 1, this.useCache, "");
                CopyOnWriteArrayList selected = null;
                if (cachedList != null && cachedList.size() > 0) {
                    // The adapter is created before the bid-token match, because
                    // handleReadyCampaigns and the candidate selector need it.
                    if (!isAdCapped()) {
                        if (this.rewardAdapter == null) {
                            initAdapter();
                        }
                        // A campaign whose bid token equals the requested one ends the load here,
                        // with no network request and no candidate lookup.
                        CopyOnWriteArrayList<CampaignEx> matched = filterByBidToken(bidToken, cachedList);
                        if (matched != null && matched.size() > 0) {
                            handleReadyCampaigns(matched, bidToken, metrics);
                            return;
                        }
                        try {
                            com.mbridge.msdk.reward.candidate.RewardCandidateSelector candidate =
                                    new com.mbridge.msdk.reward.candidate.RewardCandidateSelector(adapterKey, interstitial);
                            com.mbridge.msdk.foundation.cache.CheckResult result = new com.mbridge.msdk.foundation.cache.CheckResult();
                            // When the candidate cache is enabled for the token, the candidate list replaces the
                            // cache. Only the first cached campaign with a request id is compared,
                            // and it is dropped from the adapter when no candidate shares that
                            // request id.
                            if (candidate.isEnabled(bidToken)) {
                                result = candidate.fetchCandidate(bidToken, metrics, null, new com.mbridge.msdk.foundation.error.AdError2(880038), 1,
                                        this.rewardAdapter);
                                if (result != null && result.getStatus() == com.mbridge.msdk.foundation.cache.CheckResult.STATUS_SUCCESS && result.getCampaigns() != null
                                        && result.getCampaigns().size() > 0 && this.rewardAdapter != null) {
                                    // Candidate campaigns replace the cached ones in the adapter.
                                    // The cached campaign removed from the adapter is passed to
                                    // its c(), and the candidates go to its a() with three flags.
                                    List candidates = result.getCampaigns();
                                    ArrayList<CampaignEx> removed = new ArrayList<>();
                                    // Only the first cached campaign with a request id is
                                    // compared. For example, with cached id r1 and candidate ids
                                    // r2 and r3, no candidate matches by the last index, so r1 is
                                    // added to removed; with candidates [r1], the inner loop
                                    // breaks and nothing is removed.
                                    for (CampaignEx campaign : (List<CampaignEx>) cachedList) {
                                        if (campaign != null) {
                                            String requestId = campaign.getRequestId();
                                            if (TextUtils.isEmpty(requestId)) {
                                                continue;
                                            }
                                            for (int index = 0; index < candidates.size(); index++) {
                                                CampaignEx candidateCampaign = (CampaignEx) candidates.get(index);
                                                if (candidateCampaign != null) {
                                                    if (requestId.equals(candidateCampaign.getRequestId())) {
                                                        break;
                                                    }
                                                    if (index == candidates.size() - 1) {
                                                        removed.add(campaign);
                                                    }
                                                }
                                            }
                                            if (candidates.size() == 0) {
                                                removed.add(campaign);
                                            }
                                            break;
                                        }
                                    }
                                    this.rewardAdapter.c(removed);
                                    this.rewardAdapter.a(result.getCampaigns(), false, true, true);
                                    selected = new CopyOnWriteArrayList<>(result.getCampaigns());
                                }
                            } else {
                                // Without the candidate cache, selectCampaigns groups the cached
                                // campaigns. A non-empty selection is stored against the bid token
                                // through the database helper.
                                selected = selectCampaigns(bidToken, cachedList);
                                if (selected.size() > 0) {
                                    com.mbridge.msdk.foundation.db.b.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext())
                                            .a(bidToken, selected);
                                }
                                // This path always marks the result STATUS_FAILED with a fixed
                                // reason before reportResult, even when selectCampaigns found
                                // campaigns.
                                result.setReason(StringDecoder.decode(86605));
                                result.setStatus(com.mbridge.msdk.foundation.cache.CheckResult.STATUS_FAILED);
                            }
                            // reportResult runs on every path through this block, so each bid
                            // lookup is reported whether it succeeds or not.
                            candidate.reportResult(metrics, bidToken, result, null, null, 1);
                            // A selection is announced as ready. On the non-candidate path, the
                            // selected campaigns are then passed to the adapter's c() after the
                            // announcement.
                            if (selected != null && selected.size() > 0) {
                                handleReadyCampaigns(selected, bidToken, metrics);
                                if (this.rewardAdapter != null && !candidate.isEnabled(bidToken)) {
                                    this.rewardAdapter.c(selected);
                                }
                            }
                        } catch (Exception ex) {
                            if (MBridgeConstans.DEBUG) {
                                LogUtil2.e(tag, ex.getMessage());
                            }
                        }
                        // readyHandled is cleared again even when handleReadyCampaigns set it, so
                        // a later load error in this cycle counts as final. A request then starts
                        // either way.
                        readyHandled = false;
                        listenerHolder.setPaused(this.useCache);
                        loadWithPriorityQueue(priorityQueue, manual, bidToken, metrics);
                    } else {
                        // Capped in cache mode: the unit's cache is called with the bid token, and
                        // only a manual load reports 880019.
                        com.mbridge.msdk.videocommon.cache.a_2.a().b(adapterKey, bidToken);
                        if (manual && listenerHolder != null) {
                            String message = com.mbridge.msdk.foundation.error.ErrorFactory.describe(880019, "");
                            com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880019, "");
                            if (metrics != null) {
                                metrics.setError(error);
                                metrics.setFinished(true);
                            }
                            listenerHolder.notifyShowFail(message, metrics);
                        }
                    }
                } else if (!isAdCapped()) {
                    // Empty cache in cache mode: the candidate selector is the only source.
                    // Without it, selectCampaigns gets the null list and returns an empty
                    // selection, so the request below is the only path left.
                    try {
                        com.mbridge.msdk.reward.candidate.RewardCandidateSelector candidate =
                                new com.mbridge.msdk.reward.candidate.RewardCandidateSelector(adapterKey, interstitial);
                        com.mbridge.msdk.foundation.cache.CheckResult result = new com.mbridge.msdk.foundation.cache.CheckResult();
                        if (candidate.isEnabled(bidToken)) {
                            // fetchCandidate needs an adapter, so one is built inline here when none
                            // exists.
                            if (this.rewardAdapter == null) {
                                // This builder does not apply the interstitial parameters when
                                // interstitial is false, in the same way as initAdapter, and sets
                                // playMode and settingConfig too.
                                this.rewardAdapter = new com.mbridge.msdk.reward.adapter.RewardAdapter(context, placementId, adapterKey);
                                this.rewardAdapter.d(interstitial);
                                this.rewardAdapter.e(this.useCache);
                                if (interstitial) {
                                    this.rewardAdapter.a(adType, renderType, this.skipTime);
                                }
                                this.rewardAdapter.a(playMode);
                                this.rewardAdapter.a(settingConfig);
                            }
                            result = candidate.fetchCandidate(bidToken, metrics, null, new com.mbridge.msdk.foundation.error.AdError2(880038), 1,
                                    this.rewardAdapter);
                            // The same first-campaign comparison as in the branch with a non-empty
                            // cache. It is guarded against a null cached list, because this branch
                            // is also reached when the cache lookup returned null.
                            if (result != null && result.getStatus() == com.mbridge.msdk.foundation.cache.CheckResult.STATUS_SUCCESS && result.getCampaigns() != null
                                    && result.getCampaigns().size() > 0 && this.rewardAdapter != null) {
                                List candidates = result.getCampaigns();
                                if (cachedList != null) {
                                    ArrayList<CampaignEx> removed = new ArrayList<>();
                                    for (CampaignEx campaign : (List<CampaignEx>) cachedList) {
                                        if (campaign != null) {
                                            String requestId = campaign.getRequestId();
                                            if (TextUtils.isEmpty(requestId)) {
                                                continue;
                                            }
                                            for (int index = 0; index < candidates.size(); index++) {
                                                CampaignEx candidateCampaign = (CampaignEx) candidates.get(index);
                                                if (candidateCampaign != null) {
                                                    if (requestId.equals(candidateCampaign.getRequestId())) {
                                                        break;
                                                    }
                                                    if (index == candidates.size() - 1) {
                                                        removed.add(campaign);
                                                    }
                                                }
                                            }
                                            if (candidates.size() == 0) {
                                                removed.add(campaign);
                                            }
                                            break;
                                        }
                                    }
                                    this.rewardAdapter.c(removed);
                                }
                                this.rewardAdapter.a(result.getCampaigns(), false, true, true);
                                selected = new CopyOnWriteArrayList<>(result.getCampaigns());
                            }
                        } else {
                            selected = selectCampaigns(bidToken, cachedList);
                            if (selected.size() > 0) {
                                com.mbridge.msdk.foundation.db.b.a(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext())
                                        .a(bidToken, selected);
                            }
                            result.setReason(StringDecoder.decode(86606));
                            result.setStatus(com.mbridge.msdk.foundation.cache.CheckResult.STATUS_FAILED);
                        }
                        // As in the branch above, every candidate lookup is reported before any
                        // ready notice.
                        candidate.reportResult(metrics, bidToken, result, null, null, 1);
                        if (selected != null && selected.size() > 0) {
                            handleReadyCampaigns(selected, bidToken, metrics);
                            if (this.rewardAdapter != null && !candidate.isEnabled(bidToken)) {
                                this.rewardAdapter.c(selected);
                            }
                        }
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(tag, ex.getMessage());
                        }
                    }
                    // A request is started here whether or not a candidate was announced, with
                    // readyHandled cleared so errors count as final.
                    readyHandled = false;
                    listenerHolder.setPaused(this.useCache);
                    loadWithPriorityQueue(priorityQueue, manual, bidToken, metrics);
                } else {
                    // Capped with an empty cache: the cache is still called with the bid token,
                    // and a manual load fails with 880019.
                    com.mbridge.msdk.videocommon.cache.a_2.a().b(adapterKey, bidToken);
                    if (manual && listenerHolder != null) {
                        String message = com.mbridge.msdk.foundation.error.ErrorFactory.describe(880019, "");
                        com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880019, "");
                        if (metrics != null) {
                            metrics.setError(error);
                            metrics.setFinished(true);
                        }
                        listenerHolder.notifyShowFail(message, metrics);
                    }
                }
            }
        }
    }

    /**
     * Looks for the first cache entry whose b() equals the bid token and that the adapter's l()
     * accepts after the entry's a() and d() values have been loaded into it. bidToken must be
     * non-null; the caller passes it only when non-empty.
     */
    private boolean matchBidCache(List<com.mbridge.msdk.foundation.entity.c> entries, String bidToken, boolean report) {
        boolean matched = false;
        if (entries == null) {
            return false;
        }
        for (com.mbridge.msdk.foundation.entity.c entry : entries) {
            // Entries that are null or belong to another token are skipped without touching the
            // adapter.
            if (entry == null || !bidToken.equals(entry.b())) {
                continue;
            }
            rewardAdapter.c(entry.a());
            rewardAdapter.b(entry.d());
            // An entry that l() rejects leaves its values loaded in the adapter, and the loop
            // moves on; a later match overwrites them.
            if (!rewardAdapter.l()) {
                continue;
            }
            // With reporting on, a match is reported as loaded=false under the entry's d() prefix,
            // and checkCacheAndShow later reports it again as true under md5Key.
            if (report) {
                ReportMetrics metrics = new ReportMetrics();
                metrics.setPrefix(entry.d());
                reportCampaignResult(false, metrics, rewardAdapter.h());
            }
            matched = true;
            break;
        }
        return matched;
    }

    /**
     * Checks cache-mode readiness and leaves the chosen entry loaded in the adapter. It tries the
     * bid-token match first, then falls back to every entry in order through the adapter's
     * b(report). Entries found only by the fallback return true without the final loaded report.
     */
    private boolean checkCacheAndShow(boolean report) {
        if (rewardAdapter == null) {
            initAdapter();
        }
        // Entries are read fresh from the video cache on every call, so a readiness check reflects
        // entries that were added or removed since the last load.
        List<com.mbridge.msdk.foundation.entity.c> entries = com.mbridge.msdk.videocommon.cache.a_2.a().a(adapterKey);
        String localRid = md5Key;
        boolean matched = false;
        if (entries != null && entries.size() > 0) {
            String bidToken = com.mbridge.msdk.foundation.same.buffer.b.d(adapterKey);
            // The bid token comes from the shared buffer for adapterKey. An empty token skips the
            // match step and goes straight to the fallback scan.
            if (!TextUtils.isEmpty(bidToken)) {
                matched = matchBidCache(entries, bidToken, report);
            }
            // The match outcome (true or false) is formatted into the sub-event of a reward event
            // report.
            if (report) {
                reportRewardEvent(LogFormatter2.format(StringDecoder.decode(86607), matched), "");
            }
            // Fallback: the first entry that b(report) accepts ends the scan with true. When none
            // passes, false is returned without a loaded report.
            if (!matched) {
                for (com.mbridge.msdk.foundation.entity.c entry : entries) {
                    if (entry != null) {
                        rewardAdapter.c(entry.a());
                        rewardAdapter.b(entry.d());
                        if (rewardAdapter.b(report)) {
                            entry.d();
                            return true;
                        }
                    }
                }
                return matched;
            }
            // Only a bid-token match reaches this report, which uses md5Key, the session key of
            // the last createMetric call.
            if (report) {
                ReportMetrics metrics = new ReportMetrics();
                metrics.setPrefix(localRid);
                reportCampaignResult(matched, metrics, rewardAdapter.h());
            }
        } else if (report) {
            // An empty cache is reported with reason code 8 under md5Key, with rewardExtra, the
            // last bid token passed to loadAdWithUnit, as the tag.
            reportRewardEvent(StringDecoder.decode(86608), StringDecoder.decode(86585));
            ReportMetrics metrics = new ReportMetrics();
            metrics.setPrefix(localRid);
            metrics.setTag(this.rewardExtra);
            MetricsData params = new MetricsData();
            Integer reason = 8;
            params.put(StringDecoder.decode(185), reason);
            metrics.putCachedData(StringDecoder.decode(86544), params);
            reportCampaignResult(false, metrics, rewardAdapter.h());
        }
        return matched;
    }

    /**
     * Session key: the MD5 of a fresh seed without a bid token, otherwise the token's third field from
     * parseSplitId. The key is kept in md5Key. Existing sessions are reused; new ones are flagged
     * with d(true) and registered.
     */
    private ReportMetrics createMetric(boolean manual, String bidToken, MetricsData params) {
        String bidKey = StringDecoder.decode(2986);
        String adTypeKey = StringDecoder.decode(15698);
        ReportMetrics metrics = new ReportMetrics();
        try {
            // Runs before the new session exists, so a manual load purges the sessions flagged as
            // cached earlier without losing the one created below.
            clearCacheIfNeeded(manual);
            String md5;
            // Without a bid token, every load gets a fresh random key. With one, loads that share
            // the token's third field share a session.
            if (TextUtils.isEmpty(bidToken)) {
                md5 = SameMD5.getMD5(DensityUtils.createSeed());
            } else {
                md5 = parseSplitId(bidToken);
            }
            md5Key = md5;
            // A session that already exists under the key is reused as it is. Only new sessions
            // are flagged as cached, which makes them purgeable by clearCacheIfNeeded.
            metrics = MetricsManager.getInstance().getSessionById(md5);
            if (metrics == null) {
                metrics = new ReportMetrics();
                MetricsManager.getInstance().getSessions().put(md5, metrics);
                metrics.setCached(true);
            }
            metrics.setPrefix(md5);
            metrics.setUnitId(adapterKey);
            String bidValue = StringDecoder.decode(21);
            if (params != null) {
                // The format value is parsed from a String. A non-numeric value throws, and the
                // catch returns the session with its prefix and unit already set.
                if (params.has(adTypeKey)) {
                    metrics.setFormat(Integer.parseInt((String) params.get(adTypeKey)));
                }
                if (params.has(bidKey)) {
                    String value = (String) params.get(bidKey);
                    metrics.setEndpoint(value);
                    // The tag is set to the bid token only when the endpoint value equals the same
                    // decoded constant that serves as the log type of automatic loads.
                    if (value.equals(bidValue)) {
                        metrics.setTag(bidToken);
                    }
                }
            }
            metrics.setLogType(manual ? StringDecoder.decode(1843) : bidValue);
            // Only manual loads send this extra report, once the session is fully set up.
            if (manual) {
                MetricsManager.getInstance().sendReport(StringDecoder.decode(31162), metrics, null);
            }
            return metrics;
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                String message = ex.getMessage();
                LogUtil2.e(StringDecoder.decode(86564), message);
            }
        }
        return metrics;
    }

    private CopyOnWriteArrayList<CampaignEx> selectCampaigns(String bidToken, List<CampaignEx> candidates) {
        CopyOnWriteArrayList<CampaignEx> selected = new CopyOnWriteArrayList<>();
        LinkedHashMap ruleGroups = new LinkedHashMap<>();
        LinkedHashMap pending = new LinkedHashMap<>();
        if (candidates != null) {
            try {
                if (candidates.size() > 0) {
                    Iterator<CampaignEx> iterator = candidates.iterator();
                    // maxVcn starts at 1 and becomes the largest vcn among non-null campaigns,
                    // including those without a request id.
                    int maxVcn = 1;
                    while (iterator.hasNext()) {
                        CampaignEx campaign = iterator.next();
                        if (campaign != null) {
                            if (campaign.getVcn() > maxVcn) {
                                maxVcn = campaign.getVcn();
                            }
                            // Campaigns with token rule 1 are grouped by request id in ruleGroups,
                            // all others in pending; both maps keep first-seen order, and
                            // campaigns with an empty request id are left out of both.
                            if (campaign.getTokenRule() == 1) {
                                String requestId = campaign.getRequestId();
                                if (!TextUtils.isEmpty(requestId)) {
                                    if (ruleGroups.containsKey(requestId)) {
                                        List group = (List) ruleGroups.get(requestId);
                                        if (group != null) {
                                            group.add(campaign);
                                        }
                                        continue;
                                    }
                                    ArrayList group = new ArrayList<>();
                                    group.add(campaign);
                                    ruleGroups.put(requestId, group);
                                }
                                continue;
                            }
                            String requestId = campaign.getRequestId();
                            if (!TextUtils.isEmpty(requestId)) {
                                if (pending.containsKey(requestId)) {
                                    List group = (List) pending.get(requestId);
                                    if (group != null) {
                                        group.add(campaign);
                                    }
                                    continue;
                                }
                                ArrayList group = new ArrayList<>();
                                group.add(campaign);
                                pending.put(requestId, group);
                            }
                        }
                    }
                    // Selects only when the number of distinct request-id groups, of either kind,
                    // reaches maxVcn and at least one rule group exists. For example, A(rule 1,
                    // r1, vcn 2), B(rule 0, r2) and C(rule 1, r1) give {r1:[A,C]} and {r2:[B]}; 2
                    // groups ≥ 2, so [A,C] is returned. With vcn 3 the result is empty.
                    if (pending.size() + ruleGroups.size() >= maxVcn && ruleGroups.size() > 0 && ruleGroups.entrySet() != null
                            && ruleGroups.entrySet().iterator() != null && ruleGroups.entrySet().iterator().next() != null
                            && ((Map.Entry) ruleGroups.entrySet().iterator().next()).getValue() != null) {
                        // Only the first rule group in insertion order is returned, and maxVcn is
                        // stored in the shared buffer for the unit and token.
                        selected.addAll((Collection) ((Map.Entry) ruleGroups.entrySet().iterator().next()).getValue());
                        com.mbridge.msdk.foundation.same.buffer.b.a(adapterKey, bidToken, maxVcn);
                    }
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    String message = ex.getMessage();
                    LogUtil2.e(StringDecoder.decode(86564), message);
                }
            }
        }
        return selected;
    }

    /**
     * Error 880001 is used when the SDK has no app id. It goes through notifyShowFail, which also
     * moves the holder to state 2.
     */
    private void reportNotInitialized(ReportMetrics metrics) {
        if (listenerHolder != null) {
            String message = com.mbridge.msdk.foundation.error.ErrorFactory.describe(880001, "");
            com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880001, "");
            if (metrics != null) {
                metrics.setError(error);
                metrics.setFinished(true);
            }
            listenerHolder.notifyShowFail(message, metrics);
        }
    }

    /**
     * Only manual loads clear anything. The sessions of every request id stored for this unit go
     * first, then every session flagged as cached anywhere in the manager.
     */
    private void clearCacheIfNeeded(boolean clear) {
        if (clear) {
            try {
                com.mbridge.msdk.foundation.db.CampaignDao campaignDao =
                        com.mbridge.msdk.foundation.db.CampaignDao.getInstance(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(context));
                if (campaignDao != null) {
                    // Request ids come from the campaign table for adapterKey; each id's metrics
                    // session is removed.
                    List<String> ids = campaignDao.getRequestIds(adapterKey);
                    if (ids != null && ids.size() > 0) {
                        for (String id : ids) {
                            MetricsManager.getInstance().removeSessionById(id);
                        }
                    }
                }
                Map sessions = MetricsManager.getInstance().getSessions();
                if (sessions != null && sessions.size() > 0) {
                    Iterator iterator = sessions.entrySet().iterator();
                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();
                        // The map is changed through its own iterator, so removal during the walk
                        // does not disturb iteration.
                        if (entry != null && ((ReportMetrics) entry.getValue()).isCached()) {
                            iterator.remove();
                        }
                    }
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks the cached entries for the unit, loading each one's a() and d() into the adapter, and
     * returns true at the first one the adapter's m() accepts.
     */
    private boolean hasCachedAd() {
        if (rewardAdapter == null) {
            initAdapter();
        }
        List<com.mbridge.msdk.foundation.entity.c> entries = com.mbridge.msdk.videocommon.cache.a_2.a().a(adapterKey);
        if (entries != null && entries.size() > 0) {
            for (com.mbridge.msdk.foundation.entity.c entry : entries) {
                if (entry != null) {
                    rewardAdapter.c(entry.a());
                    rewardAdapter.b(entry.d());
                    if (rewardAdapter.m()) {
                        return true;
                    }
                    // An entry that m() rejects is passed, with its a() value, to the cache's d()
                    // before the walk moves on.
                    com.mbridge.msdk.videocommon.cache.a_2.a().d(adapterKey, entry.a());
                }
            }
        }
        return false;
    }

    /**
     * Returns whether the cache holds ready campaigns for unitId, and stamps them with localRid.
     * It first makes sure the adapter is bound to this unit, because the later show path uses it.
     */
    private boolean hasRewardCache(String unitId, String localRid) {
        try {
            com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
            // The adapter is rebuilt when none exists or when its j() differs from unitId;
            // playMode and settingConfig are applied again in both cases.
            if (adapter == null || !unitId.equals(adapter.j())) {
                this.rewardAdapter = new com.mbridge.msdk.reward.adapter.RewardAdapter(context, placementId, unitId);
                this.rewardAdapter.d(interstitial);
                this.rewardAdapter.e(useCache);
            }
            this.rewardAdapter.a(playMode);
            this.rewardAdapter.a(settingConfig);
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                String message = ex.getMessage();
                LogUtil2.e(StringDecoder.decode(86564), message);
            }
        }
        // The ready list and cachedCampaigns come from two different cache reads with the same
        // unit, count and mode arguments.
        List<CampaignEx> ready = com.mbridge.msdk.videocommon.cache.a_2.a().b(unitId, 1, useCache);
        cachedCampaigns = com.mbridge.msdk.videocommon.cache.a_2.a().a(unitId, 1, useCache);
        if (ready != null && ready.size() > 0) {
            // The ready list is handed to the cache with localRid before each campaign is stamped
            // with that rid below.
            com.mbridge.msdk.videocommon.cache.a_2.a().a(unitId, ready, localRid);
            // The existing list object is cleared and refilled rather than replaced, so references
            // handed out earlier see the new contents.
            CopyOnWriteArrayList<CampaignEx> current = readyCampaigns;
            if (current == null) {
                readyCampaigns = new CopyOnWriteArrayList<>();
            } else {
                current.clear();
            }
            for (CampaignEx campaign : ready) {
                campaign.setLocalRequestId(localRid);
                readyCampaigns.add(campaign);
            }
            // pendingCampaigns now shares this list object, so the clear on the no-ready path also
            // empties pendingCampaigns.
            setPendingCampaigns(readyCampaigns);
            return true;
        }
        // With nothing ready, readyCampaigns is emptied in place, but pendingCampaigns keeps
        // whatever list it held.
        CopyOnWriteArrayList<CampaignEx> current = readyCampaigns;
        if (current != null) {
            current.clear();
        }
        return false;
    }

    private void saveCampaignsToDb(String unitId, List<CampaignEx> campaigns) {
        try {
            // Writes only while the cycle has not succeeded, and only non-empty lists; every
            // Throwable is logged and swallowed.
            if (campaigns != null && campaigns.size() > 0 && !loadSucceeded) {
                com.mbridge.msdk.foundation.db.CampaignDao.getInstance(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext())).insert(unitId, campaigns);
            }
        } catch (Throwable ex) {
            String message = ex.getMessage();
            LogUtil2.e(StringDecoder.decode(86564), message);
        }
    }

    /**
     * Returns true when capDao.a reports adapterKey at or over the unit's max show count. Any
     * Throwable, including missing settings, returns false, so errors never block a load or show.
     */
    private boolean isAdCapped() {
        try {
            // The database helper and the unit settings are resolved lazily and kept for later
            // calls.
            if (dbHelper == null) {
                dbHelper = com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            }
            com.mbridge.msdk.foundation.db.h capDao = com.mbridge.msdk.foundation.db.h.a(dbHelper);
            if (settingConfig == null) {
                settingConfig = com.mbridge.msdk.videocommon.setting.VideoSettingManager.getInstance()
                        .getUnitSetting(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId(), adapterKey, interstitial);
            }
            int capLimit = settingConfig.getMaxShowCount();
            if (capDao != null && capDao.a(adapterKey, capLimit)) {
                return true;
            }
        } catch (Throwable ex) {
            // Errors are logged with a fixed message and the method falls through to false.
            LogUtil2.e(StringDecoder.decode(86564), StringDecoder.decode(86609));
        }
        return false;
    }

    /**
     * Sends one reward event with the unit, the format, a sub-event key and a message, in a fresh
     * ReportMetrics not tied to any session.
     */
    private void reportRewardEvent(String subEventKey, String errorMsg) {
        String eventKey = StringDecoder.decode(86610);
        try {
            ReportMetrics metrics = new ReportMetrics();
            metrics.setUnitId(adapterKey);
            metrics.setFormat(interstitial ? 287 : 94);
            MetricsData params = new MetricsData();
            params.put(StringDecoder.decode(35577), subEventKey);
            params.put(StringDecoder.decode(1256), errorMsg);
            metrics.putCachedData(eventKey, params);
            MetricsManager.getInstance().sendReport(eventKey, metrics, null);
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Non-cache readiness: the adapter's b(true), after lazily creating the adapter. A null
     * adapter would return false.
     */
    private boolean isAdapterReady() {
        if (this.rewardAdapter == null) {
            initAdapter();
        }
        com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
        return adapter != null ? adapter.b(true) : false;
    }

    /**
     * Unlike the load paths, this builder applies no playMode; loadWithTimeout, hasRewardCache and
     * showAdWithMetrics set it before a request.
     */
    private void initAdapter() {
        rewardAdapter = new com.mbridge.msdk.reward.adapter.RewardAdapter(context, placementId, adapterKey);
        rewardAdapter.d(interstitial);
        rewardAdapter.e(useCache);
        if (interstitial) {
            rewardAdapter.a(adType, renderType, skipTime);
        }
        rewardAdapter.a(settingConfig);
    }

    /**
     * Clears the stored campaigns of the unit before every load, after cleanupCache has read them.
     */
    private void deleteCampaignsFromDb() {
        com.mbridge.msdk.foundation.db.CampaignDao.getInstance(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(context)).deleteByUnit(adapterKey);
    }

    /**
     * Must run before deleteCampaignsFromDb, since it reads the unit's stored campaigns to clean
     * up their cached resources.
     */
    private void cleanupCache() {
        String separator = StringDecoder.decode(638);
        try {
            List<CampaignEx> campaigns = com.mbridge.msdk.foundation.db.CampaignDao.getInstance(com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(context)).getCampaigns(adapterKey);
            if (campaigns != null && campaigns.size() > 0) {
                for (CampaignEx campaign : campaigns) {
                    // Campaigns with a CMPT entry url are passed to the video common e() as keys
                    // joined by the separator. For example, unit u, request r and url x give u,
                    // separator, r, separator, x. A second key with the campaign id is added when
                    // a template url exists.
                    if (!TextUtils.isEmpty(campaign.getCMPTEntryUrl())) {
                        com.mbridge.msdk.videocommon.a_2.e(adapterKey + separator + campaign.getRequestId() + separator
                                + campaign.getCMPTEntryUrl());
                        if (campaign.getRewardTemplateMode() != null
                                && !TextUtils.isEmpty(campaign.getRewardTemplateMode().getUrl())) {
                            com.mbridge.msdk.videocommon.a_2.e(adapterKey + separator + campaign.getId() + separator
                                    + campaign.getRequestId() + separator + campaign.getRewardTemplateMode().getUrl());
                        }
                        continue;
                    }
                    // Campaigns without a CMPT url are passed, with their ad type, to the video
                    // common b() instead.
                    com.mbridge.msdk.videocommon.a_2.b(campaign.getAdType(), campaign);
                }
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                String message = ex.getMessage();
                LogUtil2.e(StringDecoder.decode(86564), message);
            }
        }
    }

    /**
     * Reads the session prefix stored under the same bundle key that loadAdWithUnit and
     * ListenerHolder write. A null message, a null bundle, an unknown prefix or an error all give
     * a new empty ReportMetrics, never null.
     */
    public ReportMetrics getMetricsFromMessage(Message message) {
        ReportMetrics metrics;
        if (message != null) {
            try {
                BaseBundle data = message.getData();
                if (data != null) {
                    metrics = MetricsManager.getInstance().getSessionById(data.getString(StringDecoder.decode(86517)));
                } else {
                    metrics = null;
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    ex.printStackTrace();
                }
                metrics = null;
            }
        } else {
            metrics = null;
        }
        return metrics == null ? new ReportMetrics() : metrics;
    }

    /**
     * Builds a loaded session for campaigns that carry an NL rid. Without one, preMetrics is
     * returned unchanged, so null stays null.
     */
    public ReportMetrics buildMetricsForCampaigns(List<CampaignEx> campaigns,
            ReportMetrics preMetrics) {
        ReportMetrics metrics = new ReportMetrics();
        String localRid = "";
        String nlRid = "";
        try {
            if (campaigns != null && campaigns.size() > 0) {
                if (campaigns.get(0) != null) {
                    localRid = campaigns.get(0).getLocalRequestId();
                    nlRid = campaigns.get(0).getNLRid();
                }
                metrics.setPrefix(localRid);
                metrics.setCampaigns(campaigns);
            }
            // The check runs on the first campaign only; a null or empty list also leaves nlRid
            // empty.
            if (TextUtils.isEmpty(nlRid)) {
                return preMetrics;
            }
            MetricsData params = new MetricsData();
            params.put(StringDecoder.decode(13685), Integer.valueOf(1));
            params.put(StringDecoder.decode(2986), Integer.valueOf(1));
            params.put(StringDecoder.decode(31179), Integer.valueOf(2));
            metrics.putCachedData(StringDecoder.decode(31166), params);
            metrics.putCachedData(StringDecoder.decode(31160), params);
            metrics.setFormat(interstitial ? 287 : 94);
            metrics.setEndpoint(StringDecoder.decode(21));
            metrics.setLogType(StringDecoder.decode(1843));
            // The new session is registered only when no session exists under localRid yet, but it
            // is returned in either case; callers may therefore hold metrics that are not the
            // registered ones.
            if (!TextUtils.isEmpty(localRid) && !MetricsManager.getInstance().getSessions().containsKey(localRid)) {
                MetricsManager.getInstance().getSessions().put(localRid, metrics);
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
        return metrics;
    }

    public void updateBidToken() {
        try {
            String emptyToken = "";
            MBridgeIds ids = this.mbridgeIds;
            if (ids != null) {
                // Outside bidMode the token is cleared. In bidMode an empty key leaves the current
                // token as it is, and a key with no cached token sets an empty one.
                if (!bidMode) {
                    ids.setBidToken("");
                    return;
                }
                String key = getBidTokenKey();
                if (!TextUtils.isEmpty(key)) {
                    ConcurrentHashMap<String, String> cache = RewardController.bidTokenCache;
                    String token = cache != null && cache.containsKey(key)
                            && !TextUtils.isEmpty(RewardController.bidTokenCache.get(key))
                            ? RewardController.bidTokenCache.get(key) : emptyToken;
                    this.mbridgeIds.setBidToken(token);
                }
            }
        } catch (Exception ex) {
            if (MBridgeConstans.DEBUG) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stores the play index without applying it; the next adapter setup passes it on.
     */
    public void setPlayIndexValue(int index) {
        this.playMode = index;
    }

    /**
     * Stores the interstitial parameters applied by initAdapter and the load paths. It also saves
     * them as a JSON config for the unit under fixed keys.
     */
    public void setRewardParams(int adType, int renderType, int skipTime) {
        this.adType = adType;
        this.renderType = renderType;
        // A negative skip time is replaced only for the K and J render types: 5 for K and 80 for
        // J. For example, J with -1 stores 80; other render types leave the skipTime field
        // unchanged.
        if (renderType == com.mbridge.msdk.foundation.same.a_2.K) {
            this.skipTime = skipTime < 0 ? 5 : skipTime;
        }
        if (renderType == com.mbridge.msdk.foundation.same.a_2.J) {
            this.skipTime = skipTime < 0 ? 80 : skipTime;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.decode(86611), 1);
            jsonObject.put(StringDecoder.decode(16851), adType == com.mbridge.msdk.foundation.same.a_2.H ? 0 : 1);
            jsonObject.put(StringDecoder.decode(86612), renderType == com.mbridge.msdk.foundation.same.a_2.J ? 0 : 1);
            // The saved config keeps the raw argument; for example, -1 is saved as -1 even though
            // the field became 80.
            jsonObject.put(StringDecoder.decode(86613), skipTime);
            com.mbridge.msdk.setting.SettingManager.getInstance().saveConfigJson(adapterKey, jsonObject.toString());
        } catch (Exception ex) {
            LogUtil2.e(StringDecoder.decode(86564), StringDecoder.decode(86614));
        }
    }

    /**
     * Starts one adapter request and arms its timeout. The steps are ordered: the callback must
     * know its TimeoutTask and be registered with the adapter before the request starts, so an
     * early result can cancel the timeout.
     */
    public void loadWithTimeout(int priority, int timeout, boolean manual, String bidToken,
            ReportMetrics metrics) {
        try {
            // The adapter is rebuilt only when missing or bound to another unit; its other
            // settings are applied again on every call.
            com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
            if (adapter == null || !adapterKey.equals(adapter.j())) {
                this.rewardAdapter = new com.mbridge.msdk.reward.adapter.RewardAdapter(context, placementId, adapterKey);
                this.rewardAdapter.d(interstitial);
                this.rewardAdapter.e(useCache);
            }
            if (interstitial) {
                this.rewardAdapter.a(adType, renderType, this.skipTime);
            }
            // A fresh list per request, so success reports from an earlier request do not carry
            // its campaigns.
            pendingCampaigns = new ArrayList<>();
            this.rewardAdapter.a(playMode);
            this.rewardAdapter.a(settingConfig);
            TimeoutTask timeoutTask = new TimeoutTask(this.rewardAdapter, priority, manual, bidToken, metrics);
            timeoutTask.setTimeoutSeconds(timeout);
            // A new AdapterCallback per request replaces the field that showAdWithMetrics later
            // reuses.
            adapterCallback = new AdapterCallback(this.rewardAdapter, manual);
            adapterCallback.setTimeoutTask(timeoutTask);
            this.rewardAdapter.a(adapterCallback);
            // This request passes 0 and an empty string, whereas showAdWithMetrics passes 1 and
            // the accumulated campaign ids.
            this.rewardAdapter.a(0, "");
            this.rewardAdapter.a(new PlayNextCallback());
            this.rewardAdapter.a(priority, timeout, manual, bidToken, adapterFlag, metrics);
            // For example, a 25 s timeout posts the task 25000 ms later. If the adapter answers
            // before this post, the callback has already set the task's cancelled flag, so the
            // late run does nothing.
            handler.postDelayed(timeoutTask, timeout * 1000);
        } catch (Exception ex) {
            com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880020, ex.getMessage());
            if (metrics != null) {
                metrics.setError(error);
                metrics.setFinished(true);
            }
            notifyLoadError(error, metrics);
            if (MBridgeConstans.DEBUG) {
                String message = ex.getMessage();
                LogUtil2.e(StringDecoder.decode(86564), message);
            }
        }
    }

    /**
     * Each call builds a new ListenerHolder in state 0, which also drops the state of any running
     * cycle. The holder keeps only a weak reference, while this controller's field holds a strong
     * one.
     */
    public void setOutListener(InterVideoOutListener listener) {
        this.outListener = listener;
        listenerHolder = new ListenerHolder(listener, handler, adapterKey);
    }

    public void showAd(String adId, String userId, String customData, MetricsData params) {
        // The session is resolved before any check, so every failure branch below reports against
        // the same metrics.
        ReportMetrics metrics = buildReportMetrics(params);
        try {
            this.adId = adId;
            this.userId = userId;
            this.customData = customData;
            // The check and the set happen under one lock, so a second concurrent showAd sees true
            // and fails with a duplicate-show message.
            synchronized (showFlagLock) {
                if (showFlag) {
                    reportEventWithMessage(StringDecoder.decode(31167), metrics, this.outListener, StringDecoder.decode(86615));
                    if (this.outListener != null) {
                        try {
                            this.outListener.onShowFail(metrics, mbridgeIds, StringDecoder.decode(86615));
                        } catch (Exception ex) {
                            if (MBridgeConstans.DEBUG) {
                                LogUtil2.e(StringDecoder.decode(86564), ex.getMessage());
                            }
                        }
                    }
                    return;
                }
                showFlag = true;
            }
            // Three checks run in order before showing: a context must exist, an interstitial
            // needs an Activity context, and the unit must be under its show cap. Each failure
            // reports, notifies the listener and clears showFlag.
            Context current = context;
            if (current == null) {
                reportEventWithMessage(StringDecoder.decode(31167), metrics, this.outListener, StringDecoder.decode(24392));
                if (this.outListener != null) {
                    try {
                        this.outListener.onShowFail(metrics, mbridgeIds, StringDecoder.decode(24392));
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(StringDecoder.decode(86564), ex.getMessage());
                        }
                    }
                }
                if (!interstitial && !useCache) {
                    com.mbridge.msdk.videocommon.setting.VideoUnitSetting setting = this.settingConfig;
                    if (setting != null && setting.hasPriority(4) && listenerHolder != null && listenerHolder.getState() != 1
                            && listenerHolder.getState() != 3) {
                        loadAd(false, MetricsManager.getInstance().buildParams(0, 94, adapterKey, true, 1));
                    }
                }
                showFlag = false;
                return;
            }
            // Interstitial shows are refused when the context is not an Activity, unless the SettingStore switch
            // (it defaults to on) is turned off.
            if (interstitial && !(current instanceof Activity) && SettingStore.getInstance().getBoolean(StringDecoder.decode(86616), true)) {
                reportEventWithMessage(StringDecoder.decode(31167), metrics, this.outListener, StringDecoder.decode(32703));
                if (this.outListener != null) {
                    try {
                        this.outListener.onShowFail(metrics, mbridgeIds, StringDecoder.decode(32703));
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(StringDecoder.decode(86564), ex.getMessage());
                        }
                    }
                }
                if (!interstitial && !useCache) {
                    com.mbridge.msdk.videocommon.setting.VideoUnitSetting setting = this.settingConfig;
                    if (setting != null && setting.hasPriority(4) && listenerHolder != null && listenerHolder.getState() != 1
                            && listenerHolder.getState() != 3) {
                        loadAd(false, MetricsManager.getInstance().buildParams(0, 94, adapterKey, true, 1));
                    }
                }
                showFlag = false;
                return;
            }
            // A capped unit fails the show, but a non-interstitial, non-cache unit may still
            // request a reload, as in the other failure branches.
            if (isAdCapped()) {
                reportEventWithMessage(StringDecoder.decode(31167), metrics, this.outListener, StringDecoder.decode(86617));
                if (this.outListener != null) {
                    try {
                        this.outListener.onShowFail(metrics, mbridgeIds, StringDecoder.decode(86617));
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(StringDecoder.decode(86564), ex.getMessage());
                        }
                    }
                }
                if (!interstitial && !useCache) {
                    com.mbridge.msdk.videocommon.setting.VideoUnitSetting setting = this.settingConfig;
                    if (setting != null && setting.hasPriority(4) && listenerHolder != null && listenerHolder.getState() != 1
                            && listenerHolder.getState() != 3) {
                        loadAd(false, MetricsManager.getInstance().buildParams(0, 94, adapterKey, true, 1));
                    }
                }
                showFlag = false;
                return;
            }
            // A missing user id is filled with the device's Android id before the show.
            if (TextUtils.isEmpty(this.userId)) {
                this.userId = com.mbridge.msdk.foundation.tools.DeviceUtils2.getAndroidId(context);
            }
            try {
                // Stores the current date under a fixed preference key only when a non-empty saved
                // date differs from today; failures here are logged and the show continues.
                String currentDate = new SimpleDateFormat(StringDecoder.decode(9326)).format(new Date());
                String savedDate = (String) SharedPreferenceUtil.getParam(context, StringDecoder.decode(32699), StringDecoder.decode(1183));
                if (!TextUtils.isEmpty(savedDate) && !TextUtils.isEmpty(currentDate) && !savedDate.equals(currentDate)) {
                    SharedPreferenceUtil.setParam(context, StringDecoder.decode(32699), currentDate);
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(StringDecoder.decode(86564), ex.getMessage());
                }
            }
            // Reached only when every check passed; showRewardAd takes over the clearing of
            // showFlag.
            showRewardAd(adId, metrics);
        } catch (Exception ex) {
            showFlag = false;
            if (MBridgeConstans.DEBUG) {
                String localizedMessage = ex.getLocalizedMessage();
                LogUtil2.e(StringDecoder.decode(86564), localizedMessage);
            }
            InterVideoOutListener listener = this.outListener;
            reportEventWithMessage(StringDecoder.decode(31167), metrics, listener, StringDecoder.decode(32704));
            if (this.outListener != null) {
                try {
                    this.outListener.onShowFail(metrics, mbridgeIds, StringDecoder.decode(32704));
                } catch (Exception inner) {
                    if (MBridgeConstans.DEBUG) {
                        String message = ex.getMessage();
                        LogUtil2.e(StringDecoder.decode(86564), message);
                    }
                }
            }
            if (!interstitial && !useCache) {
                com.mbridge.msdk.videocommon.setting.VideoUnitSetting setting = this.settingConfig;
                if (setting != null && setting.hasPriority(4) && listenerHolder != null && listenerHolder.getState() != 1
                        && listenerHolder.getState() != 3) {
                    loadAd(false, MetricsManager.getInstance().buildParams(0, 94, adapterKey, true, 1));
                }
            }
        }
    }

    /**
     * Each non-empty value is trimmed and stored under a key made of a fixed prefix plus
     * adapterKey. Empty values leave earlier stored ones in place.
     */
    public void saveExtraSettings(String first, String second, String third, String fourth) {
        if (!TextUtils.isEmpty(first)) {
            SharedPreferenceUtil.setParam(context, new StringBuilder(StringDecoder.decode(15972)).append(adapterKey).toString(), first.trim());
        }
        if (!TextUtils.isEmpty(second)) {
            SharedPreferenceUtil.setParam(context, new StringBuilder(StringDecoder.decode(15971)).append(adapterKey).toString(), second.trim());
        }
        if (!TextUtils.isEmpty(fourth)) {
            SharedPreferenceUtil.setParam(context, new StringBuilder(StringDecoder.decode(15970)).append(adapterKey).toString(), fourth.trim());
        }
        if (!TextUtils.isEmpty(third)) {
            SharedPreferenceUtil.setParam(context, new StringBuilder(StringDecoder.decode(15969)).append(adapterKey).toString(), third.trim());
        }
    }

    /**
     * Keeps the caller's list object, so later changes to that list show through; a null or empty
     * list gives a new empty list, never null.
     */
    public void setPendingCampaigns(List<CampaignEx> campaigns) {
        if (campaigns != null && campaigns.size() > 0) {
            pendingCampaigns = campaigns;
        } else {
            pendingCampaigns = new ArrayList<>();
        }
    }

    /**
     * Loads without a bid token, which in cache mode ends in reportFailure.
     */
    public void loadAd(boolean manual, MetricsData params) {
        loadAdWithUnit(manual, "", params);
    }

    /**
     * Starts a load cycle. It creates the session, guards against a running load, resets the
     * per-cycle flags and stored campaigns, resolves the unit settings, arms the overall timeout
     * message and hands over to loadAds. Failures inside loadAds become 880020; earlier failures
     * become 880001.
     */
    public void loadAdWithUnit(boolean manual, String bidToken, MetricsData params) {
        String tag = StringDecoder.decode(86564);
        // The session exists before any check, so even an early refusal reports against it.
        ReportMetrics metrics = createMetric(manual, bidToken, params);
        this.rewardExtra = bidToken;
        // A holder without a listener still tracks state; its notices that need a listener are
        // then not posted.
        if (listenerHolder == null) {
            listenerHolder = new ListenerHolder(null, handler, adapterKey);
        }
        // State 1 means a load is still running, so this call only goes through reportRewardError.
        if (listenerHolder != null && listenerHolder.getState() == 1) {
            reportRewardError(manual, metrics);
            return;
        }
        // Each load starts with a single active ad source; PlayNextCallback raises the count
        // later.
        adSourceType = 1;
        // State 3 means a load already delivered during the last show, so autoLoad is turned off
        // and loadAds announces cached campaigns without another request. Otherwise the holder
        // moves to state 1.
        if (listenerHolder != null && listenerHolder.getState() == 3) {
            autoLoad = false;
        } else {
            autoLoad = true;
            if (listenerHolder != null) {
                listenerHolder.setState(1);
            }
        }
        this.manualLoad = manual;
        // Removes any reload message that ShowListener scheduled after a show event, so it does
        // not arrive during this load.
        handler.removeMessages(1001001);
        // These flags describe one cycle and must be cleared before any result of the new request
        // can arrive.
        loadSucceeded = false;
        loadNotified = false;
        loadFailed = false;
        failureReady = false;
        // cleanupCache reads the stored campaigns, so it has to run before deleteCampaignsFromDb
        // removes them.
        cleanupCache();
        deleteCampaignsFromDb();
        com.mbridge.msdk.reward.adapter.b.b().c();
        try {
            // Only loads without a bid token are added to the timer lists, as interstitial or
            // reward units.
            if (TextUtils.isEmpty(bidToken)) {
                if (interstitial) {
                    com.mbridge.msdk.timer.TimerManager.getInstance().addInterstitialList(placementId, adapterKey);
                } else {
                    com.mbridge.msdk.timer.TimerManager.getInstance().addRewardList(placementId, adapterKey);
                }
            }
            // Cache mode cannot load without a bid token and fails at once through reportFailure.
            if (useCache && TextUtils.isEmpty(bidToken)) {
                reportFailure(metrics);
                return;
            }
            if (TextUtils.isEmpty(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId())) {
                reportNotInitialized(metrics);
                return;
            }
            // The cached unit setting is tried first. Without one, a settings request is started,
            // whose callbacks ignore the result, and getUnitSetting supplies a value for this
            // load.
            settingConfig = com.mbridge.msdk.videocommon.setting.VideoSettingManager.getInstance()
                    .getUnitSettingCached(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId(), adapterKey);
            if (settingConfig == null) {
                packageName = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId();
                com.mbridge.msdk.videocommon.setting.VideoSettingManager.getInstance()
                        .requestSetting(packageName, com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppKey(), adapterKey,
                        new com.mbridge.msdk.videocommon.net.RequestCallback() {
                    @Override
                    public void onSuccess(String result) {}

                    @Override
                    public void onFailed(String message) {}
                });
                settingConfig = com.mbridge.msdk.videocommon.setting.VideoSettingManager.getInstance()
                        .getUnitSetting(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getAppId(), adapterKey, interstitial);
            }
            if (!TextUtils.isEmpty(placementId)) {
                settingConfig.setCampaignId(placementId);
            }
            // The setting's load timeout is in seconds; for example, 30 gives 30000 ms. The
            // message carries the session prefix under the key that getMetricsFromMessage reads,
            // and ListenerHolder removes it once a result is delivered.
            int countdown = settingConfig.getLoadTimeout() * 1000;
            if (handler != null) {
                Message message = Message.obtain();
                message.what = 1001002;
                if (metrics != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString(StringDecoder.decode(86517), metrics.getPrefix());
                    message.setData(bundle);
                }
                handler.sendMessageDelayed(message, countdown);
            }
            // The queue of per-request timeouts that loadWithPriorityQueue polls.
            priorityQueue = settingConfig.getUnitIdQueue();
            try {
                loadAds(manual, bidToken, metrics);
            } catch (Exception ex) {
                if (listenerHolder != null) {
                    com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880020,
                            StringDecoder.decode(16826));
                    if (metrics != null) {
                        metrics.setError(error);
                        metrics.setFinished(true);
                    }
                    listenerHolder.onLoadError(error, metrics);
                }
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        } catch (Exception ex) {
            // Errors before loadAds, such as missing settings, are reported as 880001.
            if (listenerHolder != null) {
                com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880001, "");
                if (metrics != null) {
                    metrics.setError(error);
                    metrics.setFinished(true);
                }
                listenerHolder.onLoadError(error, metrics);
            }
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(tag, ex.getMessage());
            }
        }
    }

    /**
     * Serves PlayNextCallback. It starts another adapter request on a cloned session, with the
     * timeout and priority of the last loadWithPriorityQueue call. adapterCallback must already
     * exist from loadWithTimeout; without it the call fails and reports 880020 on the copy.
     */
    public void showAdWithMetrics(boolean manual, String bidToken, ReportMetrics metrics) {
        ReportMetrics copy = MetricsManager.getInstance().cloneSession(metrics);
        // The clone gets a suffixed prefix and is registered under it, so the extra request's
        // events stay apart from the original session.
        String newPrefix = copy.getPrefix() + StringDecoder.decode(15939);
        copy.setPrefix(newPrefix);
        MetricsManager.getInstance().getSessions().put(newPrefix, copy);
        try {
            com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
            if (adapter == null || !adapterKey.equals(adapter.j())) {
                this.rewardAdapter = new com.mbridge.msdk.reward.adapter.RewardAdapter(context, placementId, adapterKey);
                this.rewardAdapter.d(interstitial);
                this.rewardAdapter.e(useCache);
            }
            if (interstitial) {
                this.rewardAdapter.a(adType, renderType, this.skipTime);
            }
            // The first campaign id of each play-next request is appended. For example, two
            // requests with campaign ids c1 and c2 pass ["c1","c2"] on the second request.
            if (copy.getCampaigns() != null && !copy.getCampaigns().isEmpty()) {
                CampaignEx campaign = copy.getCampaigns().get(0);
                jsonReport.put(campaign.getId());
            }
            this.rewardAdapter.a(playMode);
            this.rewardAdapter.a(settingConfig);
            // A new TimeoutTask replaces the one in the shared adapterCallback, so only this
            // request's timeout can be cancelled by the next result.
            TimeoutTask timeoutTask = new TimeoutTask(this.rewardAdapter, loadPriority, manual, bidToken, copy);
            timeoutTask.setTimeoutSeconds(loadTimeout);
            adapterCallback.setTimeoutTask(timeoutTask);
            this.rewardAdapter.a(adapterCallback);
            this.rewardAdapter.a(1, jsonReport.toString());
            this.rewardAdapter.a(loadPriority, loadTimeout, manual, bidToken, adapterFlag, copy);
            // For example, a loadTimeout of 25 posts the task 25000 ms later, as in
            // loadWithTimeout.
            this.handler.postDelayed(timeoutTask, loadTimeout * 1000);
        } catch (Exception ex) {
            com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880020, ex.getMessage());
            copy.setError(error);
            copy.setFinished(true);
            notifyLoadError(error, copy);
            if (MBridgeConstans.DEBUG) {
                String message = ex.getMessage();
                LogUtil2.e(StringDecoder.decode(86564), message);
            }
        }
    }

    /**
     * Must run before loading or showing: it sets the context, the unit key (adapterKey) and
     * mbridgeIds, which nearly every other method reads. An empty placement id is stored as "".
     */
    public void init(String placementId, String unitId) {
        try {
            context = com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext();
            this.adapterKey = unitId;
            this.placementId = TextUtils.isEmpty(placementId) ? "" : placementId;
            mbridgeIds = new MBridgeIds(this.placementId, this.adapterKey);
            videoSetting = com.mbridge.msdk.videocommon.setting.VideoSettingManager.getInstance().getCurrentSetting();
            // UnitInitTask runs on the shared thread pool, so init returns before it finishes.
            com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager.getDefaultPool().execute(new UnitInitTask(context, this.adapterKey));
            if (dbHelper == null) {
                dbHelper = com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
            }
        } catch (Throwable ex) {
            String message = ex.getMessage();
            LogUtil2.e(StringDecoder.decode(86564), message, ex);
        }
    }

    /**
     * Cache mode checks readiness through checkCacheAndShow, which also loads the chosen entry
     * into the adapter; other units use the adapter's b(true). A capped unit returns false and,
     * when report is set, reports reason code 10.
     */
    public boolean checkReady(boolean report) {
        String tag = StringDecoder.decode(86564);
        boolean adReady = false;
        try {
            if (!isAdCapped()) {
                if (useCache) {
                    try {
                        adReady = checkCacheAndShow(report);
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(tag, ex.getMessage());
                        }
                    }
                } else {
                    adReady = isAdapterReady();
                }
            } else if (report) {
                // Errors anywhere in this method are swallowed, and false is returned.
                reportRewardEvent(StringDecoder.decode(86618), StringDecoder.decode(86619));
                ReportMetrics metrics = new ReportMetrics();
                MetricsData params = new MetricsData();
                params.put(StringDecoder.decode(185), Integer.valueOf(10));
                metrics.putCachedData(StringDecoder.decode(86544), params);
                reportCampaignResult(false, metrics, rewardAdapter.h());
            }
        } catch (Throwable ex) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.e(tag, ex.getMessage());
            }
        }
        return adReady;
    }

    /**
     * The play mode follows the unit kind: X for interstitial, W for reward; a later
     * setPlayIndexValue call overrides it.
     */
    public void setInterstitial(boolean interstitial) {
        this.interstitial = interstitial;
        if (interstitial) {
            playMode = com.mbridge.msdk.foundation.same.a_2.X;
        } else {
            playMode = com.mbridge.msdk.foundation.same.a_2.W;
        }
    }

    public void cleanUp() {
        com.mbridge.msdk.reward.adapter.b.b().c();
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public void setAdapterFlag(boolean adapterFlag) {
        this.adapterFlag = adapterFlag;
    }

    public MBridgeIds getMBridgeIds() {
        return mbridgeIds;
    }

    /**
     * Returns cachedCampaigns from the last hasRewardCache call, not the pendingCampaigns field.
     */
    public List<CampaignEx> getPendingCampaignsList() {
        return cachedCampaigns;
    }

    public CopyOnWriteArrayList<CampaignEx> getReadyCampaignsList() {
        return readyCampaigns;
    }

    /**
     * Returns the adapter's g(), or "" when there is no adapter.
     */
    public String getRewardAdapterId() {
        com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
        if (adapter != null) {
            return adapter.g();
        }
        return "";
    }

    public ListenerHolder getListenerHolder() {
        return listenerHolder;
    }

    public String getPlacementId() {
        return placementId;
    }

    /**
     * The key for bidTokenCache comes from the adapter and depends on bidMode; without an adapter
     * it is "", which updateBidToken treats as no key.
     */
    public String getBidTokenKey() {
        com.mbridge.msdk.reward.adapter.RewardAdapter adapter = this.rewardAdapter;
        if (adapter != null) {
            return adapter.a(bidMode);
        }
        return "";
    }

    public com.mbridge.msdk.reward.adapter.RewardAdapter getRewardAdapter() {
        return rewardAdapter;
    }

    public InterVideoOutListener getOutListener() {
        return outListener;
    }

    public String getAdapterKey2() {
        return adapterKey;
    }

    /**
     * Runs capDao.b(adapterKey) on the shared pool after a show starts; isAdCapped later reads the
     * same table through capDao.a.
     */
    public void recordAdCap() {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dbHelper == null) {
                        dbHelper = com.mbridge.msdk.foundation.db.CampaignDbHelper.getInstance(com.mbridge.msdk.foundation.controller.SdkController.getInstance().getContext());
                    }
                    com.mbridge.msdk.foundation.db.h capDao = com.mbridge.msdk.foundation.db.h.a(dbHelper);
                    if (capDao != null) {
                        capDao.b(adapterKey);
                    }
                } catch (Throwable ex) {
                    LogUtil2.e(StringDecoder.decode(86564), StringDecoder.decode(86592));
                }
            }
        };
        com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager.getDefaultPool().execute(task);
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isManualLoad() {
        return manualLoad;
    }

    public boolean isInterstitial() {
        return interstitial;
    }

    /**
     * True only when both the out-listener and its holder are set, which setOutListener does
     * together.
     */
    public boolean hasListener() {
        return outListener != null && listenerHolder != null;
    }

    /**
     * Acts only in bidMode, so ShowListener calls it on close before clearing bidMode.
     */
    public void removeBidTokenCache() {
        if (bidMode) {
            ConcurrentHashMap<String, String> cache = RewardController.bidTokenCache;
            if (cache != null && cache.containsKey(getBidTokenKey())) {
                RewardController.bidTokenCache.remove(getBidTokenKey());
            }
        }
    }

    /**
     * Tracks one load cycle in an atomic state: 0 for a new holder, 1 while a load runs, 3 once
     * notifyPlayed ran during a load, and 2 once the cycle has ended. It turns outcomes into
     * handler messages: 17 ready, 9 success, 16 failure and 18 loaded/show failure.
     */
    public final class ListenerHolder {
        private boolean paused;
        private WeakReference<InterVideoOutListener> listenerRef;
        /**
         * Atomic because adapter callbacks, timeouts and the show path can all change the state
         * from different threads.
         */
        private volatile AtomicInteger state;
        private Handler handler;
        private String unitId;

        /**
         * The listener is held weakly, so messages are skipped once it has been collected.
         */
        private ListenerHolder(InterVideoOutListener listener, Handler handler, String unitId) {
            listenerRef = new WeakReference<>(listener);
            state = new AtomicInteger(0);
            this.handler = handler;
            this.unitId = unitId;
        }

        private int getState() {
            return state.get();
        }

        private void setState(int value) {
            state.set(value);
        }

        /**
         * Ends the cycle (state 2) and then posts message 18 with the text.
         */
        private void notifyShowFail(String message, ReportMetrics metrics) {
            state.set(2);
            notifyLoaded(message, metrics);
        }

        /**
         * Posts a ready message only while a load is running or has played (state 1 or 3), and
         * only once per cycle, since it shares loadNotified with notifyShowReady. Its bundle flag
         * is false, where notifyShowReady sets true.
         */
        private void notifyShowSuccess(String placementId, String unitId,
                ReportMetrics metrics) {
            Reference<InterVideoOutListener> ref = listenerRef;
            InterVideoOutListener listener;
            if (ref != null) {
                listener = ref.get();
            } else {
                listener = null;
            }
            if ((state.get() == 1 || state.get() == 3) && handler != null && !loadNotified) {
                // Set before the report, so a concurrent second caller sees it and skips.
                loadNotified = true;
                reportEvent(StringDecoder.decode(31166), metrics, listener);
                if (listener != null) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
                    bundle.putString(StringDecoder.decode(2985), unitId);
                    bundle.putBoolean(StringDecoder.decode(32701), false);
                    if (metrics != null) {
                        String prefix = metrics.getPrefix();
                        bundle.putString(StringDecoder.decode(86517), prefix);
                    }
                    message.setData(bundle);
                    message.obj = unitId;
                    message.what = 17;
                    handler.sendMessage(message);
                    // With the SettingStore switch on (it defaults to off), the final success is sent right
                    // after the ready message.
                    if (SettingStore.getInstance().getBoolean(StringDecoder.decode(86596), false)) {
                        // Called only when a listener exists, and it also moves the holder to
                        // state 2.
                        notifyRewardClosed(placementId, unitId, metrics);
                    }
                }
            }
        }

        /**
         * A failure from a show attempt. It is posted only when the error message contains a fixed
         * marker, or loadFailed was already set earlier in this cycle, and no success came first.
         * Otherwise it only sets failureReady.
         */
        private void notifyLoadFailed(com.mbridge.msdk.foundation.error.AdError2 error,
                ReportMetrics metrics) {
            ReportMetrics current = metrics;
            Reference<InterVideoOutListener> ref = listenerRef;
            InterVideoOutListener listener;
            if (ref != null) {
                listener = ref.get();
            } else {
                listener = null;
            }
            // State 2 means the cycle has ended, so later failures are ignored.
            if (state.get() != 2 && handler != null) {
                failureReady = true;
                String errorMsg;
                if (error != null) {
                    errorMsg = error.getErrorMessage();
                } else {
                    errorMsg = "";
                }
                // A null error gives an empty message, which cannot contain the marker.
                if (errorMsg.contains(StringDecoder.decode(61539))) {
                    loadFailed = true;
                }
                // failureReady was just set, so the outcome hinges on loadFailed and
                // loadSucceeded. For example, a marker error before any success posts message 16
                // and ends the cycle.
                if (failureReady && loadFailed && !loadSucceeded) {
                    state.set(2);
                    if (listener != null) {
                        Message message = Message.obtain();
                        message.obj = errorMsg;
                        message.what = 16;
                        if (metrics != null) {
                            Bundle bundle = new Bundle();
                            String prefix = metrics.getPrefix();
                            bundle.putString(StringDecoder.decode(86517), prefix);
                            message.setData(bundle);
                        }
                        handler.sendMessage(message);
                    }
                    // The failure report always goes out, on a new ReportMetrics when none was
                    // given, flagged as loaded.
                    if (metrics == null) {
                        current = new ReportMetrics();
                    }
                    current.setLoaded(true);
                    reportEvent(StringDecoder.decode(23149), current, listener);
                }
            }
        }

        /**
         * Reports and posts message 18 whatever the state and whether or not a listener is
         * present; only a missing handler stops the message.
         */
        private void notifyLoaded(String text, ReportMetrics metrics) {
            Reference<InterVideoOutListener> ref = listenerRef;
            InterVideoOutListener listener = ref != null ? ref.get() : null;
            reportEvent(StringDecoder.decode(23149), metrics, listener);
            if (handler != null) {
                Message message = Message.obtain();
                message.obj = text;
                message.what = 18;
                if (metrics != null) {
                    Bundle bundle = new Bundle();
                    String prefix = metrics.getPrefix();
                    bundle.putString(StringDecoder.decode(86517), prefix);
                    message.setData(bundle);
                }
                handler.sendMessage(message);
            }
        }

        /**
         * Announces cached campaigns as ready without checking the state, so it works before a
         * load moves to state 1. loadNotified keeps it to once per cycle.
         */
        private void notifyShowReady(String placementId, String unitId,
                ReportMetrics metrics) {
            Reference<InterVideoOutListener> ref = listenerRef;
            InterVideoOutListener listener;
            if (ref != null) {
                listener = ref.get();
            } else {
                listener = null;
            }
            if (handler != null && !loadNotified) {
                loadNotified = true;
                reportEvent(StringDecoder.decode(31166), metrics, listener);
                if (listener != null) {
                    Message message = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
                    bundle.putString(StringDecoder.decode(2985), unitId);
                    bundle.putBoolean(StringDecoder.decode(32701), true);
                    if (metrics != null) {
                        String prefix = metrics.getPrefix();
                        bundle.putString(StringDecoder.decode(86517), prefix);
                    }
                    message.setData(bundle);
                    message.obj = unitId;
                    message.what = 17;
                    handler.sendMessage(message);
                    // With the same switch as in notifyShowSuccess, success follows the ready
                    // message at once, through notifyPlayed here rather than notifyRewardClosed.
                    if (SettingStore.getInstance().getBoolean(StringDecoder.decode(86596), false)) {
                        notifyPlayed(placementId, unitId, metrics);
                    }
                }
            }
        }

        /**
         * Handles load failures from the adapter callback, timeouts and thrown errors. The
         * cache-mode adapter may first take the failure over; otherwise the failure is posted only
         * when the cycle is still open, the failure is final and no other ad source is still
         * running.
         */
        public void onLoadError(com.mbridge.msdk.foundation.error.AdError2 error,
                ReportMetrics metrics) {
            String errorMsg;
            // The error text and the metrics error are taken only when both arguments are
            // non-null. A null metrics leaves errorMsg empty even when there is an error.
            if (error != null && metrics != null) {
                errorMsg = error.getErrorMessage();
                metrics.setError(error);
            } else {
                errorMsg = "";
            }
            com.mbridge.msdk.reward.adapter.RewardAdapter adapter = rewardAdapter;
            InterVideoOutListener listener = null;
            // Only with a single active source: the callback is registered again so the adapter's
            // handling can answer.
            if (adapter != null && adSourceType == 1) {
                rewardAdapter.a(adapterCallback);
                CopyOnWriteArrayList<CampaignEx> readyList = rewardAdapter.f();
                CampaignEx campaign;
                if (pendingCampaigns != null && pendingCampaigns.size() != 0) {
                    campaign = pendingCampaigns.get(0);
                } else {
                    campaign = null;
                }
                if (campaign == null) {
                    if (readyList != null && readyList.size() != 0) {
                        campaign = readyList.get(0);
                    } else {
                        campaign = null;
                    }
                }
                // In cache mode, when no campaign with an NL rid is known and the adapter's f()
                // list is empty, the adapter's a(campaign, true, error, 2, metrics) is asked to
                // handle the error; true means it did, and nothing is posted.
                if (useCache && (campaign == null || TextUtils.isEmpty(campaign.getNLRid()))
                        && (readyList == null || readyList.size() == 0) && rewardAdapter.a(campaign, true, error, 2, metrics)) {
                    return;
                }
                // The callback is unregistered otherwise, so no further results for this request
                // arrive.
                rewardAdapter.a((com.mbridge.msdk.reward.adapter.a_2) null);
            }
            // The overall timeout message is removed on every path past the adapter step, since
            // this failure settles the cycle or hands it to another source.
            Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.removeMessages(1001002);
            }
            Reference<InterVideoOutListener> ref = listenerRef;
            if (ref != null) {
                listener = ref.get();
            }
            if (state.get() != 2 && handler != null) {
                loadFailed = true;
                // A plain error does not become final while cached campaigns stand as ready.
                // notifyLoadError presets failureReady, and errors containing the marker set it
                // here.
                if (!readyHandled || errorMsg.contains(StringDecoder.decode(61539))) {
                    failureReady = true;
                }
                // A success that has already happened closes the cycle, so the error posts
                // nothing.
                if (loadSucceeded) {
                    state.set(2);
                }
                if (loadFailed && failureReady && !loadSucceeded) {
                    // Another source is still running, so the count drops by one and the callback
                    // is registered again instead of posting. For example, after one play-next the
                    // count is 2; the first failure makes it 1, and the second posts message 16.
                    if (adSourceType > 1) {
                        adSourceType--;
                        rewardAdapter.a(adapterCallback);
                        return;
                    }
                    // The cycle ends, the failure is reported, and message 16 goes out when a
                    // listener exists.
                    state.set(2);
                    reportEvent(StringDecoder.decode(23149), metrics, listener);
                    if (listener != null) {
                        Message message = Message.obtain();
                        message.obj = errorMsg;
                        message.what = 16;
                        if (metrics != null) {
                            Bundle bundle = new Bundle();
                            String prefix = metrics.getPrefix();
                            bundle.putString(StringDecoder.decode(86517), prefix);
                            message.setData(bundle);
                        }
                        handler.sendMessage(message);
                    }
                }
            }
        }

        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        /**
         * Final success: ends the cycle (state 2) and lowers the source count. On the first
         * success of the cycle it reports with pendingCampaigns and posts message 9. A holder
         * already in state 2 ignores it.
         */
        public void notifyRewardClosed(String placementId, String unitId,
                ReportMetrics metrics) {
            ReportMetrics current = metrics;
            Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.removeMessages(1001002);
            }
            Reference<InterVideoOutListener> ref = listenerRef;
            InterVideoOutListener listener;
            if (ref != null) {
                listener = ref.get();
            } else {
                listener = null;
            }
            if (state.get() != 2 && handler != null) {
                // The count drops even when a success had already been posted, as long as the
                // state was not yet 2.
                adSourceType--;
                state.set(2);
                if (!loadSucceeded) {
                    loadSucceeded = true;
                    if (metrics == null) {
                        current = new ReportMetrics();
                    }
                    current.setCampaigns(pendingCampaigns);
                    reportEvent(StringDecoder.decode(31160), current, listener);
                    if (listener != null) {
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
                        bundle.putString(StringDecoder.decode(2985), unitId);
                        String prefix = current.getPrefix();
                        bundle.putString(StringDecoder.decode(86517), prefix);
                        message.setData(bundle);
                        message.obj = unitId;
                        message.what = 9;
                        handler.sendMessage(message);
                    }
                }
            }
        }

        /**
         * Success that keeps the cycle open: state 1 becomes 3, so a later loadAdWithUnit turns
         * autoLoad off and a later notifyShowSuccess can still post. The first success of the
         * cycle reports with pendingCampaigns and posts message 9.
         */
        public void notifyPlayed(String placementId, String unitId,
                ReportMetrics metrics) {
            ReportMetrics current = metrics;
            Handler currentHandler = handler;
            if (currentHandler != null) {
                currentHandler.removeMessages(1001002);
            }
            Reference<InterVideoOutListener> ref = listenerRef;
            InterVideoOutListener listener;
            if (ref != null) {
                listener = ref.get();
            } else {
                listener = null;
            }
            if (state.get() != 2 && handler != null) {
                // State 0, from a holder made outside a load, stays 0 here.
                if (state.get() == 1) {
                    state.set(3);
                }
                if (!loadSucceeded) {
                    loadSucceeded = true;
                    if (metrics == null) {
                        current = new ReportMetrics();
                    }
                    current.setLoaded(true);
                    current.setCampaigns(pendingCampaigns);
                    reportEvent(StringDecoder.decode(31160), current, listener);
                    if (listener != null) {
                        Message message = Message.obtain();
                        Bundle bundle = new Bundle();
                        bundle.putString(MBridgeConstans.PLACEMENT_ID, placementId);
                        bundle.putString(StringDecoder.decode(2985), unitId);
                        String prefix = current.getPrefix();
                        bundle.putSerializable(StringDecoder.decode(86517), prefix);
                        message.setData(bundle);
                        message.obj = unitId;
                        message.what = 9;
                        handler.sendMessage(message);
                    }
                    // A failure already recorded in this cycle closes it right after the success.
                    if (loadFailed) {
                        state.set(2);
                    }
                }
            }
        }
    }

    /**
     * Fires when an adapter request has not answered within its timeout. The callbacks set
     * cancelled and remove the runnable, and run checks the flag because it may still be queued
     * when the result arrives.
     */
    public class TimeoutTask implements Runnable {
        private int timeoutSeconds;
        private final com.mbridge.msdk.reward.adapter.RewardAdapter adapter;
        private final int index;
        /**
         * Callers pass the manual-load flag here; the tag receives the bid token. Both are used
         * only in the log line and the stored state.
         */
        private final boolean reverse;
        private boolean cancelled;
        private String tag;
        private ReportMetrics metrics;

        /**
         * The adapter's c(false) is called on creation and c(true) when the timeout fires.
         */
        public TimeoutTask(com.mbridge.msdk.reward.adapter.RewardAdapter adapter, int index, boolean reverse, String tag,
                ReportMetrics metrics) {
            this.adapter = adapter;
            this.index = index;
            this.reverse = reverse;
            cancelled = false;
            if (adapter != null) {
                adapter.c(false);
            }
            this.tag = tag;
            this.metrics = metrics;
        }

        public void cancel() {
            cancelled = true;
        }

        public void setTimeoutSeconds(int seconds) {
            timeoutSeconds = seconds;
        }

        @Override
        public void run() {
            // A cancelled task returns before touching the adapter or reporting.
            if (cancelled) {
                return;
            }
            com.mbridge.msdk.reward.adapter.RewardAdapter current = adapter;
            if (current != null) {
                current.c(true);
            }
            String message = new StringBuilder(StringDecoder.decode(86593)).append(index)
                    .append(StringDecoder.decode(86594)).append(reverse).toString();
            LogUtil2.e(StringDecoder.decode(86564), message);
            // Goes through notifyLoadError, which presets failureReady, so a timeout is posted
            // even when cached campaigns were already announced as ready.
            notifyLoadError(com.mbridge.msdk.foundation.error.ErrorFactory.create(880023, StringDecoder.decode(32700)), metrics);
        }
    }

    /**
     * The adapter's result sink for one request. Every callback first cancels and removes the
     * TimeoutTask, so the timeout cannot report after a real result.
     */
    public class AdapterCallback implements com.mbridge.msdk.reward.adapter.a_2 {
        private TimeoutTask timeoutTask;
        private com.mbridge.msdk.reward.adapter.RewardAdapter adapter;
        private boolean showMode;

        public AdapterCallback(com.mbridge.msdk.reward.adapter.RewardAdapter adapter, boolean showMode) {
            this.adapter = adapter;
            this.showMode = showMode;
        }

        public void setTimeoutTask(TimeoutTask timeoutTask) {
            this.timeoutTask = timeoutTask;
        }

        /**
         * A ready result from the adapter, which becomes the once-per-cycle ready message through
         * notifyShowSuccess.
         */
        @Override
        public void a(String unitId, ReportMetrics metrics) {
            TimeoutTask task = this.timeoutTask;
            if (task != null) {
                task.cancel();
                handler.removeCallbacks(this.timeoutTask);
            }
            if (listenerHolder != null) {
                listenerHolder.notifyShowSuccess(placementId, adapterKey, metrics);
            }
        }

        /**
         * A failed request. The callback unregisters itself from its adapter and drops the
         * reference, so a second failure call skips that step, then passes the campaigns and the
         * error on to onLoadError.
         */
        @Override
        public void a(List<CampaignEx> campaigns, com.mbridge.msdk.foundation.error.AdError2 error,
                ReportMetrics metrics) {
            TimeoutTask task = this.timeoutTask;
            if (task != null) {
                task.cancel();
                handler.removeCallbacks(this.timeoutTask);
            }
            com.mbridge.msdk.reward.adapter.RewardAdapter current = adapter;
            if (current != null) {
                current.a((com.mbridge.msdk.reward.adapter.a_2) null);
                adapter = null;
            }
            // The failed campaigns become pendingCampaigns, and onLoadError reads its candidate
            // campaign from them.
            setPendingCampaigns(campaigns);
            if (listenerHolder != null) {
                listenerHolder.onLoadError(error, metrics);
            }
        }

        /**
         * A successful request. A single campaign whose app is already installed and whose filter
         * state is 0 is treated as a failure rather than a success.
         */
        @Override
        public void a(List<CampaignEx> campaigns, ReportMetrics metrics) {
            TimeoutTask task = this.timeoutTask;
            if (task != null) {
                task.cancel();
                handler.removeCallbacks(this.timeoutTask);
            }
            setPendingCampaigns(campaigns);
            if (listenerHolder != null) {
                if (campaigns != null && campaigns.size() == 1) {
                    CampaignEx campaign = campaigns.get(0);
                    // For example, one campaign for an installed package with filter state 0 and
                    // one active source fails with 880020. Two or more campaigns skip this check.
                    if (DensityUtils.isAppInstalled(context, campaign.getPackageName())
                            && campaign.getFilterAdsVideoCallState() == 0) {
                        // With other sources still running, the count only drops by one and
                        // nothing is posted.
                        if (adSourceType <= 1) {
                            com.mbridge.msdk.foundation.error.AdError2 error = com.mbridge.msdk.foundation.error.ErrorFactory.create(880020,
                                    StringDecoder.decode(86595));
                            if (metrics != null) {
                                metrics.setError(error);
                                metrics.setFinished(true);
                            }
                            listenerHolder.onLoadError(error, metrics);
                            return;
                        }
                        adSourceType--;
                        return;
                    }
                }
                // The success ends the cycle through notifyRewardClosed.
                listenerHolder.notifyRewardClosed(placementId, adapterKey, metrics);
            }
        }
    }

    /**
     * Raises the active source count before starting the extra request, so its failure is not
     * posted while the first source still runs.
     */
    public class PlayNextCallback {
        public void onPlayNext(String bidToken, ReportMetrics metrics) {
            adSourceType = adSourceType + 1;
            showAdWithMetrics(manualLoad, bidToken, metrics);
        }
    }

    /**
     * Relays show events from the adapter to the out-listener and schedules a reload after
     * selected events. After a close, reset detaches the controller, and all later events from
     * this listener do nothing.
     */
    public final class ShowListener extends com.mbridge.msdk.video.bt.module.orglistener.b {
        /**
         * Records the last event code. The handlers set 2 on show, 4 on show failure, 5 on
         * completion, 6 on end card and 7 on close, and a(int, ...) overwrites it with the event
         * it receives.
         */
        private int endEvent = 0;
        private RewardController unitController;
        private Handler dsWorker;

        private ShowListener(RewardController controller, Handler handler) {
            this.unitController = controller;
            this.dsWorker = handler;
        }

        /**
         * Schedules at most one reload per event code per show, only for non-cache,
         * non-interstitial units whose settings have priority for that event, and only while no
         * load is running or has played (not state 1 or 3).
         */
        @Override
        public void a(int event, String placementId, String unitId) {
            endEvent = event;
            RewardController controller = this.unitController;
            if (controller != null && !controller.useCache && !controller.interstitial && controller.settingConfig != null
                    && controller.settingConfig.hasPriority(endEvent) && controller.listenerHolder != null
                    && controller.listenerHolder.getState() != 1 && controller.listenerHolder.getState() != 3) {
                // priorityHistory belongs to the controller and is cleared only by reset, so a
                // repeated event within one show does not schedule twice.
                if (priorityHistory.contains(endEvent)) {
                    return;
                }
                priorityHistory.add(Integer.valueOf(endEvent));
                // The delay is the refresh interval in seconds; for example, 10 gives 10000 ms.
                // Event 4 always waits 3000 ms.
                int delay = controller.settingConfig.getRefreshInterval() * 1000;
                if (endEvent == 4) {
                    delay = 3000;
                }
                Handler worker = this.dsWorker;
                // An earlier reload message is removed before the new one is posted, so only the
                // latest delay applies.
                if (worker != null) {
                    worker.removeMessages(1001001);
                    this.dsWorker.sendEmptyMessageDelayed(1001001, delay);
                } else {
                    // Without a handler the same delay is applied on the main looper, and the
                    // runnable calls loadAd directly with non-manual params in the unit's format.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (unitController != null) {
                                MetricsData params = MetricsManager.getInstance()
                                        .buildParams(0, interstitial ? 287 : 94, adapterKey, true, 1);
                                unitController.loadAd(false, params);
                            }
                        }
                    }, delay);
                }
            }
        }

        /**
         * Show start. It records the shown campaign for the candidate selector, marks bidMode,
         * records one show toward the cap and notifies onAdShow.
         */
        @Override
        public void a(ReportMetrics metrics) {
            String tag = StringDecoder.decode(86564);
            showFlag = false;
            try {
                com.mbridge.msdk.reward.candidate.RewardCandidateSelector candidate =
                        new com.mbridge.msdk.reward.candidate.RewardCandidateSelector(adapterKey, interstitial);
                RewardController controller = this.unitController;
                // The adapter's H value is passed to recordCampaign and then cleared below, so a
                // later show does not record it again.
                String shownId = controller != null && controller.rewardAdapter != null ? controller.rewardAdapter.H : "";
                candidate.recordCampaign(metrics.getPrefix(), shownId, 3, extraInfo);
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
            try {
                RewardController controller = this.unitController;
                if (controller != null) {
                    // bidMode is set before updateBidToken, so in cache mode the token is read
                    // from bidTokenCache rather than cleared.
                    controller.bidMode = true;
                    if (controller.rewardAdapter != null) {
                        controller.rewardAdapter.H = "";
                    }
                    controller.recordAdCap();
                    if (useCache) {
                        updateBidToken();
                    }
                    // The show report is sent before the listener is told, so a listener error
                    // cannot stop the report.
                    reportEventWithMessage(StringDecoder.decode(31165), metrics, outListener, "");
                    b();
                    if (this.unitController.outListener != null) {
                        this.unitController.outListener.onAdShow(mbridgeIds);
                        endEvent = 2;
                    }
                }
            } catch (Throwable ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        }

        /**
         * Show failure. It clears showFlag so a new show can start, updates the token and then
         * clears bidMode, reports the message and passes it to onShowFail.
         */
        @Override
        public void a(ReportMetrics metrics, String message) {
            String tag = StringDecoder.decode(86564);
            try {
                RewardController outer = RewardController.this;
                outer.showFlag = false;
                if (unitController != null) {
                    // The token is updated while bidMode still holds its earlier value, and
                    // bidMode is cleared after.
                    if (outer.useCache) {
                        updateBidToken();
                    }
                    unitController.bidMode = false;
                    reportEventWithMessage(StringDecoder.decode(31167), metrics, unitController.outListener, message);
                    a();
                    if (unitController.outListener != null) {
                        try {
                            unitController.outListener.onShowFail(metrics, mbridgeIds, message);
                        } catch (Exception inner) {
                            if (MBridgeConstans.DEBUG) {
                                LogUtil2.e(tag, inner.getMessage());
                            }
                        }
                        endEvent = 4;
                    }
                }
            } catch (Exception ex) {
                endEvent = 0;
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        }

        /**
         * Close. It builds RewardInfo from the reward config, or the adId config when none was
         * given, notifies onAdClose, clears bidMode and detaches through reset. The close report
         * is sent even when no listener is attached.
         */
        @Override
        public void a(ReportMetrics metrics, boolean rewarded,
                com.mbridge.msdk.videocommon.entity.UnitConfig reward) {
            com.mbridge.msdk.videocommon.entity.UnitConfig rewardData = reward;
            try {
                RewardController controller = this.unitController;
                if (controller != null && controller.outListener != null) {
                    if (reward == null) {
                        rewardData = com.mbridge.msdk.videocommon.entity.UnitConfig.getConfig(this.unitController.adId);
                    }
                    // In cache mode the token is updated and the cache entry removed while bidMode
                    // is still true, because both read the key through getBidTokenKey, which
                    // depends on bidMode.
                    if (useCache) {
                        updateBidToken();
                        removeBidTokenCache();
                        com.mbridge.msdk.foundation.same.buffer.b.d(adapterKey, getBidTokenKey());
                    }
                    RewardInfo info = new RewardInfo(rewarded, rewardData.getUnitId(), String.valueOf(rewardData.getTimeout()));
                    this.unitController.outListener.onAdClose(mbridgeIds, info);
                    endEvent = 7;
                    // bidMode is cleared only after the cache work above.
                    this.unitController.bidMode = false;
                    // After this, unitController is null, so later events from this listener,
                    // including a pending fallback reload runnable, do nothing.
                    reset();
                }
                MetricsManager.getInstance().sendReport(StringDecoder.decode(15837), metrics, null);
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    String message = ex.getMessage();
                    LogUtil2.e(StringDecoder.decode(86564), message);
                }
            }
        }

        /**
         * End card shown. After notifying, it sets the feedback state of unitId plus a fixed
         * suffix to 2; errors from either call are logged and skipped.
         */
        @Override
        public void a(String placementId, String unitId) {
            String tag = StringDecoder.decode(86564);
            String feedbackSuffix = StringDecoder.decode(15853);
            try {
                RewardController controller = this.unitController;
                if (controller != null && controller.outListener != null) {
                    try {
                        this.unitController.outListener.onEndcardShow(mbridgeIds);
                        com.mbridge.msdk.foundation.feedback.FeedbackManager.getInstance().setState(unitId + feedbackSuffix, 2);
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(tag, ex.getMessage());
                        }
                    }
                    endEvent = 6;
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        }

        /**
         * Passes the reward flag and the alert status to onAdCloseWithIVReward; nothing else
         * changes.
         */
        @Override
        public void a(boolean rewarded, int rewardAlertStatus) {
            String tag = StringDecoder.decode(86564);
            try {
                RewardController controller = this.unitController;
                if (controller != null && controller.outListener != null) {
                    try {
                        RewardInfo info = new RewardInfo(rewarded, rewardAlertStatus);
                        this.unitController.outListener.onAdCloseWithIVReward(mbridgeIds, info);
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(tag, ex.getMessage());
                        }
                    }
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        }

        /**
         * Click. The token is updated in cache mode before bidMode is cleared, as in the failure
         * handler.
         */
        @Override
        public void a(boolean clicked, String placementId, String unitId) {
            String tag = StringDecoder.decode(86564);
            try {
                RewardController controller = this.unitController;
                if (controller != null && controller.outListener != null) {
                    if (useCache) {
                        updateBidToken();
                    }
                    this.unitController.bidMode = false;
                    try {
                        this.unitController.outListener.onVideoAdClicked(clicked, mbridgeIds);
                    } catch (Exception inner) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(tag, inner.getMessage());
                        }
                    }
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        }

        /**
         * Video complete. It notifies onVideoComplete and records event 5 even if the listener
         * call failed.
         */
        @Override
        public void b(String placementId, String unitId) {
            String tag = StringDecoder.decode(86564);
            try {
                RewardController controller = this.unitController;
                if (controller != null && controller.outListener != null) {
                    try {
                        this.unitController.outListener.onVideoComplete(mbridgeIds);
                    } catch (Exception ex) {
                        if (MBridgeConstans.DEBUG) {
                            LogUtil2.e(tag, ex.getMessage());
                        }
                    }
                    endEvent = 5;
                }
            } catch (Exception ex) {
                if (MBridgeConstans.DEBUG) {
                    LogUtil2.e(tag, ex.getMessage());
                }
            }
        }

        /**
         * Clears the reload history so the next show can schedule reloads again, and detaches this
         * listener from its controller.
         */
        public void reset() {
            priorityHistory.clear();
            unitController = null;
        }
    }
}
