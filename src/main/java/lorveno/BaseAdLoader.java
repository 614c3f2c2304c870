/*
 * Runs a tiered ad load for one placement. handleLoadResponse slices the response into groups of
 * adCountPerGroup entries and requests the first group; it also sends a separate set of bid
 * requests and may start a timeout. Group results come back as handler messages, while bid answers
 * arrive through onFallbackReceived and onAdFailResult. Fills gather in the cache manager or in
 * fallbackAd. Once a group has fully answered, onGroupComplete shows the better candidate, waits
 * for a bid, or reports failure, and tryAdvanceGroup sends the next group. Index and state fields
 * are shared across these steps, and resetState zeroes the counters before a new load.
 */
package lorveno;

import android.app.Activity;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainRefreshCallback;
import com.yk.e.object.AdSdkStateCode;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.CoreUtils;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ScreenUtil;
import com.yk.ads.util.UsLocalSaveHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.cache.AdCacheBase;
import ads.cache.AdCacheManager;
import alsavio.AdUtils;
import alsavio.CountdownTimer;
import alsavio.LogUploader;
import alsavio.LoggingCallback;
import adconfig.AdConfigData;
import admodel.AdLoadEvent;
import admodel.AdResult;
import admodel.LoadAdResult;
import evbelor.vfito.ErrorFormatter;
import adutil.errors.ErrorReporter;

public abstract class BaseAdLoader {

    public final Activity activity;
    public final MainAdCallBack callback;
    public final Object lock = new Object();

    /**
     * Set only by showAd. onAdWin reads its platform, and isCurrentAdExpired and adjustViewSize
     * read it too; null means nothing has been shown yet.
     */
    public AdInfo2 currentAd = null;
    /**
     * Best fill without cache support, picked by score in collectCandidate, weighed against the
     * cached candidate in onGroupComplete, and cleared by onAdWin.
     */
    public AdResult fallbackAd = null;

    public MainRefreshCallback refreshCallback;

    /**
     * Every fill that collectCandidate handles. When an ad wins, the winner is removed and each
     * remaining entry is told it lost, then the list is emptied.
     */
    public final ArrayList bidCandidates = new ArrayList();

    // region 初始化
    public String posId = "";
    public String logTag = "";
    /**
     * Size of each slice in groups, and also the point at which tryAdvanceGroup wraps
     * itemIndexInGroup back to 0.
     */
    public int adCountPerGroup = 1;
    public int requestType = 1;
    /**
     * Copied from currentAd on each win and put into every error message built here.
     */
    public String lastPlatform = "";
    public List groups = new ArrayList();
    /**
     * Maps the running itemIndex to the LoadAdResult that createAdInstance returned for that
     * entry.
     */
    public final HashMap pendingResults = new HashMap();
    /**
     * When true, the logging helpers return early and onAdWin skips the cache bookkeeping.
     */
    public boolean isDestroyed = false;
    /**
     * Platform value of each filtered response entry, with "" when the key is absent. A non-empty
     * list makes hasLoadedResults true, which lets onGroupComplete fetch from the cache.
     */
    public ArrayList platformList = new ArrayList();
    /**
     * Running index that keeps counting across groups, so keys in pendingResults never repeat
     * within one load.
     */
    public int itemIndex = 0;
    public int groupIndex = 0;
    public int itemIndexInGroup = 0;
    public int completedInGroup = 0;
    /**
     * Raised by onGroupComplete. Once it is positive, tryAdvanceGroup stops advancing and
     * collectCandidate stops updating fallbackAd.
     */
    public int activeRequestCount = 0;
    /**
     * Bid-request state. -2 means no bid request was sent and 0 means bid requests are out with
     * none answered. A positive value counts bid answers that came before the group finished. -1
     * means the group finished with nothing, so the next bid answer is shown or reported directly
     * and the state goes back to 0, after which later answers are only counted.
     */
    public int groupState;
    public long startTime = 0L;
    public long fetchEndTime = 0L;
    /**
     * Set by the first sendGroupRequests call of a load and used as the base for elapsed times in
     * onAdWin and reportFailure.
     */
    public long firstRequestTime = 0L;
    /**
     * Holds the first bid answer only; later answers never replace it. Cleared when a group result
     * wins or when a bid answer is shown.
     */
    public AdResult pendingFallback = null;
    public final LoaderHandler handler;

