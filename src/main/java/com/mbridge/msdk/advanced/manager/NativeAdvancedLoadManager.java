/*
 * Runs native advanced ad loads for one placement and unit. load2 either reuses a campaign
 * returned by d.a or posts a timeout and sends a request, whose response comes back through
 * AdRequestCallback into handleUnitLoaded and filterCampaigns. The surviving campaign goes to
 * onCampaignReady, which shows it at once or starts its zip, HTML, video, image, end-card and GIF
 * downloads. Their callbacks post messages or tasks to mainHandler that end in showAd or
 * handleFailure. loadFinished lets the listener hear at most one result per load2 call, and
 * fallbackPending gives the first failure one more try through d.a.
 */
package com.mbridge.msdk.advanced.manager;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.iab.omid.library.mmadbridge.ScriptInjector;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.advanced.common.H5ReadyStates;
import com.mbridge.msdk.advanced.middle.NativeAdvancedLoadListener;
import com.mbridge.msdk.advanced.report.ReportUtils;
import com.mbridge.msdk.advanced.request.DeviceParamsRequest;
import com.mbridge.msdk.advanced.request.NativeAdvancedResponseHandler;
import com.mbridge.msdk.advanced.request.RequestInfo;
import com.mbridge.msdk.advanced.request.RequestParamsBuilder;
import com.mbridge.msdk.advanced.signal.SignalCommunicationImpl;
import com.mbridge.msdk.advanced.signal.SignalPageHelper;
import com.mbridge.msdk.advanced.view.MBNativeAdvancedView;
import com.mbridge.msdk.advanced.view.MBNativeAdvancedWebview;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.CampaignRecordDao;
import com.mbridge.msdk.foundation.download.download.H5DownLoadManager;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.ReportEntity;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.CampaignUtils;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.foundation.same.SameConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsManager;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback;
import com.mbridge.msdk.foundation.tools.CampaignListener;
import com.mbridge.msdk.foundation.tools.CountUtils;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.StringUtils;
import com.mbridge.msdk.mbsignalcommon.listener.DefaultWebViewListener;
import com.mbridge.msdk.omsdk.OmidHelper;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.setting.SettingConfig2;
import com.mbridge.msdk.foundation.same.report.ReportSender;
import com.mbridge.msdk.setting.util.SettingUrlCache;
import com.mbridge.msdk.videocommon.download.VideoDownloadManager;
import com.mbridge.msdk.videocommon.download.VideoDownloadTask;
import com.mbridge.msdk.videocommon.listener.VideoDownloadListener;
import com.safedk.android.internal.partials.MintegralFilesBridge;
import com.safedk.android.internal.partials.MintegralNetworkBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import outline.helper.DebugLog;
import evbelor.vfito.ErrorLogger2;
import outline.helper.MessageBuilder;
import evbelor.vfito.StringConcat2;

public class NativeAdvancedLoadManager {
    private static String TAG = "NativeAdvancedLoadManager";
    /**
     * Requested ad count, set through setAdCount; passed to each d.a lookup and to the signal
     * bridge in loadH5Page as the request ad number.
     */
    private int adCount;
    /**
     * Receives at most one onLoadSuccess or onLoadFailed per load2 call, guarded by loadFinished;
     * release clears it.
     */
    private NativeAdvancedLoadListener listener;
    /**
     * Ad list of the latest response, stored by AdRequestCallback through setCampaigns and
     * summarised by getCampaignsInfo.
     */
    private List<CampaignEx> campaigns;
    private MBNativeAdvancedView nativeAdView;
    private Context context;

    /**
     * 等待状态的广告
     */
    private CampaignEx waitingCampaign;
    /**
     * View size from setViewSize, sent with the next request as the width and index fields of
     * RequestInfo.
     */
    private int localViewWidth;
    private int localViewHeight;

    /**
     * Sent as the request count. incrementRetryCount raises it after each usable response and
     * wraps it to zero past the settings limit; cancelLoad and request exceptions reset it.
     */
    private int retryCount;     //重试的次数统计
    /**
     * Optional. When null, load2 uses a 30000 ms timeout and always sends a request, and
     * incrementRetryCount drops the count straight back to zero.
     */
    private SettingConfig2 settings;

    private H5DownLoadManager.ZipDownloadListener adZipListener;
    private VideoDownloadListener videoListener;
    private H5DownLoadManager.ZipDownloadListener endCardListener;
    private int signalFlag;
    /**
     * Session id of the last unit that filterCampaigns examined, sent as the signature of the next
     * request.
     */
    private String sessionId;
    /**
     * Empty until the first response, then the request id of the latest unit.
     */
    private String requestId = "";
    /**
     * Set by load2 from settings; it both times the local timeout and feeds pickTimeout for the
     * network call.
     */
    private long timeoutMillis;
    /**
     * Mode and key of the current load2 call. The handler, the timeout runnable and several
     * failure paths read these instead of carrying their own.
     */
    private int loadMode;
    private String loadKey;
    /**
     * Cleared by load2 and set by the first notifyFailure or successful showAd; volatile, so a
     * write on one thread is visible to reads on others.
     */
    private volatile boolean loadFinished;
    private String unitId;
    private String placementId; //外部传入

    /**
     * Context is taken from the SdkController singleton rather than from the caller.
     */
    public NativeAdvancedLoadManager(String pid, String uid, long timeout) {
        context = SdkController.getInstance().getContext();
        this.placementId = pid;
        this.unitId = uid;
    }

    /**
     * These static bridges let the package's callback and task classes, such as AdRequestCallback,
     * read private fields and call private methods. Each one forwards or returns directly with no
     * extra logic.
     */
    public static MBNativeAdvancedView getNativeAdView(NativeAdvancedLoadManager manager) {
        return manager.nativeAdView;
    }

    public static String getTag() {
        return TAG;
    }

    public static String setRequestId(NativeAdvancedLoadManager manager, String requestId) {
        manager.requestId = requestId;
        return requestId;
    }

    public static List setCampaigns(NativeAdvancedLoadManager manager, List campaigns) {
        manager.campaigns = campaigns;
        return campaigns;
    }

    public static void dispatchH5Ready(NativeAdvancedLoadManager manager, CampaignEx campaignEx, int loadMode) {
        manager.showIfH5Ready(campaignEx, loadMode);
    }

