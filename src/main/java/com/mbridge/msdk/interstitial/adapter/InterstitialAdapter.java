/*
 * Loads interstitial campaigns for one unit. loadAd checks its inputs, then either reports a
 * campaign that is already cached or calls requestAd. requestAd builds header parameters with
 * buildRequest and sends them through InterstitialExtraParams. The response goes to
 * handleCampaignUnit, which filters the ads, stores the session id, advances the shared per-unit
 * counter and hands off to a background thread that writes MRAID markup to files, caches playable
 * campaigns and saves campaign records. Results reach the listener only through the main-thread
 * handler, as message type 3 (onShowFailed) or 4 (onLoadFailed), and buildRequest must run before
 * any response is handled because it sets batchSize and counter.
 */
package com.mbridge.msdk.interstitial.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.CampaignRecordDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignRecord;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.same.CampaignUtils;
import com.mbridge.msdk.foundation.same.SameConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.utils.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback;
import com.mbridge.msdk.foundation.tools.CountUtils;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.interstitial.cache.InterstitialCache;
import com.mbridge.msdk.interstitial.controller.InterstitialController;
import com.mbridge.msdk.interstitial.request.InterstitialExtraParams;
import com.mbridge.msdk.interstitial.request.InterstitialRequestCallback;
import com.mbridge.msdk.setting.SettingConfig;
import com.mbridge.msdk.setting.SettingConfig3;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.setting.util.SettingUrlCache;
import com.safedk.android.internal.partials.MintegralFilesBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class InterstitialAdapter {
    private String unitId;
    private boolean bidding;
    private String extraData;
    private String placementId;

    private Context context;
    /**
     * Both are written by buildRequest for each request and read later by filterCampaigns and
     * advanceCounter, so they describe the most recent request.
     */
    private int batchSize, counter;
    /**
     * Receives onShowFailed and onLoadFailed on the main thread via handler; if it is null when a
     * message arrives, the message is dropped.
     */
    private InterstitialController.Listener listener;
    private Handler handler;

    /**
     * Per-unit configuration supplying batch size and retry count; the constructor falls back to
     * SettingConfig3.createBasic when the manager has no entry.
     */
    private SettingConfig3 setting;

    public InterstitialAdapter(Context context, String unitId, String placementId, String extraData,
                               boolean bidding) {
        this.context = context;
        this.unitId = unitId;
        this.placementId = placementId;
        this.extraData = extraData;
        this.bidding = bidding;

        // Looks up the unit's settings under the current app id, so SdkController must already
        // hold that id when the adapter is built.
        String appId = SdkController.getInstance().getAppId();
        setting = SettingManager.getInstance().getSettingConfig(appId, unitId);
        if (setting == null) {
            setting = SettingConfig3.createBasic(this.unitId);
        }
        // The handler is created last and bound to the main looper, so posts made from the
        // background thread in handleCampaigns still reach the listener on the UI thread.
        initHandler();
    }

    public void setListener(InterstitialController.Listener listener) {
        this.listener = listener;
    }

    /**
     * Refreshes the cache expiry first, so campaigns older than the configured duration are not
     * returned, then returns the first cached campaign with a non-empty HTML URL or MRAID value.
     * Returns null on an empty unit id, an empty cache or any exception.
     */
    public CampaignEx getCachedCampaign() {
        try {
            if (TextUtils.isEmpty(unitId)) {
                return null;
            }
            setCacheExpiry();
            List<CampaignEx> cachedCampaigns = getCachedCampaigns();
            if (cachedCampaigns == null || cachedCampaigns.size() <= 0) {
                return null;
            }
            for (int i = 0; i < cachedCampaigns.size(); i++) {
                CampaignEx camapl = cachedCampaigns.get(i);
                if (camapl != null && (!TextUtils.isEmpty(camapl.getHtmlUrl()) || !TextUtils.isEmpty(camapl.getMraid()))) {
                    return camapl;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean isBidding() {
        return bidding;
    }

    /**
     * Each precondition failure posts a load error and stops. A retry count of zero or less also
     * stops here, before any network call.
     */
    public void loadAd() {
        if (context == null) {
            String error = SigL360.d(24392);
            postLoadError(error);
            return;
        }

        if (TextUtils.isEmpty(unitId)) {
            String error = SigL360.d(40355);
            postLoadError(error);
            return;
        }

        if (setting == null) {
            postLoadError(SigL360.d(77173));
            return;
        }

        if (setting.getRetryCount() <= 0) {
            postLoadError(SigL360.d(77174));
            return;
        }
        // If the cache still holds campaigns after the expiry refresh, no request is sent; a type
        // 3 message carrying the first campaign's request id is posted instead. If that id is
        // null, the handler drops the message.
        setCacheExpiry();
        List<CampaignEx> cachedCampaigns = getCachedCampaigns();
        if (cachedCampaigns != null && cachedCampaigns.size() > 0) {
            CampaignEx campaign = cachedCampaigns.get(0);
            String requestId = "";
            if (campaign != null) {
                requestId = campaign.getRequestId();
            }
            postShowError(requestId);
            return;
        }
        requestAd();
    }

    /**
     * Converts the configured cache duration with a factor of 1000 before handing it to the cache;
     * for example 3600 becomes 3,600,000. The app setting is used when present, otherwise the
     * default setting.
     */
    private void setCacheExpiry() {
        try {
            if (InterstitialCache.getInstance() != null) {
                SettingConfig config = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());
                if (config == null) {
                    config = SettingManager.getInstance().getDefaultSetting();
                }
                long expiryMillis = config.getCacheDuration() * 1000L;
                InterstitialCache.getInstance().setExpiry(expiryMillis, unitId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the report event logic
     */
    private void reportEvent(CampaignEx campaign, ReportMetrics reportItem, Context context, MetricsCallback callback) {
        try {
            // The check itself uses the adapter's context field, while the forwarded events use
            // the context parameter.
            CampaignUtils.checkCampaign(campaign, this.context, reportItem, new CampaignUtils.CampaignCallback() {
                @Override
                public void onDispatch(String eventName, ReportMetrics metricsInfo) {
                    MetricsManager.getInstance().reportEvent(eventName, metricsInfo, campaign, context, null);
                }
            });
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Sends one network request for the unit. On success the response flows into
     * handleCampaignUnit. On a transport error, or an exception thrown while handling the response
     * or building the request, a load error is posted and the shared counter is reset to 0, so the
     * next request starts from the beginning.
     */
    public void requestAd() {
        String errorMsg;
        try {
            if (context == null) {
                errorMsg = SigL360.d(24392);
                postLoadError(errorMsg);
                return;
            }

            if (TextUtils.isEmpty(unitId)) {
                errorMsg = SigL360.d(40355);
                postLoadError(errorMsg);
                return;
            }

            if (setting == null) {
                errorMsg = SigL360.d(77173);
                postLoadError(errorMsg);
                return;
            }

            RequestParams params = buildRequest();
            if (params == null) {
                errorMsg = SigL360.d(77175);
                postLoadError(errorMsg);
                return;
            }
            // Adds a request id parameter only when DensityUtils returns a non-empty value for
            // this unit.
            String requestId = DensityUtils.getViewAid(unitId);
            if (!TextUtils.isEmpty(requestId)) {
                String key = SigL360.d(5317);
                params.putParam(key, requestId);
            }

            BaseRequest extraParams = new InterstitialExtraParams(context);
            InterstitialRequestCallback callback = new InterstitialRequestCallback() {
                @Override
                public void onAdLoaded(CampaignUnit campaignUnitData) {
                    try {
                        handleCampaignUnit(campaignUnitData);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        String error = SigL360.d(16825);
                        postLoadError(error);
                        resetCounter();
                    }
                }

                @Override
                public void onAdError(int successCode, String errorMessage) {
                    LogUtil2.error(SigL360.d(77167), errorMessage);
                    postLoadError(errorMessage);
                    resetCounter();
                }
            };
            callback.setUnitId(unitId);
            callback.setPlacementId(placementId);
            // The numeric ad type and the final argument below are passed as they stand to the
            // request layer.
            callback.setAdType(279);
            extraParams.choiceV3OrV5BySetting(1, params, callback, "", 30000L);
        } catch (Exception e) {
            e.printStackTrace();
            String error = SigL360.d(16825);
            postLoadError(error);
            resetCounter();
        }
    }

    /**
     * Assembles the request headers and, as side effects, sets batchSize, counter and extraData.
     * Load type is 2, or 3 when bidding. Batch size and retry count fall back to 1 when the
     * setting is zero or negative; for example a setting batch size of 0 sends 1. The sign is the
     * MD5 of app id concatenated with app key.
     */
    private RequestParams buildRequest() {
        String appId = SdkController.getInstance().getAppId();
        String sign = SameMD5.getMD5(SdkController.getInstance().getAppId() + SdkController.getInstance().getAppKey());
        int loadType = 2;
        if (bidding) {
            loadType = 3;
        }
        batchSize = 1;
        if (setting.getBatchSize() > 0) {
            batchSize = setting.getBatchSize();
        }
        int retryCount = 1;
        if (setting.getRetryCount() > 0) {
            retryCount = setting.getRetryCount();
        }

        String buffer = com.mbridge.msdk.foundation.same.buffer.b.a(unitId, SigL360.d(4253));
        // Reads the shared per-unit counter, which is reset to 0 once it exceeds the preload
        // limit, and sends it as the last header below.
        counter = getCurrentCount();
        String error = getLastError();
        // An empty extraData is replaced with a fixed string and kept in the field, so later
        // requests reuse it.
        if (TextUtils.isEmpty(extraData)) {
            extraData = SigL360.d(1183);
        }
        RequestParams params = new RequestParams();
        String key = SigL360.d(4416);
        HeaderUtils.addHeader(params, key, appId);

        key = SigL360.d(2985);
        HeaderUtils.addHeader(params, key, unitId);
        if (!TextUtils.isEmpty(placementId)) {
            key = MBridgeConstans.PLACEMENT_ID;
            HeaderUtils.addHeader(params, key, placementId);
        }

        key = SigL360.d(6215);
        HeaderUtils.addHeader(params, key, sign);

        key = SigL360.d(1288);
        HeaderUtils.addHeader(params, key, extraData);
        key = SigL360.d(15372);
        HeaderUtils.addHeader(params, key, loadType + "");

        key = SigL360.d(15373);
        HeaderUtils.addHeader(params, key, retryCount + "");

        key = SigL360.d(15374);
        HeaderUtils.addHeader(params, key, batchSize + "");

        key = SigL360.d(15375);
        // The same value is sent under three different keys below.
        String value = SigL360.d(21);
        HeaderUtils.addHeader(params, key, value);

        key = SigL360.d(15376);
        HeaderUtils.addHeader(params, key, value);

        HeaderUtils.addHeader(params, RequestParams.keyG, buffer);
        // Carries the unit's cached JSON array as a string, or an empty string when none is
        // stored.
        HeaderUtils.addHeader(params, RequestParams.keyH, getStoredJson());

        key = SigL360.d(16764);
        HeaderUtils.addHeader(params, key, value);
        // Sends the session id that recordError saved from the previous response, or an empty
        // string before any response.
        HeaderUtils.addHeader(params, RequestParams.keyI, error);
        key = SigL360.d(77172);
        HeaderUtils.addHeader(params, SigL360.d(4750), key);
        HeaderUtils.addHeader(params, SigL360.d(7287), counter + "");
        return params;
    }

    /**
     * Reads the static InterstitialController.lastError, which recordError writes, and returns ""
     * rather than null when it is unset.
     */
    private String getLastError() {
        try {
            if (!TextUtils.isEmpty(InterstitialController.lastError)) {
                return InterstitialController.lastError;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Serialises the cached JSON array for this unit. Returns "" when the array is empty or when
     * reading it throws.
     */
    private String getStoredJson() {
        String log = SigL360.d(40313);
        String sb = "";
        try {
            JSONArray array = DensityUtils.getCachedJsonArray(context, unitId);
            if (array.length() > 0) {
                sb = DensityUtils.arrayToString(array);
            }
            LogUtil2.debug(SigL360.d(77167), log + sb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    /**
     * Returns the stored counter for this unit, or 0 when the unit id is empty, when the counter
     * exceeds the preload limit, or on any exception. Example: stored 5 with limit 3 returns 0.
     */
    private int getCurrentCount() {
        String log = SigL360.d(77171);
        int count = 0;
        try {
            if (!TextUtils.isEmpty(unitId)) {
                count = InterstitialController.getCount(unitId);
            }
            if (count > getPreloadLimit()) {
                count = 0;
            }
            LogUtil2.debug(SigL360.d(77167), log + count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Takes the per-unit limit from the shared static map and clamps it to at least 1. A missing
     * unit, or a stored 0 or negative value, yields 1.
     */
    private int getPreloadLimit() {
        int limit = 1;
        try {
            Map<String, Integer> limits = InterstitialController.limits;
            if (!TextUtils.isEmpty(unitId) && limits != null && limits.containsKey(unitId)) {
                limit = limits.get(unitId);
            }
            if (limit <= 0) {
                limit = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return limit;
    }

    /**
     * Writes 0 as the unit's shared counter so the next buildRequest sends 0.
     */
    private void resetCounter() {
        try {
            if (!TextUtils.isEmpty(unitId)) {
                InterstitialController.setCounter(unitId, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the batch size to the counter read by buildRequest and wraps to 0 when the sum passes
     * the preload limit. Example with batch size 1 and limit 3: 2 becomes 3 and is kept, then 3
     * becomes 4 and wraps to 0. The result is written back to the shared per-unit store.
     */
    private void advanceCounter() {
        try {
            counter = counter + batchSize;
            int limit = getPreloadLimit();
            if (counter > limit) {
                counter = 0;
            }
            if (!TextUtils.isEmpty(unitId)) {
                InterstitialController.setCounter(unitId, counter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null response or an empty ad list posts a load error and leaves the counter and session id
     * unchanged.
     */
    private void handleCampaignUnit(CampaignUnit data) {
        if (data == null
                || data.getAds() == null
                || data.getAds().size() <= 0) {
            postLoadError(SigL360.d(77169));
            return;
        }
        List<CampaignEx> arrayCampaigns = data.getAds();
        // Filtering runs on the calling thread, before the background work starts.
        List<CampaignEx> validVideoAds = filterCampaigns(arrayCampaigns);
        String sessionId = data.getSessionId();
        // The unfiltered list is kept so every returned campaign is saved as a record, not only
        // those that pass the filter.
        List<CampaignEx> invalidVideoAds = arrayCampaigns;

        // The session id is stored before the counter advances, so the next request carries both
        // updated values.
        recordError(sessionId);
        advanceCounter();
        handleCampaigns(invalidVideoAds, validVideoAds);
    }

    /**
     * Runs on a new thread. c2 is the filtered list: its MRAID markup is written to files, the
     * survivors are cached, and a type 3 message with the first filtered campaign's request id is
     * posted if any survive. An empty c2 posts a load error instead. Expired records are then
     * cleared and every campaign in c1 is saved.
     */
    private void handleCampaigns(final List<CampaignEx> c1, final List<CampaignEx> c2) {
        final Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                String requestId;
                if (c2 != null && c2.size() > 0) {
                    List<CampaignEx> warpCampaigns = cacheMraidResources(c2);
                    cacheCampaigns(unitId, warpCampaigns);
                    String id = "";
                    CampaignEx camapign = c2.get(0);
                    if (camapign != null) {
                        id = camapign.getRequestId();
                    }
                    requestId = id;
                    if (warpCampaigns != null && warpCampaigns.size() > 0) {
                        postShowError(requestId);
                    }
                } else {
                    String error = SigL360.d(77168);
                    postLoadError(error);
                }

                CampaignRecordDao dao = CampaignRecordDao.getInstance(CampaignDbHelper.getInstance(context));
                dao.clearExpired();

                if (c1 != null && c1.size() > 0) {
                    saveCampaigns(c1);
                }
            }
        });
        t.start();
    }

    /**
     * Queues a type 4 message that the handler turns into listener.onLoadFailed on the main
     * thread. Nothing is posted if the handler is null, and exceptions are printed, not thrown.
     */
    private void postLoadError(String errorMsg) {
        try {
            if (handler != null) {
                Message msg = Message.obtain();
                msg.obj = errorMsg;
                msg.what = 4;
                handler.sendMessage(msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a type 3 message that the handler turns into listener.onShowFailed. Unlike
     * postLoadError, it does not catch exceptions.
     */
    private void postShowError(String errorMsg) {
        if (handler != null) {
            Message msg = Message.obtain();
            msg.obj = errorMsg;
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Returns the campaigns that can be shown. A non-MRAID campaign passes through unchanged. An
     * MRAID campaign has its markup written to a file in the MRAID directory, optionally prefixed
     * by a wrapper around the cached settings URL, and its MRAID value is replaced by that file's
     * absolute path. Start, success and failure are each reported.
     */
    private List<CampaignEx> cacheMraidResources(List<CampaignEx> c1) {
        String evt = SigL360.d(23110);
        ArrayList<CampaignEx> arrayCampaigns = new ArrayList<>(c1.size());
        for (CampaignEx campaign : c1) {
            if (campaign.isMraid() && !TextUtils.isEmpty(campaign.getMraid())) {
                String b1 = SigL360.d(23121);
                String b2 = SigL360.d(5287);
                ReportSender.report(b1, campaign, "", unitId, b2);
                FileOutputStream output = null;
                try {
                    String dirpath = DirectoryUtils.getPath(DirectoryConstants.MRAID_DIR);
                    String key = CountUtils.normalize(campaign.getMraid());
                    String filename = SameMD5.getMD5(key);
                    if (TextUtils.isEmpty(filename)) {
                        // Uses the current time as the file name when the MD5 of the normalised
                        // markup is empty.
                        filename = String.valueOf(System.currentTimeMillis());
                    }
                    String suffix = SigL360.d(23112);
                    filename = filename + suffix;
                    File mraidFile = new File(dirpath, filename);
                    output = MintegralFilesBridge.fileOutputStreamCtor(mraidFile);
                    StringBuilder content = new StringBuilder();
                    SettingUrlCache urlCache = SettingUrlCache.getInstance();
                    String urlStr = urlCache.getUrl();
                    if (!TextUtils.isEmpty(urlStr)) {
                        content.append(SigL360.d(16217));
                        content.append(urlStr);
                        content.append(SigL360.d(9542));
                    }
                    String mraid = campaign.getMraid();
                    content.append(mraid);
                    output.write(content.toString().getBytes());
                    output.flush();
                    campaign.setMraid(mraidFile.getAbsolutePath());
                    ReportSender.report(evt, campaign, "", unitId, b2);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    // On a write failure the MRAID value is cleared, so the existence check below
                    // fails and the campaign is dropped.
                    campaign.setMraid("");
                    ReportSender.report(evt, campaign, ex.getMessage(), unitId, b2);
                } finally {
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                // Runs after the stream is closed. A path that is missing, not a regular file or
                // unreadable posts a load error and skips the campaign, while the loop continues
                // with the rest.
                File mraidFile = new File(campaign.getMraid());
                if (!mraidFile.exists() || !mraidFile.isFile() || !mraidFile.canRead()) {
                    String error = SigL360.d(44492);
                    postLoadError(error);
                    continue;
                }
            }
            arrayCampaigns.add(campaign);
        }
        return arrayCampaigns;
    }

    /**
     * Asks the cache for this unit's campaigns with the argument 1. Returns null when the cache is
     * absent or throws.
     */
    private List<CampaignEx> getCachedCampaigns() {
        try {
            if (InterstitialCache.getInstance() != null) {
                return InterstitialCache.getInstance().getCampaigns(unitId, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void cacheCampaigns(String unitId, List<CampaignEx> campaignList) {
        if (InterstitialCache.getInstance() != null) {
            InterstitialCache.getInstance().cacheCampaigns(unitId, campaignList);
        }
    }

    /**
     * Walks the list in order and stops once the index reaches batchSize (set by buildRequest) or
     * the kept count reaches the setting's batch size. Entries are skipped when offer type 1 has
     * no encoded video URL, when null, when they have neither an HTML URL nor MRAID, or when offer
     * type is 99. For example, with batchSize 2, at most the first two entries are examined.
     */
    private List<CampaignEx> filterCampaigns(List<CampaignEx> c1) {
        ArrayList<CampaignEx> arrayCampaigns = new ArrayList<>();
        try {
            if (c1 != null && c1.size() > 0) {
                int limit = setting.getBatchSize();
                for (int i = 0; i < c1.size(); i++) {
                    if (i >= batchSize || arrayCampaigns.size() >= limit) {
                        break;
                    }
                    CampaignEx campaign = c1.get(i);
                    if (campaign != null && campaign.getOfferType() == 1 && TextUtils.isEmpty(campaign.getVideoUrlEncode())) {
                        continue;
                    }
                    if (campaign == null || (TextUtils.isEmpty(campaign.getHtmlUrl()) && !campaign.isMraid())
                            || campaign.getOfferType() == 99) {
                        continue;
                    }
                    // When an install check is needed, rtins type is set to 1 if the package is
                    // installed and 2 if it is not.
                    if (DensityUtils.needsInstallCheck(campaign)) {
                        int type = 1;
                        if (!DensityUtils.isAppInstalled(context, campaign.getPackageName())) {
                            type = 2;
                        }
                        campaign.setRtinsType(type);
                    }
                    if (CampaignUtils.isValid(context, campaign)) {
                        arrayCampaigns.add(campaign);
                    } else {
                        DensityUtils.reportFiltered(unitId, campaign, SameConstants.FILTERED_CAMPAIGN);
                    }
                    // Reached for each examined campaign, whether kept or filtered out.
                    reportEvent(campaign, null, context, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayCampaigns;
    }

    /**
     * Inserts a record only for campaign ids the DAO does not yet hold, so duplicates across
     * responses are ignored. Each new record starts with status 0, retry count 0 and the current
     * time.
     */
    private void saveCampaigns(List<CampaignEx> c) {
        if (context != null && c != null && c.size() != 0) {
            CampaignRecordDao dao = CampaignRecordDao.getInstance(CampaignDbHelper.getInstance(context));
            for (int i = 0; i < c.size(); i++) {
                CampaignEx campaign = c.get(i);
                if (campaign != null && dao != null && !dao.exists(campaign.getId())) {
                    CampaignRecord record = new CampaignRecord();
                    record.setId(campaign.getId());
                    record.setFca(campaign.getFca());
                    record.setFcb(campaign.getFcb());
                    record.setStatus(0);
                    record.setRetryCount(0);
                    record.setTimestamp(System.currentTimeMillis());
                    dao.insert(record);
                }
            }
        }
    }

    /**
     * An empty session id leaves the previous value in InterstitialController.lastError.
     */
    private void recordError(String sessionId) {
        if (!TextUtils.isEmpty(sessionId)) {
            String s = SigL360.d(77170);
            LogUtil2.debug(SigL360.d(77167), s + sessionId);
            InterstitialController.lastError = sessionId;
        }
    }

    /**
     * Message type 3 calls onShowFailed and type 4 calls onLoadFailed, both with the bidding flag
     * and the string payload. Messages with a missing or non-string payload, or arriving when no
     * listener is set, are ignored.
     */
    private void initHandler() {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                try {
                    switch (msg.what) {
                        case 3:
                            if (listener != null && msg.obj != null && msg.obj instanceof String) {
                                String errorMsg = (String) msg.obj;
                                listener.onShowFailed(bidding, errorMsg);
                            }
                            break;
                        case 4:
                            if (listener != null && msg.obj != null && msg.obj instanceof String) {
                                String errorMsg = (String) msg.obj;
                                listener.onLoadFailed(bidding, errorMsg);
                            }
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
    }


}