    public long lastEventTime = 0L;
    public boolean isLoading = false;

    /**
     * When non-zero, replaces the timeout argument of handleLoadResponse.
     */
    public int timeoutMs = 0;
    // endregion

    public BaseAdLoader(Activity activity, String tag, String posId, MainAdCallBack callback) {
        this.groupState = -2;

        this.activity = activity;
        this.logTag = tag;
        this.posId = posId;
        this.callback = callback;
        // The handler is built on the main looper, so fills and failures sent from any thread are
        // handled on the main thread.
        this.handler = new LoaderHandler(this, Looper.getMainLooper());
    }

    /**
     * Posts the event with what 0 for a fill; sendFailMessage posts it with what 1.
     */
    public final synchronized void sendSuccessMessage(AdLoadEvent res) {
        Message m = new Message();
        m.obj = res;
        m.what = 0;
        this.handler.sendMessage(m);
    }

    public final synchronized void sendFailMessage(AdLoadEvent res) {
        Message m = new Message();
        m.obj = res;
        m.what = 1;
        this.handler.sendMessage(m);
    }

    public final void logDebug(String msg) {
        if (isDestroyed) return;
        AdLog.ad(msg);
    }

    public final void logInfo(String msg) {
        if (isDestroyed) return;
        AdLog.ad(this.logTag + StringDecoder.d(823) + msg);
    }

    public final void logWithPlatform(String msg) {
        if (isDestroyed) return;
        AdLog.ad(this.logTag + StringDecoder.d(51768) + this.lastPlatform + StringDecoder.d(4052) + msg);
    }

    /**
     * Synchronized on the same monitor as the bid callbacks, so it sees the increment made in
     * onGroupComplete.
     */
    public final synchronized boolean hasActiveRequests() {
        return this.activeRequestCount > 0;
    }

    /**
     * Called by showAd after currentAd has been set, which is why lastPlatform can be copied from
     * it here.
     */
    public void onAdWin(AdInfo2 obj, AdResult candidate) {
        lastEventTime = System.currentTimeMillis();

        if (this.currentAd != null) {
            lastPlatform = this.currentAd.platform;
        }

        logDebug(StringDecoder.d(94168));

        // Example: firstRequestTime 1000 and lastEventTime 1450 give 450. If no group request was
        // ever sent, firstRequestTime is 0 and the raw timestamp is logged.
        long adTime = lastEventTime - firstRequestTime;
        logWithPlatform(StringDecoder.d(94169) + adTime + StringDecoder.d(8384));

        logWithPlatform(StringDecoder.d(12087));

        // Errors thrown by the win and loss notifications are only logged, so the cache steps and
        // the clearing of fallbackAd still run.
        try {
            candidate.info.onAdBidWin();

            if (bidCandidates.size() > 0) {
                // The winner is removed before the loop so it is not also told it lost. Removal
                // matches by equals, so a candidate that was never added leaves every listed entry
                // to be told it lost.
                bidCandidates.remove(candidate);

                Iterator loseIterator = bidCandidates.iterator();

                while (loseIterator.hasNext()) {
                    AdResult loseAd = (AdResult) loseIterator.next();
                    loseAd.info.onAdBidLose();
                }
                bidCandidates.clear();
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }

        if (!this.isDestroyed) {
            if (obj.isSupportAdCache()) {
                // A candidate that supports caching is taken out of the cache once it wins, so it
                // cannot be fetched again.
                getCacheManager().remove(candidate, this.posId);
                AdLog.i(StringDecoder.d(46594), StringDecoder.d(94170) + this.posId);
                AdCacheManager.getInstance().markFetched(getSlotType(), this.posId);
            }
        }

        if (fallbackAd != null) {
            fallbackAd = null;
        }
    }

    /** An item's fill: to the bid path for an item from a cache refresh, else to the message path. */
    public final void deliverFill(AdLoadEvent result, boolean fromRefresh) {
        if (fromRefresh) {
            onFallbackReceived(result);
        } else {
            sendSuccessMessage(result);
        }
    }

    /** An item's failure, routed as deliverFill routes a fill. */
    public final void deliverFailure(AdLoadEvent result, boolean fromRefresh) {
        if (fromRefresh) {
            onAdFailResult(result);
        } else {
            sendFailMessage(result);
        }
    }

    public final void onFallbackReceived(AdLoadEvent result) {
        // Shares the instance monitor with onAdFailResult, so the two can never change groupState
        // at the same time.
        synchronized (this) {
            AdLog.i(StringDecoder.d(46594), StringDecoder.d(94189));

            // Example: with groupState 0, two bid fills arrive before the group ends; the first is
            // kept here and groupState ends at 2.
            if (pendingFallback == null) {
                pendingFallback = toCandidate(result);
            }

            if (groupState != -1) {
                groupState++;
            } else {
                // The group already ended with nothing, so this answer is shown at once and the
                // state returns to 0.
                groupState = 0;
                // Cleared so that the copy stored a few lines above is never shown again later.
                pendingFallback = null;
                showAd(toCandidate(result), StringDecoder.d(11709));
                AdLog.i(StringDecoder.d(94190));
            }
        }
    }

    public final void onAdFailResult(AdLoadEvent result) {
        synchronized (this) {
            AdLog.i(StringDecoder.d(46594), StringDecoder.d(94195));

            // A failure counts like a fill while the group is running. Only with state -1 does it
            // become the reported failure.
            if (groupState != -1) {
                groupState++;
            } else {
                int code = result.code;
                String errMsg = result.message;

                // A zero code becomes THIRD_LOGIC_ERROR and an empty message gets a default text,
                // the same defaults onGroupComplete applies.
                if (code == 0) {
                    code = AdSdkStateCode.THIRD_LOGIC_ERROR;
                }

                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = StringDecoder.d(94163);
                }

                groupState = 0;
                reportFailure(code, errMsg);
                AdLog.i(StringDecoder.d(94196));
            }
        }
    }