    public static void dispatchLoadError(NativeAdvancedLoadManager manager, CampaignEx campaignEx, String reason, int loadMode) {
        manager.reportLoadErrorFor(campaignEx, reason, loadMode);
    }

    public static void dispatchLoadResult(NativeAdvancedLoadManager manager, CampaignEx campaignEx, String url,
            boolean loadSuccess, String errorMsg) {
        manager.reportResultFor(campaignEx, url, loadSuccess, errorMsg);
    }

    public static void handleUnitFor(NativeAdvancedLoadManager manager, CampaignUnit unit, int loadMode, String url,
            String loadKey) {
        manager.handleUnitLoaded(unit, loadMode, url, loadKey);
    }

    public static void dispatchFailure(NativeAdvancedLoadManager manager, AdError2 error, String loadKey, int loadMode,
            CampaignEx campaignEx) {
        manager.handleFailure(error, loadKey, loadMode, campaignEx);
    }

    public static void dispatchLoadH5Page(NativeAdvancedLoadManager manager, String url, CampaignEx campaignEx, int loadMode) {
        manager.loadH5Page(url, campaignEx, loadMode);
    }

    /**
     * Returns the main-looper handler; callers null-check it before posting.
     */
    public static Handler getHandler(NativeAdvancedLoadManager manager) {
        return manager.mainHandler;
    }

    public static void dispatchShowAd(NativeAdvancedLoadManager manager, CampaignEx campaignEx, int loadMode) {
        manager.showAd(campaignEx, loadMode);
    }

    /**
     * Only sets retryCount to zero; the timeout, loadFinished and any running downloads are left
     * as they are.
     */
    public static void cancelLoad(NativeAdvancedLoadManager manager) {
        manager.resetRetryCount();
    }

    public static Context getManagerContext(NativeAdvancedLoadManager manager) {
        return manager.context;
    }

    public static String getPlacementId(NativeAdvancedLoadManager manager) {
        return manager.placementId;
    }

    public static int getLoadMode(NativeAdvancedLoadManager manager) {
        return manager.loadMode;
    }

    public static String getLoadKey(NativeAdvancedLoadManager manager) {
        return manager.loadKey;
    }

    public static String getUnitId(NativeAdvancedLoadManager manager) {
        return manager.unitId;
    }

    /**
     * Each request gets a fresh AdRequestCallback carrying the load key, unit and placement ids
     * and ad type 298, the same type the video cache calls below use.
     */
    private NativeAdvancedResponseHandler buildRequest(String loadKey, int loadMode) {
        AdRequestCallback callback = new AdRequestCallback(this, loadMode, loadKey, loadMode);
        callback.setLoadKey(loadKey);
        callback.setUnitId(unitId);
        callback.setPlacementId(placementId);
        callback.setAdType(298);
        return callback;
    }

    /**
     * Sends the ad request for the current load. load2 has already posted the timeout and set
     * fallbackPending, so any synchronous failure here goes through handleFailure and first tries
     * d.a. Precondition failures map to 880025 for no context, 880032 for an invalid unit id and
     * 880001 when no parameters were built. Any exception maps to 880020 and resets the retry
     * count.
     */
    private void requestAd(final Context context, String loadKey, int loadMode) {
        try {
            if (context == null) {
                AdError2 error = new AdError2(880025);
                handleFailure(error, loadKey, loadMode, null);
                return;
            }

            if (!StringUtils.isValid(this.unitId)) {
                AdError2 error = new AdError2(880032);
                handleFailure(error, loadKey, loadMode, null);
                return;
            }
            // Its own try block keeps a Throwable from d.b from aborting the request; it is only
            // logged.
            try {
                d.b(this.unitId);
            } catch (Throwable throwable) {
                LogUtil2.error(TAG, throwable.getMessage());
            }
            LogUtil2.info(TAG, StringDecoder.decode(70655));

            MBridgeIds mBridgeIds = new MBridgeIds(placementId,unitId);
            RequestInfo requestInfo = new RequestInfo();
            // Matched by the key RequestParamsBuilder sends each under: the request type goes where the interstitial
            // request sends its load type, the count where the banner sends its ad count, the session id as the banner's
            // keyI, and the view height as the second half of the size.
            requestInfo.setHeight(loadMode);
            requestInfo.setCount(retryCount);
            requestInfo.setSignature(sessionId);

            requestInfo.setWidth(localViewWidth);
            requestInfo.setIndex(localViewHeight);

            RequestParams params = RequestParamsBuilder.buildRequestParams(context, mBridgeIds, requestInfo);
            if (params == null) {
                LogUtil2.info(TAG, StringDecoder.decode(70656));
                AdError2 error = new AdError2(880001);
                handleFailure(error, loadKey, loadMode, null);
                return;
            }

            // The load key and the view aid are added only when non-empty, so requests without
            // them carry neither parameter.
            if (!TextUtils.isEmpty(loadKey)) {
                params.putParam(StringDecoder.decode(1571), loadKey);
            }

            String extString = DensityUtils.getViewAid(unitId);
            if (!TextUtils.isEmpty(extString)) {
                params.putParam(StringDecoder.decode(5317), extString);
            }

            DeviceParamsRequest request = new DeviceParamsRequest(context);
            NativeAdvancedResponseHandler callback = this.buildRequest(loadKey, loadMode);
            // The response arrives later in AdRequestCallback; the request timeout comes from
            // pickTimeout over timeoutMillis, with 30000 ms as its second argument.
            request.choiceV3OrV5BySetting(1, params, callback, loadKey, CampaignUtils.pickTimeout(timeoutMillis, 30000L));
        } catch (Exception e) {
            LogUtil2.error(TAG, e.getMessage());
            AdError2 error = new AdError2(880020);
            error.setException(e);
            handleFailure(error, loadKey, loadMode, null);
            resetRetryCount();
        }
    }