    // Once every request of the current group has answered, picks the better of the cached and the fallback candidate.
    public static void onGroupComplete(BaseAdLoader loader, AdLoadEvent event) {
        // Does nothing until completedInGroup equals the length of the current group.
        if (loader.completedInGroup
                == ((JSONArray) loader.groups.get(loader.groupIndex)).length()) {
            synchronized (loader) {
                // Marks the group as settled. From here hasActiveRequests is true, which blocks
                // further advancing and further fallbackAd updates.
                loader.activeRequestCount++;
            }

            AdResult cachedAd = null;
            if (loader.hasLoadedResults()) {
                cachedAd = loader.getCacheManager().fetch(loader.posId);
            }

            AdLog.i(StringDecoder.d(46594),
                    StringDecoder.d(75038) + loader.hasLoadedResults());

            AdResult targetAd = loader.fallbackAd;

            // Example: cached score 5 against fallback 3 picks the cached ad, while cached 2
            // against fallback 3 keeps the fallback. A tie also keeps the fallback.
            if (cachedAd == null && targetAd == null) {
                targetAd = null;
            } else if (cachedAd == null) {
                targetAd = loader.fallbackAd;
            } else if (targetAd == null
                    || cachedAd.score > targetAd.score) {
                targetAd = cachedAd;
            }

            // If nothing won and bid requests are still out with no answer, the choice is left to
            // the first bid answer by setting the state to -1.
            if (targetAd == null && loader.groupState == 0) {
                loader.groupState = -1;
                AdLog.i(StringDecoder.d(46594), StringDecoder.d(94162));
            } else {
                // With no group winner, the first bid answer kept in pendingFallback is used.
                // Either way pendingFallback is cleared here.
                if (targetAd == null) {
                    targetAd = loader.pendingFallback;
                    loader.pendingFallback = null;
                    AdLog.i(StringDecoder.d(46594),
                            StringDecoder.d(75039));
                } else {
                    loader.pendingFallback = null;
                    AdLog.i(StringDecoder.d(46594),
                            StringDecoder.d(75040));
                }

                // Nothing to show, so the event's code and message are reported, with the same
                // defaults the bid failure path uses.
                if (targetAd == null) {
                    int errorCode = event.code;
                    String errorMessage = event.message;
                    if (errorCode == 0) {
                        errorCode = AdSdkStateCode.THIRD_LOGIC_ERROR;
                    }
                    if (TextUtils.isEmpty(errorMessage)) {
                        errorMessage = StringDecoder.d(94163);
                    }

                    loader.reportFailure(errorCode, errorMessage);
                } else {
                    loader.showAd(targetAd, StringDecoder.d(11709));
                }
            }
        }
    }

    /**
     * Returns true only when it has just sent the next group. It does nothing once a group has
     * settled in onGroupComplete.
     */
    public static boolean tryAdvanceGroup(BaseAdLoader loader, AdLoadEvent event) {
        if (!loader.hasActiveRequests()) {
            try {
                boolean shouldProcess = false;
                loader.itemIndexInGroup++;
                // Example: adCountPerGroup 3 and group sizes [3, 2]. After the third item of group
                // 0 the counter wraps and group 1 is sent. After the second item of group 1 the
                // counter equals that group's length, but since it is the last group only a log
                // line follows.
                if (loader.itemIndexInGroup < loader.adCountPerGroup) {
                    if (loader.groupIndex == loader.groups.size() - 1
                            && loader.itemIndexInGroup
                            == ((JSONArray) loader.groups.get(loader.groupIndex))
                            .length()) {
                        shouldProcess = true;
                    }
                } else {
                    loader.itemIndexInGroup = 0;
                    shouldProcess = true;
                }

                if (shouldProcess) {
                    if (loader.groupIndex < loader.groups.size() - 1) {
                        loader.groupIndex++;
                        AdLog.i(StringDecoder.d(46594),
                                StringDecoder.d(94164));
                        // Reset so that onGroupComplete counts the new group from zero.
                        loader.completedInGroup = 0;
                        loader.sendGroupRequests(loader.requestType,
                                (JSONArray) loader.groups
                                        .get(loader.groupIndex));
                        AdLog.i(StringDecoder.d(46594),
                                StringDecoder.d(94165));
                        return true;
                    } else {
                        AdLog.i(StringDecoder.d(46594),
                                StringDecoder.d(94166));
                    }
                }
            } catch (Exception e) {
                // Any failure while advancing is reported through reportException, and the method
                // returns false.
                AdLog.e(e.getMessage(), e);
                loader.reportException(e);
            }
        }

        return false;
    }

    /**
     * Copies five fields into a new AdResult, so two calls on the same event give two distinct
     * objects.
     */
    public static AdResult toCandidate(AdLoadEvent result) {
        AdResult candidate = new AdResult();
        candidate.score = result.score;
        candidate.info = result.info;
        candidate.source = result.source;
        candidate.tag = result.tag;
        candidate.view = result.view;

        return candidate;
    }

    /**
     * Every fill joins bidCandidates. A fill that supports caching goes to the cache manager under
     * posId; any other fill replaces fallbackAd only when its score is strictly higher and no
     * group has settled yet.
     */
    public static void collectCandidate(BaseAdLoader obj, AdLoadEvent res) {
        AdResult candidate = toCandidate(res);
        obj.bidCandidates.add(candidate);

        if (res.info.isSupportAdCache()) {
            obj.getCacheManager().add(obj.activity,
                    obj.posId, candidate);
        } else {
            if (!obj.hasActiveRequests()) {
                if (obj.fallbackAd == null
                        || obj.fallbackAd.score < res.score) {
                    obj.fallbackAd = candidate;
                }

                AdLog.i(StringDecoder.d(46594),
                        StringDecoder.d(94167) + res.info.platform
                                + StringDecoder.d(41786) + res.info.getRevenue()
                                + StringDecoder.d(823) + res.info);
            }
        }
    }

    /**
     * Reports MAIN_LOGIC_ERROR with the last platform, a resource string, and the full stack
     * trace.
     */
    public final void reportException(Exception e) {
        int code = AdSdkStateCode.MAIN_LOGIC_ERROR;
        String platformName = this.lastPlatform;
        String errorCode = IDUtil.getString(this.activity,
                StringDecoder.d(45733));
        String errorMsg = StringDecoder.d(46598) + platformName
                + StringDecoder.d(46599) + errorCode
                + StringDecoder.d(18) + Log.getStackTraceString(e);
        this.reportError(code, errorMsg);
    }

    /**
     * Uploads the log when the local save helper allows writing and otherwise only logs the posId.
     * The callback then gets the plain reason, not the message that has the code in front.
     */
    public final void reportError(int code, String reason) {
        Activity activity = this.activity;
        String fullMessage = code + StringDecoder.d(18) + reason;
        AdLog.w(StringDecoder.d(94187) + fullMessage);
        String posId = this.posId;
        String platform = this.lastPlatform;
        if (!UsLocalSaveHelper.getInstance().isWriteLog()) {
            AdLog.d(StringDecoder.d(63012) + posId);
        } else {
            LogUploader uploader = LogUploader.getInstance();
            LoggingCallback logCallback = new LoggingCallback(posId, platform);
            uploader.uploadLog(activity, posId, platform, fullMessage, StringDecoder.d(1183), StringDecoder.d(1183),
                    logCallback);
        }

        // With no callback the failure is only logged.
        if (this.callback == null) {
            logDebug(StringDecoder.d(94188) + reason);
            return;
        }
        this.callback.onAdFail(code, reason);
    }