    /**
     * 过滤出能使用的条件的对象
     */
    private List<CampaignEx> filterCampaigns(CampaignUnit campaignUnit) {
        // Examines only the first ad and returns at most one campaign. It returns null when the
        // unit has no ads. It returns an empty list when that ad has offer type 99, has neither ad
        // zip nor HTML, or fails CampaignUtils.isValid. Otherwise it returns a list holding that
        // ad. The save and the sessionId update happen before any filtering, so rejected ads are
        // still saved and still set the session for the next request.
        List<CampaignEx> list = null;
        if (campaignUnit != null && campaignUnit.getAds() != null && campaignUnit.getAds().size() > 0) {
            list = new ArrayList<CampaignEx>();
            // An empty ad list does not reach here; the check above skips it.
            CampaignEx campaignEx = campaignUnit.getAds().get(0);
            campaignEx.setLocalRequestId(campaignUnit.getLocalRequestId());
            campaignEx.setCampaignUnitId(unitId);
            saveCampaign(campaignEx);

            this.sessionId = campaignUnit.getSessionId();
            if (campaignEx.getOfferType() == 99) {
                return list;
            }
            if (TextUtils.isEmpty(campaignEx.getAdZip()) && TextUtils.isEmpty(campaignEx.getAdHtml())) {
                return list;
            }
            // When an install check is needed, rtinsType records the result: 1 when the package is
            // installed, 2 when it is not.
            if (DensityUtils.needsInstallCheck(campaignEx)) {
                campaignEx.setRtinsType(DensityUtils.isAppInstalled(context, campaignEx.getPackageName()) ? 1 : 2);
            }
            if (CampaignUtils.isValid(context, campaignEx)) {
                list.add(campaignEx);
            } else {
                //把改广告给过滤掉了
                DensityUtils.reportFiltered(unitId, campaignEx, SameConstants.FILTERED_CAMPAIGN);
            }
            // Metrics are checked for every ad that reached the validity test, kept or filtered;
            // the offer-type and no-content exits skip this.
            reportMetrics(campaignEx, null, null);
        }
        return list;
    }