    public final void notifyAdFail(int code, String reason) {
        reportError(code, reason);
    }

    /**
     * currentAd must be set before onAdWin, because onAdWin reads its platform. The platform of
     * the candidate's source is overwritten with it.
     */
    public final void showAd(AdResult candidate, String reason) {
        this.currentAd = candidate.info;
        candidate.source.platform = this.currentAd.platform;
        onAdWin(this.currentAd, candidate);
        AdLog.i(StringDecoder.d(46594),
                StringDecoder.d(94191) + reason + StringDecoder.d(41785) + this.logTag
                        + StringDecoder.d(94192) + this.lastPlatform + StringDecoder.d(41786)
                        + this.currentAd.getRevenue());
    }

    /**
     * Each entry is wrapped in its own one-element array. Example: groups of sizes [3, 2] store
     * keys 0 to 2 and then 3 to 4 in pendingResults.
     */
    public final void sendGroupRequests(int type, JSONArray group) {
        if (this.firstRequestTime == 0L) {
            this.firstRequestTime = System.currentTimeMillis();
            logDebug(StringDecoder.d(94193));
        }

        for (int index = 0; index < group.length(); ++index) {
            JSONObject data = group.optJSONObject(index);
            JSONArray filteredObject = new JSONArray();
            filteredObject.put(data);

            this.pendingResults
                    .put(this.itemIndex, this.createAdInstance(
                            this.itemIndex, type, filteredObject));
            this.itemIndex++;
        }
    }

    /**
     * Group requests pass (type, array). Bid requests pass index 0 and (1, array, true).
     */
    public abstract LoadAdResult createAdInstance(int index, Object... args);

    public abstract AdCacheBase getCacheManager();

    public abstract int getSlotType();

    /**
     * With no current ad it reports expired, so callers treat a missing ad like a stale one.
     */
    public final boolean isCurrentAdExpired() {
        if (this.currentAd != null) {
            boolean expired = this.currentAd.isExpired();
            AdLog.i(StringDecoder.d(46594),
                    this.logTag + StringDecoder.d(94182) + this.posId + StringDecoder.d(94183)
                            + expired);
            return expired;
        } else {
            AdLog.d(StringDecoder.d(46594), StringDecoder.d(94184));
            return true;
        }
    }

    /**
     * Returns the same view and changes only its layout params. Any exception, such as a null
     * currentAd or an integer division by a zero base size, is logged and leaves the view as it
     * was.
     */
    public final View adjustViewSize(Activity context, View view, int
            originalWidth, int originalHeight, int width, int height,
                                boolean usePlatformSize) {
        try {
            AdConfigData rewardData = this.currentAd.thirdParams;

            int adjustedWidth;
            int adjustedHeight;

            // Sizes from the config win over the original sizes unless usePlatformSize is set, and
            // a zero value never replaces an original size.
            if (!usePlatformSize && rewardData != null && rewardData.width != 0) {
                adjustedWidth = rewardData.width;
            } else {
                adjustedWidth = originalWidth;
            }

            if (!usePlatformSize && rewardData != null && rewardData.height != 0) {
                adjustedHeight = rewardData.height;
            } else {
                adjustedHeight = originalHeight;
            }

            ViewGroup.LayoutParams layoutParams;

            // A zero target side is filled in from the base ratio; when both sides are given,
            // width is recomputed from height. Example: base 640x360 with height 180 gives width
            // 320.
            if (width == 0) {
                width = adjustedWidth * (height) / (adjustedHeight);
            } else if (height == 0) {
                height = adjustedHeight * (width) / (adjustedWidth);
            } else {
                width = (int) (adjustedWidth * ((float) height / adjustedHeight));
            }

            int screenWidth = ScreenUtil.getScreenWidth(context);
            if (width == 0 && height == 0) {
                height = adjustedHeight * screenWidth / adjustedWidth;
                width = screenWidth;
            }

            // From here screenWidth holds the final width. A width at or past the screen is
            // clamped to it, and height is rescaled to the base ratio.
            if (width >= screenWidth) {
                height = adjustedHeight * screenWidth / adjustedWidth;
            } else {
                screenWidth = width;
            }

            int screenHeight = ScreenUtil.getScreenHeight(context);
            // Height is capped at the screen height, and width is scaled to keep the base ratio.
            if (height >= screenHeight) {
                screenWidth = adjustedWidth * screenHeight / adjustedHeight;
                height = screenHeight;
            }

            layoutParams = view.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = screenWidth;
                layoutParams.height = height;
                view.setLayoutParams(layoutParams);
            } else {
                AdLog.w(StringDecoder.d(94194));
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }

        return view;
    }

    /**
     * Every return and every exception still runs the finally block, so the timeout and the bid
     * requests are always attempted, even for empty data.
     */
    public final void handleLoadResponse(int requestType, JSONArray data, int timeout, int adCountPerGroup, JSONArray filteredRequests) {
        try {
            if (data == null || data.length() == 0) {
                logInfo(StringDecoder.d(94175) + AdSdkStateCode.MAIN_RENDER_FAILED + StringDecoder.d(94172));
                reportError(AdSdkStateCode.MAIN_RENDER_FAILED,
                        StringDecoder.d(46598) + this.lastPlatform + StringDecoder.d(46599) + IDUtil.getString(this.activity,
                                StringDecoder.d(59785)) + StringDecoder.d(94171));
                return;
            }

            fetchEndTime = System.currentTimeMillis();
            logDebug(StringDecoder.d(94173) + data.length()
                    + StringDecoder.d(94176) + adCountPerGroup);

            long apiCostTime = fetchEndTime - startTime;
            logInfo(StringDecoder.d(94177) + apiCostTime + StringDecoder.d(8384));

            // The stored cost is 0 when startTime was never set, even though the line above may
            // log the raw timestamp.
            if (startTime != 0) {
                apiCostTime = fetchEndTime - startTime;
            } else {
                apiCostTime = 0L;
            }

            UsLocalSaveHelper.getInstance().putAdApiCostTimeMap(this.posId, apiCostTime);

            data.length();
            this.requestType = requestType;
            this.adCountPerGroup = adCountPerGroup;

            // Only the filtered array feeds platformList, while the groups are sliced from the
            // unfiltered data.
            JSONArray jsonResponse = AdUtils.filterJsonArray(data);

            ArrayList platformNames = new ArrayList();

            try {
                for (int index = 0; index < jsonResponse.length(); ++index) {
                    JSONObject filteredObject = jsonResponse.optJSONObject(index);
                    String platform = filteredObject.optString(StringDecoder.d(1966), "");
                    platformNames.add(platform);
                }
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
            }

            this.platformList = platformNames;
            groups = CoreUtils.sliceJsonArray(data, adCountPerGroup);
            // No groups means nothing can be requested, so a render failure is reported and no
            // group request is sent.
            if (groups.size() == 0) {
                String errorMessage = StringDecoder.d(94178);
                logInfo(StringDecoder.d(94175) + AdSdkStateCode.MAIN_RENDER_FAILED + StringDecoder.d(18450) + errorMessage);

                reportError(AdSdkStateCode.MAIN_RENDER_FAILED,
                        StringDecoder.d(46598) + this.lastPlatform + StringDecoder.d(46599) + IDUtil.getString(this.activity,
                                StringDecoder.d(59785)) + StringDecoder.d(18) + errorMessage);
                return;
            }
            sendGroupRequests(requestType, (JSONArray) groups.get(0));
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            String erroMessage = ErrorFormatter.format(e, new StringBuilder(StringDecoder.d(94174)));
            reportError(AdSdkStateCode.THIRD_LOGIC_ERROR,
                    StringDecoder.d(46598) + this.lastPlatform + StringDecoder.d(46599) + IDUtil.getString(this.activity,
                            StringDecoder.d(45733)) + StringDecoder.d(18) + erroMessage);
        } finally {
            try {
                // Only a positive timeout starts the timer, and the field takes priority over the
                // argument.
                int timeoutMs = this.timeoutMs == 0 ? timeout : this.timeoutMs;
                AdLog.i(StringDecoder.d(46594), StringDecoder.d(94179) + timeoutMs);

                if (timeoutMs > 0) {
                    startTimeout(timeoutMs);
                }

                // An exception here, such as a null array, is reported as THIRD_LOGIC_ERROR.
                sendBidRequests(filteredRequests);
            } catch (Exception e) {
                AdLog.e(e.getMessage(), e);
                String errorMessage = ErrorFormatter.format(e, new StringBuilder(StringDecoder.d(94174)));
                reportError(AdSdkStateCode.THIRD_LOGIC_ERROR,
                        StringDecoder.d(46598) + this.lastPlatform + StringDecoder.d(46599) + IDUtil.getString(this.activity,
                                StringDecoder.d(45733)) + StringDecoder.d(18) + errorMessage);
            }
        }
    }