    /**
     * Runs on a new thread, so the caller continues at once. Expired records are cleared before
     * the new campaign is handed to CampaignListener.
     */
    private void saveCampaign(final CampaignEx campaignEx) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                CampaignRecordDao.getInstance(CampaignDbHelper.getInstance(context)).clearExpired();
                CampaignListener.onCampaignReceived(context, campaignEx);
            }
        }).start();
    }

    /**
     * Main-looper handler for resource results. what 1 means the ad zip is ready and loads its
     * resolved address as an H5 page, with arg1 as the load mode. 2 carries a failure Bundle, 3
     * shows the campaign, and 4 and 5 mark the end card or video ready before showing. Cases 2 to
     * 5 use the loadKey and loadMode fields, not arg1.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case 1:
                    Object obj1 = msg.obj;
                    int arg1 = msg.arg1;
                    if (obj1 != null && obj1 instanceof CampaignEx) {
                        CampaignEx campaignEx = (CampaignEx) obj1;
                        String mAdpath = H5DownLoadManager.getInstance().getH5ResAddress(campaignEx.getAdZip());
                        loadH5Page(mAdpath, campaignEx, arg1);
                    }
                    break;
                case 2:
                    Object obj = msg.obj;
                    try {
                        if (obj instanceof Bundle) {
                            AdError2 error;
                            // The type set by the download listener picks the error: 1 from
                            // downloadVideo gives 880004, 2 from downloadEndCard gives 880007, and
                            // 3 from downloadAdZip gives 880006. Anything else, including a
                            // missing key read as 0, gives 880024.
                            int type = ((Bundle) obj).getInt(StringDecoder.decode(185));
                            if (type == 1) {
                                error = new AdError2(880004);
                            } else if (type == 2) {
                                error = new AdError2(880007);
                            } else if (type == 3) {
                                error = new AdError2(880006);
                            } else {
                                error = new AdError2(880024);
                            }
                            String unit_id = ((Bundle) obj).getString(StringDecoder.decode(2546));
                            CampaignEx campaignEx = (CampaignEx) ((Bundle) obj).getSerializable(StringDecoder.decode(44383));
                            // The message holds the Bundle's string, which each listener fills
                            // with the first argument of its failure callback.
                            error.setMessage(unit_id);
                            error.setCampaign(campaignEx);
                            handleFailure(error, loadKey, loadMode, campaignEx);
                        }
                    } catch (Exception e) {
                        // A Bundle that cannot be read, for example a serializable of another
                        // type, ends the load with 880000 instead of escaping the handler.
                        AdError2 error = new AdError2(880000);
                        error.setException(e);
                        handleFailure(error, loadKey, loadMode, null);
                    }

                    break;
                case 3:
                    Object obj3 = msg.obj;
                    if (obj3 != null && obj3 instanceof CampaignEx) {
                        CampaignEx campaignEx = (CampaignEx) obj3;
                        showAd(campaignEx, loadMode);
                    }
                    break;
                case 4:
                    Object object = msg.obj;
                    if (object != null && object instanceof CampaignEx) {
                        if (nativeAdView != null) {
                            nativeAdView.setEndCardReady(true);
                        }
                        CampaignEx campaignEx = (CampaignEx) object;
                        showAd(campaignEx, loadMode);
                    }
                    break;
                case 5:
                    Object object1 = msg.obj;
                    if (object1 != null && object1 instanceof CampaignEx) {
                        if (nativeAdView != null) {
                            nativeAdView.setVideoReady(true);
                        }
                        CampaignEx campaignEx = (CampaignEx) object1;
                        showAd(campaignEx, loadMode);
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Fires 880010 when no result arrives in time. load2 sets fallbackPending before posting this,
     * so unless an earlier failure has already used that flag, the expiry becomes a d.a lookup
     * rather than a direct failure.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AdError2 error = new AdError2(880010);
            handleFailure(error, loadKey, loadMode, null);
        }
    };

    /**
     * 开启计时器生效
     */
    private void postTimeout(long time) {
        // Only one Runnable instance exists, so removeTimeout clears every pending post of it.
        // load2 calls removeTimeout first, so a timer from an earlier load cannot end the new one.
        mainHandler.postDelayed(timeoutRunnable, time);
    }

    /**
     * 取消计数时器
     */
    private void removeTimeout() {
        mainHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * error may be null, in which case the listener receives null. Setting loadFinished here also
     * makes any later showAd return early until the next load2.
     */
    private void notifyFailure(AdError2 error, int loadMode, CampaignEx campaignEx) {
        if (loadFinished) { // 通知的只有一次;
            return;
        }
        removeTimeout();
        if (error != null) {
            LogUtil2.error(TAG, StringDecoder.decode(70659) + error.getErrorMessage());
        }
        loadFinished = true;
        if (listener != null) {
            listener.onLoadFailed(error, loadMode);
        }
    }

    /**
     * Set by load2 after its cache-reuse check. The first failure afterwards clears it and gets
     * one retry through fallbackFromCache; later failures go straight to the listener.
     */
    private boolean fallbackPending;

    /**
     * Worked example: load2 posts the timeout with fallbackPending true. At expiry, 880010 arrives
     * here, the flag is cleared and fallbackFromCache runs. If that finds nothing, the listener
     * gets 880010. If it finds a campaign but a later download fails, that second error goes
     * directly to notifyFailure.
     */
    private void handleFailure(AdError2 error, String loadKey, int loadMode, CampaignEx campaignEx) {
        // 1. 如果当前处于 timeout 使用缓存的情况
        if (fallbackPending) {
            fallbackPending = false;
            fallbackFromCache(error, loadMode, loadKey);
            return;
        }


        // Only the direct path attaches the campaign; on the fallback path the error keeps
        // whatever campaign it already had.
        if (error != null) {
            error.setCampaign(campaignEx);
        }

        notifyFailure(error, loadMode, campaignEx);
    }

    /**
     * A non-null result from d.a goes through onCampaignReady, which may show it or start
     * downloads. null passes the original error to notifyFailure.
     */
    private void fallbackFromCache(AdError2 error, int loadMode, String loadKey) {
        CampaignEx campaign = d.a(nativeAdView, placementId, unitId, loadKey, adCount, true, true);
        // 2. 如果缓存中存在可用对象
        if (campaign != null) {
            LogUtil2.error(TAG, StringDecoder.decode(70660));
            onCampaignReady(campaign, loadMode);
            return;
        }

        // 3. 如果缓存中完全无法使用，才通知用户使用 error 提示错误
        notifyFailure(error, loadMode, campaign);
    }



    /**
     * ImageLoadCallback posts the outcome back to mainHandler as a task.
     */
    private void downloadImage(final CampaignEx campaignEx, final int loadMode) {
        ImageLoader.getInstance(context).load(campaignEx.getImageUrl(), new ImageLoadCallback(this, campaignEx, loadMode));
    }



    /**
     * Shows only once the view reports its H5 content ready. Tracking event 1 is reported even
     * when showAd returns early because the load had already finished.
     */
    private void showIfH5Ready(CampaignEx campaignEx, int loadMode) {
        if (nativeAdView.isH5Ready()) {
            showAd(campaignEx, loadMode);
            ReportUtils.reportTrackingEvent(1, "", unitId, campaignEx);
        }
    }

    /**
     * Every resource callback funnels here, so this runs once per finished resource. Only a call
     * where d.a returns true and loadFinished is still false reaches the listener; later calls
     * return early. The timeout is removed before the success is recorded.
     */
    private void showAd(CampaignEx campaignEx, int loadMode) {
        if (d.a(nativeAdView, campaignEx, placementId, unitId)) {
            if (loadFinished) { // 通知的只有一次;
                return;
            }
            removeTimeout();
            d.a(campaignEx, unitId);
            loadFinished = true;
            if (listener != null) {
                listener.onLoadSuccess(campaignEx, loadMode);
            }
        }
    }

    /**
     * waitingCampaign is stored first, so getVideoPath can look up this campaign's video while its
     * downloads are still running.
     */
    private void onCampaignReady(CampaignEx campaignEx, int loadMode) {
        this.waitingCampaign = campaignEx;
        // 只有全部加载完毕才能 当前 waiting 的 campaignEx;
        if (d.a(nativeAdView, campaignEx, placementId, unitId)) {
            showAd(campaignEx, loadMode);
        } else {
            downloadResources(campaignEx, loadMode);
        }
    }


    /**
     * Starts every resource whose field is non-empty, and each reports back separately through
     * mainHandler, where the check in showAd decides completion. cacheHtml does its file work on
     * the calling thread before the later downloads begin. A campaign with none of these fields
     * starts nothing.
     */
    private void downloadResources(CampaignEx campaignEx, int loadMode) {
        if (nativeAdView != null) {
            nativeAdView.clearResState();
        }

        if (!TextUtils.isEmpty(campaignEx.getAdZip())) {
            LogUtil2.debug(TAG, StringDecoder.decode(70666) + campaignEx.getAdZip());
            downloadAdZip(campaignEx, loadMode);
        }

        if (!TextUtils.isEmpty(campaignEx.getAdHtml())) {
            LogUtil2.debug(TAG, StringDecoder.decode(70667) + campaignEx.getAdHtml());
            cacheHtml(campaignEx, loadMode);
        }

        if (!TextUtils.isEmpty(campaignEx.getVideoUrlEncode())) {
            LogUtil2.debug(TAG, StringDecoder.decode(70668) + campaignEx.getVideoUrlEncode());
            downloadVideo(campaignEx, loadMode);
        }

        if (!TextUtils.isEmpty(campaignEx.getImageUrl())) {
            LogUtil2.debug(TAG, StringDecoder.decode(70669) + campaignEx.getImageUrl());
            downloadImage(campaignEx, loadMode);
        }

        if (!TextUtils.isEmpty(campaignEx.getendcard_url())) {
            LogUtil2.debug(TAG, StringDecoder.decode(70670) + campaignEx.getendcard_url());
            downloadEndCard(campaignEx, loadMode);
        }

        if (!TextUtils.isEmpty(campaignEx.getGifUrl())) {
            LogUtil2.debug(TAG, StringDecoder.decode(70671) + campaignEx.getGifUrl());
            downloadGif(campaignEx, loadMode);
        }
    }

    /**
     * Turns the campaign's HTML into a local file and loads it in the WebView. If adHtml already
     * names an existing file, that file is used as is. Otherwise the file name is the MD5 of the
     * normalized HTML plus a fixed suffix, or the current time in milliseconds when the MD5 is
     * empty. An existing file of that name is reused without rewriting.
     */
    private void cacheHtml(final CampaignEx campaignEx, final int loadMode) {
        // 本地缓存
        String campaignDir = StringDecoder.decode(16217);
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            try {
                // 下载js标签,上报开始
                ReportSender.report(StringDecoder.decode(23121), campaignEx, "", unitId, StringDecoder.decode(5291));
                file = new File(campaignEx.getAdHtml());
                if (!file.exists()) {
                    String savePath = DirectoryUtils.getPath(DirectoryConstants.HTML);
                    String md5HtmlUrl = SameMD5.getMD5(CountUtils.normalize(campaignEx.getAdHtml()));
                    if (TextUtils.isEmpty(md5HtmlUrl)) {
                        md5HtmlUrl = String.valueOf(System.currentTimeMillis());
                    }
                    String savePathName = md5HtmlUrl + StringDecoder.decode(23112);
                    File aFile = new File(savePath, savePathName);
                    file = aFile;
                    if (!aFile.exists()) {
                        fileOutputStream = MintegralFilesBridge.fileOutputStreamCtor(aFile);
                        // The written page is a fixed prefix, the URL from SettingUrlCache, a
                        // separator and the HTML. A script is then injected into it, and for
                        // campaigns with isActiveOm set, OmidHelper replaces its placeholders.
                        StringBuilder resourcesHtmlFile = new StringBuilder(campaignDir);
                        resourcesHtmlFile.append(SettingUrlCache.getInstance().getUrl());
                        resourcesHtmlFile.append(StringDecoder.decode(9542));
                        resourcesHtmlFile.append(campaignEx.getAdHtml());
                        String jsUrl = MBridgeConstans.OMID_JS_SERVICE_CONTENT;
                        String htmlStr = resourcesHtmlFile.toString();
                        String customHtml = ScriptInjector.injectScriptContentIntoHtml(jsUrl, htmlStr);
                        if (campaignEx.isActiveOm()) {
                            customHtml = OmidHelper.replaceScriptPlaceholders(customHtml);
                        }
                        fileOutputStream.write(customHtml.getBytes());
                        fileOutputStream.flush();
                    }
                }
                // 下载js标签,上报成功
                ReportSender.report(StringDecoder.decode(23110), campaignEx, "", unitId, StringDecoder.decode(5291));
            } catch (Exception e) {
                // A write failure clears the campaign's mraid value and reports the error, but
                // processing continues to the file check below.
                e.printStackTrace();
                campaignEx.setMraid("");
                ReportSender.report(StringDecoder.decode(23110), campaignEx, e.getMessage(), unitId, StringDecoder.decode(5291));
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            }
            // On success, the absolute path is stored back in adHtml and loadH5Page is posted to
            // the main thread. A missing or unreadable file fails with 880013, as does any
            // exception reaching the outer catch, such as file still being null.
            if (file.exists() && file.isFile() && file.canRead()) {//文件存在
                campaignEx.setAdHtml(file.getAbsolutePath());
                LogUtil2.debug(TAG, StringDecoder.decode(70664));
                if (mainHandler != null) {
                    final File targetFile = file;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadH5Page(StringDecoder.decode(16871) + targetFile.getAbsolutePath(), campaignEx, loadMode);
                        }
                    });
                }
            } else {
                LogUtil2.debug(TAG, StringDecoder.decode(70665));
                final AdError2 error = new AdError2(880013);
                handleFailure(error, loadKey, loadMode, campaignEx);
            }
        } catch (Exception e) {
            handleFailure(new AdError2(880013), loadKey, loadMode, campaignEx);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    LogUtil2.error(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Returns without reporting anything when the view or its WebView is missing, leaving the
     * outcome to the timeout or other resources.
     */
    private void loadH5Page(final String url, final CampaignEx campaignEx, final int loadMode) {
        if (nativeAdView == null || nativeAdView.getAdvancedNativeWebview() == null) {
            return;
        }
        ReportUtils.reportLoadStart(unitId, campaignEx);
        // A fresh signal bridge holding only this campaign, the ad count and signalFlag is
        // attached to the view before the page loads.
        final SignalCommunicationImpl wm = new SignalCommunicationImpl(nativeAdView.getContext(), placementId, unitId);
        ArrayList<CampaignEx> list = new ArrayList<>();
        list.add(campaignEx);
        wm.setCampaignList(list);
        wm.setRequestAdNum(adCount);
        wm.setSignalFlag(signalFlag);
        nativeAdView.setAdvancedNativeSignalCommunicationImpl(wm);

        final long startTime = System.currentTimeMillis();
        final MBNativeAdvancedWebview advancedNativeWebview = nativeAdView.getAdvancedNativeWebview();
        if (advancedNativeWebview == null) {
            reportLoadErrorFor(campaignEx, StringDecoder.decode(14022), loadMode);
            return;
        }
        if (advancedNativeWebview.isDestoryed()) {
            reportLoadErrorFor(campaignEx, StringDecoder.decode(70661), loadMode);
            return;
        }
        // Ready state 1 marks the view ready, records it in H5ReadyStates under placementId +
        // unitId + requestId, and tries to show; any other state is a load error. Each branch
        // reports MRAID timing from startTime, with result 1 for ready or 3 for failure.
        advancedNativeWebview.setWebViewListener(new DefaultWebViewListener() {
            @Override
            public void onReadyState(WebView webView, int i) {
                super.onReadyState(webView, i);
                String text = StringDecoder.decode(70641) + i;
                LogUtil2.error(StringDecoder.decode(40173), text);
                // 汇报时长和完成率
                if (i == 1) {
                    nativeAdView.setH5Ready(true);
                    // H5加载为状态
                    H5ReadyStates.put(placementId + unitId + campaignEx.getRequestId(), true);
                    showIfH5Ready(campaignEx, loadMode);
                    ReportUtils.reportMraidTiming(SdkController.getInstance().getContext(), campaignEx, unitId, "", startTime, 1);
                } else {
                    reportLoadErrorFor(campaignEx, StringDecoder.decode(44384), loadMode);
                    ReportUtils.reportMraidTiming(SdkController.getInstance().getContext(), campaignEx, unitId, StringDecoder.decode(44384), startTime, 3);
                }
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                LogUtil2.error(StringDecoder.decode(40173), StringDecoder.decode(6768));
                // mraid 的js 正常无法cb
                if (!campaignEx.isHasMBTplMark()) {
                    // handleUnitLoaded sets hasMBTplMark false when there is no zip and the HTML
                    // lacks its marker string, so for those campaigns page-finished alone counts
                    // as ready. Marked campaigns wait for onReadyState.
                    nativeAdView.setH5Ready(true);
                    LogUtil2.error(StringDecoder.decode(40173), StringDecoder.decode(70642));
                    H5ReadyStates.put(placementId + unitId + campaignEx.getRequestId(), true);
                    // H5加载为状态
                    showIfH5Ready(campaignEx, loadMode);
                    ReportUtils.reportMraidTiming(SdkController.getInstance().getContext(), campaignEx, unitId, "", startTime, 1);
                }
                SignalPageHelper.onPageFinished(webView);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                String text = MessageBuilder.build(StringDecoder.decode(31324), errorCode, StringDecoder.decode(1167), description, StringDecoder.decode(1167)).append(failingUrl).toString();
                LogUtil2.error(StringDecoder.decode(40173), text);
                // WebView errors and SSL errors both end through reportLoadErrorFor, so each can
                // use up fallbackPending or notify the listener.
                reportLoadErrorFor(campaignEx, description, loadMode);
                ReportUtils.reportMraidTiming(SdkController.getInstance().getContext(), campaignEx, unitId, StringConcat2.concat(StringDecoder.decode(16957), errorCode, description), startTime, 3);

            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                String text = StringDecoder.decode(70643) + sslError.getPrimaryError();
                LogUtil2.error(StringDecoder.decode(40173), text);
                reportLoadErrorFor(campaignEx, StringDecoder.decode(31332) + sslError.getUrl(), loadMode);
                ReportUtils.reportMraidTiming(SdkController.getInstance().getContext(), campaignEx, unitId, StringDecoder.decode(70644) + sslError.getUrl(), startTime, 3);
            }
        });


        // The load is posted to the main-looper handler, so loadUrl runs on the main thread after
        // this method has returned.
        if (!advancedNativeWebview.isDestoryed()) {
            ErrorLogger2.log(StringDecoder.decode(70662), url, TAG);
            if (mainHandler != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MintegralNetworkBridge.webviewLoadUrl(advancedNativeWebview, url);
                    }
                });
            }
        } else {
            handleFailure(new AdError2(880031), loadKey, loadMode, campaignEx);
            ReportUtils.reportMraidTiming(SdkController.getInstance().getContext(), campaignEx, unitId, StringDecoder.decode(70663), startTime, 3);
        }
    }

    /**
     * Video success posts what 5, which marks the video ready and calls showAd; failure posts a
     * type 1 Bundle that becomes 880004. When the cache for ad type 298 is already ready, no
     * download starts and the campaign is shown straight away.
     */
    private void downloadVideo(final CampaignEx campaignEx, final int loadMode) {
        videoListener = new VideoDownloadListener() {
            @Override
            public void onDownloadSuccess(String s) {
                LogUtil2.debug(TAG, StringDecoder.decode(70645) + s);
                Message obtain2 = Message.obtain();
                obtain2.obj = campaignEx;
                obtain2.what = 5;
                mainHandler.sendMessage(obtain2);
            }

            @Override
            public void onDownloadFailed(String s, String s1) {
                LogUtil2.debug(TAG, StringDecoder.decode(70646) + s);
                Message obtain = Message.obtain();
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(44383), campaignEx);
                bundle.putString(StringDecoder.decode(2546), s);
                bundle.putInt(StringDecoder.decode(185), 1);
                obtain.obj = bundle;
                obtain.what = 2;
                mainHandler.sendMessage(obtain);
            }
        };
        CopyOnWriteArrayList<CampaignEx> list = new CopyOnWriteArrayList<CampaignEx>();
        list.add(campaignEx);
        VideoDownloadManager.getInstance().createUnitCache(context, unitId, list, 298, videoListener);
        boolean hasCache = VideoDownloadManager.getInstance().isReady(298, unitId, campaignEx.isBidCampaign());
        if (!hasCache) {
            LogUtil2.debug(TAG, StringDecoder.decode(70672));
            VideoDownloadManager.getInstance().load(unitId);
        } else {
            LogUtil2.debug(TAG, StringDecoder.decode(70673));
            nativeAdView.setVideoReady(true);
            showAd(campaignEx, loadMode);
        }
    }

    /**
     * Zip success posts what 1 with the load mode in arg1, which makes mainHandler load the zip's
     * resolved address as an H5 page. That result is recorded only when the third argument is
     * false. Failure posts a type 3 Bundle, giving 880006, and records a failed result with s1 as
     * the URL and s as the reason.
     */
    private void downloadAdZip(CampaignEx campaignEx, final int loadMode) {

        adZipListener = new H5DownLoadManager.ZipDownloadListener() {
            @Override
            public void onFailed(String s, String s1) {
                LogUtil2.debug(TAG, StringDecoder.decode(70639) + s1 + StringDecoder.decode(823) + s);
                Message obtain = Message.obtain();
                obtain.what = 2;
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(44383), campaignEx);
                bundle.putString(StringDecoder.decode(2546), s);
                bundle.putInt(StringDecoder.decode(185), 3);
                obtain.obj = bundle;
                mainHandler.sendMessage(obtain);
                reportResultFor(campaignEx, s1, false, s);

            }

            @Override
            public void onSuccess(String s, String s1, boolean b) {
                LogUtil2.debug(TAG, StringDecoder.decode(70640) + s);
                Message obtain = Message.obtain();
                obtain.what = 1;
                obtain.obj = campaignEx;
                obtain.arg1 = loadMode;
                mainHandler.sendMessage(obtain);
                if (!b) {
                    reportResultFor(campaignEx, s, true, "");
                }
            }
        };


        // The metrics carry the campaign's h3c value, or 0 when getAabEntity returns null, plus
        // download type 2. A null campaign leaves the URL empty.
        ReportMetrics reportMetrics = new ReportMetrics();
        reportMetrics.setCampaign(campaignEx);
        String url = "";
        int showRate = 0;
        if (campaignEx != null) {
            if (campaignEx.getAabEntity() != null) {
                showRate = campaignEx.getAabEntity().h3c;
            }
            url = campaignEx.getAdZip();
        }
        reportMetrics.setAbValue(showRate);
        reportMetrics.setDownloadType(2);
        H5DownLoadManager.getInstance().downloadH5Res(reportMetrics, url, adZipListener);
    }

    /**
     * End-card failure clears the view's end-card flag and posts a type 2 Bundle, giving 880007.
     * Success posts what 4, which sets the flag and calls showAd. Unlike the zip download, no
     * download type is set on the metrics and no result is recorded.
     */
    private void downloadEndCard(CampaignEx campaignEx, final int loadMode) {
        endCardListener = new H5DownLoadManager.ZipDownloadListener() {
            @Override
            public void onFailed(String s, String s1) {
                DebugLog.log(StringDecoder.decode(70651), s1, TAG);
                if (nativeAdView != null) {
                    nativeAdView.setEndCardReady(false);
                }
                Message obtain = Message.obtain();
                obtain.what = 2;
                Bundle bundle = new Bundle();
                bundle.putSerializable(StringDecoder.decode(44383), campaignEx);
                bundle.putString(StringDecoder.decode(2546), s);
                bundle.putInt(StringDecoder.decode(185), 2);
                obtain.obj = bundle;
                mainHandler.sendMessage(obtain);
            }

            @Override
            public void onSuccess(final String s, String s1, boolean b) {
                DebugLog.log(StringDecoder.decode(70652), s, TAG);
                if (mainHandler != null) {
                    Message obtain = Message.obtain();
                    obtain.what = 4;
                    obtain.obj = campaignEx;
                    obtain.arg1 = loadMode;
                    mainHandler.sendMessage(obtain);
                }
            }
        };
        ReportMetrics reportMetrics = new ReportMetrics();
        reportMetrics.setCampaign(campaignEx);
        String url = "";
        int showRate = 0;
        if (campaignEx != null) {
            if (campaignEx.getAabEntity() != null) {
                showRate = campaignEx.getAabEntity().h3c;
            }
            url = campaignEx.getendcard_url();
        }
        reportMetrics.setAbValue(showRate);
        H5DownLoadManager.getInstance().downloadH5Res(reportMetrics, url, endCardListener);
    }


    /**
     * GifLoadCallback posts the outcome back to mainHandler as a task.
     */
    private void downloadGif(final CampaignEx campaignEx, final int loadMode) {
        ImageLoader.getInstance(context).load(campaignEx.getGifUrl(), new GifLoadCallback(this, campaignEx, loadMode));
    }

    /**
     * Passes every URL and metrics pair that checkCampaign dispatches to ReportUtils. Exceptions
     * are swallowed and printed only when MBridgeConstans.DEBUG is set.
     */
    private void reportMetrics(final CampaignEx campaignEx, ReportMetrics metrics, MetricsCallback callback) {
        try {
            CampaignUtils.checkCampaign(campaignEx, context, metrics, new CampaignUtils.CampaignCallback() {
                @Override
                public void onDispatch(String url, ReportMetrics metrics) {
                    ReportUtils.reportMetrics(url, metrics, campaignEx, context, null);
                }
            });
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps a page-load problem as 880009 with the reason as its message. The failure is handled
     * before tracking event 2 is reported, and the event is reported even if the load had already
     * finished.
     */
    private void reportLoadErrorFor(CampaignEx campaign, String reason, int loadMode) {
        AdError2 error = new AdError2(880009);
        error.setMessage(reason);
        handleFailure(error, loadKey, loadMode, campaign);

        ReportUtils.reportTrackingEvent(2, reason, unitId, campaign);
    }

    /**
     * Records a type 2 entity whose resource type is MRAID or H5 from isMraid, with result 1 for
     * success or 3 plus the reason for failure. A null campaign skips the resource type and notice
     * id; errors are logged only when DEBUG is set.
     */
    private void reportResultFor(CampaignEx campaign, String url, boolean loadSuccess, String errorMsg) {
        try {
            ReportEntity reportEntity = new ReportEntity();
            reportEntity.setType(2);
            reportEntity.setKey(StringDecoder.decode(23110));
            if (campaign != null) {
                reportEntity.setResourceType(campaign.isMraid() ? ReportEntity.RESOURCE_MRAID : ReportEntity.RESOURCE_H5);
                reportEntity.setRequestIdNotice(campaign.getRequestIdNotice());
            }
            reportEntity.putExtra(StringDecoder.decode(97), url);
            reportEntity.putExtra(StringDecoder.decode(31187), StringDecoder.decode(21));
            if (loadSuccess) {
                reportEntity.setResult(1);
            } else {
                reportEntity.setResult(3);
                reportEntity.setReason(errorMsg);
            }
            MetricsManager.getInstance().recordCampaign(reportEntity, campaign);
        } catch (Exception e) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.error(NativeAdvancedLoadManager.TAG, e.getMessage());
            }
        }
    }

    /**
     * The metrics record ad type 298 and whether a load key was given, as 1 or 0. A session is
     * started only when the unit has ads, and its prefix becomes the unit's local request id,
     * which filterCampaigns copies onto the campaign.
     */
    private void handleUnitLoaded(CampaignUnit unit, int loadMode, String url, String loadKey) {
        MetricsData metrics = new MetricsData();

        metrics.put(StringDecoder.decode(15698), 298);
        if (!TextUtils.isEmpty(loadKey)) {
            metrics.put(StringDecoder.decode(2986), 1);
        } else {
            metrics.put(StringDecoder.decode(2986), 0);
        }
        if (unit != null && unit.getAds() != null && unit.getAds().size() > 0) {
            unit.setLocalRequestId(MetricsManager.getInstance().initSession(loadMode == 1, loadKey, metrics,
                    unit.getAds().get(0), url).getPrefix());
        }

        List<CampaignEx> filterList = filterCampaigns(unit);
        if (filterList != null && filterList.size() > 0) {
            // Only a usable response advances retryCount; an empty result leaves it unchanged.
            incrementRetryCount();
            LogUtil2.info(TAG, new StringBuilder(StringDecoder.decode(70657)).append(filterList.size()).toString());
            CampaignEx campaignEx = filterList.get(0);
            // filterCampaigns keeps only campaigns with a zip or HTML, so this branch means HTML
            // without a zip. Example: no zip and HTML lacking the marker string gives hasMBTplMark
            // false and isMraid true. Any zip, or HTML containing the marker, gives the reverse.
            if (TextUtils.isEmpty(campaignEx.getAdZip())
                    && (TextUtils.isEmpty(campaignEx.getAdHtml()) || !campaignEx.getAdHtml().contains(StringDecoder.decode(16816)))) {
                campaignEx.setHasMBTplMark(false);
                campaignEx.setIsMraid(true);
            } else {
                campaignEx.setHasMBTplMark(true);
                campaignEx.setIsMraid(false);
            }
            onCampaignReady(campaignEx, loadMode);
        } else {
            LogUtil2.info(TAG, StringDecoder.decode(70658));
            // 880033 carries the unit's first raw ad when there is one, so the error still names
            // the rejected campaign.
            handleFailure(new AdError2(880033), loadKey, loadMode, unit != null && unit.getAds() != null && unit.getAds().size() != 0 ? unit.getAds().get(0) : null);
        }
    }

    /**
     * 重置重试的retryCount
     */
    private void resetRetryCount() {
        // Called by cancelLoad and by the exception path of requestAd.
        this.retryCount = 0;
    }

    /**
     * 增加重试的时候使用
     */
    private void incrementRetryCount() {
        // Example with a retry limit of 2: successive usable responses give 1, 2, then 3, which
        // exceeds the limit and wraps to 0. With settings null, every call wraps straight to 0.
        try {
            this.retryCount += 1;
            if (this.settings == null || this.retryCount > this.settings.getRetryLimit()) {
                LogUtil2.info(TAG, StringDecoder.decode(70675));
                this.retryCount = 0;
            }
            LogUtil2.info(TAG, StringDecoder.decode(70674) + this.retryCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdCount(int adCountNum) {
        this.adCount = adCountNum;
    }

    /**
     * 多传一个高度到server端
     */
    public void setViewSize(int width, int height) {
        // Only stored; requestAd sends these with the next request.
        this.localViewWidth = width;
        this.localViewHeight = height;
    }

    public void setListener(NativeAdvancedLoadListener listener) {
        this.listener = listener;
    }

    public void setNativeAdView(MBNativeAdvancedView view) {
        this.nativeAdView = view;
    }

    public void setSettings(SettingConfig2 settings) {
        this.settings = settings;
    }


    /**
     * Starts one load. State from the previous load is reset first: the timer is removed,
     * loadFinished is cleared, and the key, mode and waiting campaign are replaced. Without a
     * view, the load fails at once with 880030.
     */
    public void load2(String loadKey, int loadMode) {
        removeTimeout();
        this.loadFinished = false;
        this.loadKey = loadKey;
        this.loadMode = loadMode;
        this.waitingCampaign = null;
        if (nativeAdView == null) {
            AdError2 error = new AdError2(880030);
            handleFailure(error, loadKey, loadMode, null);
            return;
        }

        CampaignEx campaignEx;
        // d.a receives the view, ids, load key and adCount, with its last argument true only when
        // a load key is given. Its result is the candidate for the reuse and age checks below.
        if (TextUtils.isEmpty(loadKey)) {
            campaignEx = d.a(nativeAdView, placementId, unitId, loadKey,
                    adCount, false, false);
        } else {
            campaignEx = d.a(nativeAdView, placementId, unitId, loadKey,
                    adCount, false, true);
        }
        // A zero timestamp, including when d.a returned null, skips the age check and sends a
        // request.
        long campaignTimeStamp = 0;
        if (campaignEx != null) {
            campaignTimeStamp = campaignEx.getTimestamp();
        }

        // With cache reuse mode 1, a candidate is used immediately: no request, no timeout, and
        // fallbackPending is left unchanged.
        if (settings != null && settings.getCacheReuseMode() == 1 && nativeAdView != null) {
            if (campaignEx != null) {
                onCampaignReady(campaignEx, loadMode);
                return;
            }
        }
        fallbackPending = true;
        // The first entry of the timeout list is in seconds, so a list starting with 5 gives 5000
        // ms. An empty list or no settings gives 30000 ms.
        if (this.settings != null) {
            List<Integer> timeouts = settings.getTimeouts();
            if (timeouts != null && timeouts.size() > 0) {
                timeoutMillis = (long) (timeouts.get(0) * 1000);
            } else {
                timeoutMillis = 30000;
            }
        } else {
            timeoutMillis = 30000;
        }
        LogUtil2.debug(TAG, StringDecoder.decode(70678) + timeoutMillis);
        // The age check applies only without a load key. Example: a cache timeout of 3600 s and a
        // campaign stored two hours ago gives 7,200,000 ms > 3,600,000 ms, so a new request goes
        // out. A fresher campaign is used directly, and that path posts no timeout.
        if (this.settings != null && campaignTimeStamp > 0 && TextUtils.isEmpty(loadKey)) {
            long cacheExpirationTime = settings.getCacheTimeoutSeconds() * 1000;
            long duration = System.currentTimeMillis() - campaignTimeStamp;
            // 缓存过期
            if (duration > cacheExpirationTime) {
                postTimeout(timeoutMillis);
                requestAd(context, loadKey, loadMode);
            } else {
                onCampaignReady(campaignEx, loadMode);
            }
        } else {
            postTimeout(timeoutMillis);
            requestAd(context, loadKey, loadMode);
        }
    }

    public String getCampaignsInfo() {
        return CampaignUtils.toCampaignsInfo(campaigns);
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Returns an empty string when no campaign is waiting. Otherwise it looks up the video task by
     * campaign id + encoded video URL + bid token, and returns the task's file path only when its
     * state is 5 and the file exists. In every other case, including exceptions, the given URL
     * comes back unchanged.
     */
    public String getVideoPath(String urlDecode) {
        StringBuilder logDownload = new StringBuilder(StringDecoder.decode(70676));
        String dynvideoPath = urlDecode;
        if (waitingCampaign != null) {
            try {
                String id = waitingCampaign.getId() + waitingCampaign.getVideoUrlEncode() + waitingCampaign.getBidToken();
                VideoDownloadTask videoDownloadTask = VideoDownloadManager.getInstance().getTask(unitId, id);
                if (videoDownloadTask != null) {
                    int status = videoDownloadTask.getState();
                    if (status == 5) {
                        String filePath = videoDownloadTask.getFilePath();
                        if (new File(filePath).exists()) {
                            logDownload.append(filePath);
                            logDownload.append(StringDecoder.decode(70677));
                            logDownload.append(status);
                            LogUtil2.error(TAG, logDownload.toString());
                            dynvideoPath = filePath;
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil2.error(TAG, e.getMessage());
            }
        } else {
            dynvideoPath = "";
        }
        return dynvideoPath;
    }

    /**
     * Clearing listener means later results reach no caller. The timeout and queued handler
     * messages stay in place, so internal callbacks may still run.
     */
    public void release() {
        if (this.listener != null) {
            this.listener = null;
        }
        if (this.videoListener != null) {
            this.videoListener = null;
        }
        if (this.adZipListener != null) {
            this.adZipListener = null;
        }
    }

}