    public final void reportRenderFailure(String reason) {
        reportError(AdSdkStateCode.MAIN_RENDER_FAILED,
                StringDecoder.d(46598) + this.lastPlatform + StringDecoder.d(46599) + IDUtil.getString(this.activity,
                        StringDecoder.d(59785)) + StringDecoder.d(18) + reason);
    }

    /**
     * Unlike handleLoadResponse, it stores the cost without checking startTime, so the call site
     * needs startTime set.
     */
    public final void notifyFail(int code, String message) {
        this.fetchEndTime = System.currentTimeMillis();
        logDebug(this.logTag + StringDecoder.d(94180) + message);

        long apiCostTime = fetchEndTime - startTime;
        logInfo(StringDecoder.d(94177) + apiCostTime + StringDecoder.d(8384));

        apiCostTime = fetchEndTime - startTime;
        UsLocalSaveHelper.getInstance().putAdApiCostTimeMap(this.posId, apiCostTime);

        if (this.callback != null) {
            this.callback.onAdFail(code, message);
        }
    }

    /**
     * Any exception while reading the list counts as nothing loaded.
     */
    public final boolean hasLoadedResults() {
        try {
            return !this.platformList.isEmpty();
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            return false;
        }
    }

    public final void sendBidRequests(JSONArray group) {
        AdLog.i(StringDecoder.d(46594),
                StringDecoder.d(94181) + group.length());

        final boolean loadingFlag = true;
        // An empty array leaves the state at -2. onGroupComplete then never waits for a bid and
        // reports failure directly.
        this.groupState = -2;

        for (int w = 0; w < group.length(); ++w) {
            JSONObject obj = group.optJSONObject(w);
            JSONArray filteredObject = new JSONArray();
            filteredObject.put(obj);
            this.groupState = 0;
            // The LoadAdResult returned for a bid request is not stored in pendingResults.
            this.createAdInstance(0, 1, filteredObject, loadingFlag);
        }
    }

    /**
     * Posting the timer's task onto its handler starts the countdown, and TimeoutListener gets the
     * timeout. Setup errors go to ErrorReporter.
     */
    public final void startTimeout(int timeout) {
        try {
            AdLog.i(StringDecoder.d(46594), StringDecoder.d(94185) + timeout);
            CountdownTimer timeoutTimer = new CountdownTimer(timeout,
                    new TimeoutListener(this));
            timeoutTimer.handler.post(timeoutTimer.task);
        } catch (Exception e) {
            ErrorReporter.report(StringDecoder.d(94186), e, e);
        }
    }

    /**
     * Not final, unlike most methods here. In this class it only logs the elapsed time and the
     * failure and does not call the callback.
     */
    public void reportFailure(int code, String reason) {
        this.lastEventTime = System.currentTimeMillis();

        long adTime = lastEventTime - firstRequestTime;

        logInfo(StringDecoder.d(94169) + adTime + StringDecoder.d(8384));

        logInfo(StringDecoder.d(94175) + code + StringDecoder.d(18450) + reason);
    }

    /**
     * Clears indices, timing and the active count, but leaves groupState, pendingFallback,
     * fallbackAd, bidCandidates, groups and pendingResults as they are; sendBidRequests resets
     * groupState.
     */
    public void resetState() {
        this.startTime = System.currentTimeMillis();
        logDebug(this.logTag + StringDecoder.d(94197));
        this.itemIndex = 0;
        this.groupIndex = 0;
        this.itemIndexInGroup = 0;
        this.firstRequestTime = 0L;
        this.completedInGroup = 0;
        this.activeRequestCount = 0;
        this.isLoading = false;
    }

}
