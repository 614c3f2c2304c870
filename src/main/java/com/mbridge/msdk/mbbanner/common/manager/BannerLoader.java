/*
 * Loads one banner ad. loadAd builds the request parameters and sends a request; its response
 * handler passes the returned campaign unit to handleResult. handleResult filters the usable
 * campaigns, starts a 60-second timeout and prepares the first campaign's content as a URL, as an
 * HTML file written to disk, or as neither, then starts the image downloads. Each prepared piece
 * reports back through onResult with a type code, and onAdReady signals success once a URL or HTML
 * flag is set and no image URL is still pending, while a failure or the timeout goes to
 * reportFailure. The volatile flags and pendingImageUrls are shared by the response callback, the
 * image callbacks and the timer thread.
 */
package com.mbridge.msdk.mbbanner.common.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.db.CampaignRecordDao;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.error.AdError2;
import com.mbridge.msdk.foundation.same.CampaignUtils;
import com.mbridge.msdk.foundation.same.SameConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryConstants;
import com.mbridge.msdk.foundation.same.directory.DirectoryUtils;
import com.mbridge.msdk.foundation.same.image.ImageLoadListener;
import com.mbridge.msdk.foundation.same.image.ImageLoader;
import com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.same.report.metrics.MetricsData;
import com.mbridge.msdk.foundation.same.report.metrics.ReportMetrics;
import com.mbridge.msdk.foundation.same.report.metrics.callback.MetricsCallback;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.StringUtils;
import com.mbridge.msdk.foundation.tools.CountUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.CampaignListener;
import com.mbridge.msdk.mbbanner.common.data.BannerData;
import com.mbridge.msdk.mbbanner.common.data.BannerParams;
import com.mbridge.msdk.mbbanner.common.data.BannerRequestFactory;
import com.mbridge.msdk.mbbanner.common.listener.AdListener;
import com.mbridge.msdk.mbbanner.common.listener.BannerListener;
import com.mbridge.msdk.mbbanner.common.report.ReportHelper;
import com.mbridge.msdk.mbbanner.common.request.BannerRequest2;
import com.mbridge.msdk.mbbanner.common.response.BannerResponseHandler;
import com.mbridge.msdk.mbbanner.common.util.BannerUtilsHelper;
import com.mbridge.msdk.mbbanner.common.util.BannerUtils;
import com.mbridge.msdk.out.MBridgeIds;
import com.safedk.android.internal.partials.MintegralFilesBridge;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @description 广告逻辑处理
 */
public class BannerLoader {
    /**
     * Returned by getTag and also used by the nested image callback for its log lines.
     */
    private static final String TAG = "b";
    private Context context;

    // 广告请求配置
    private BannerData config;
    /**
     * Assigned only in loadAd, so the failure and success paths that call onFinish on it depend on
     * loadAd having run first.
     */
    private AdListener adListener;
    private BannerListener requestListener;
    private BannerUtilsHelper bannerHelper;
    /**
     * Refreshed from config by resolveCount at each loadAd, sent with the request, and later used
     * by updateCount as the base for the new stored offset.
     */
    private int adCount = 0;

    // 超时限制
    private volatile boolean finished = false;
    /**
     * Created lazily by scheduleTimeout and cancelled on both success and failure; it is volatile
     * because the timer thread and the load callbacks read it.
     */
    private volatile Timer timer;

    // 图片加载
    private volatile List<String> pendingImageUrls = new ArrayList<>();

    // 广告内容标记位
    private volatile boolean hasBannerUrl = false;
    /**
     * Either this flag or hasBannerUrl must be true before onAdReady may report success;
     * handleResult sets both when the first campaign has neither URL nor HTML, so only pending
     * images then hold success back.
     */
    private volatile boolean hasHtmlAd = false;
    /**
     * Makes onAdReady fire the success callbacks at most once, even when several results reach it.
     */
    private volatile boolean completed = false;
    /**
     * Set by filterAds when a campaign fails validation; handleResult checks its text to choose
     * which error code an empty result gets.
     */
    private String lastMessage = "";

    /**
     * Keeps the application context rather than the given one, so the loader does not hold on to a
     * shorter-lived context.
     */
    public BannerLoader(Context context, BannerData bannerConfig, BannerListener requestListener, BannerUtilsHelper bannerHelper) {
        this.context = context.getApplicationContext();
        this.config = bannerConfig;
        this.requestListener = requestListener;
        this.bannerHelper = bannerHelper;
    }

    /**
     * Returns the stored offset when it is at most the configured maximum, otherwise 0: offset 5
     * with maximum 10 gives 5, offset 12 gives 0; an exception from config also yields 0.
     */
    private int resolveCount(String unitId) {
        int count = 0;
        try {
            int limit = config.getOffset();
            count = limit <= config.getMaxOffset() ? limit : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Writes the HTML into the HTML cache directory and reports type 2 to onResult, marked
     * successful only if the resulting file exists, is a regular file and is readable; returns the
     * absolute path, or an empty string when nothing was written. Empty content returns at once
     * without calling onResult.
     */
    private String cacheHtml(String placementId, String htmlContent, CampaignEx mCampaign) {
        String SDKIDs = "";
        if (!TextUtils.isEmpty(htmlContent)) {
            FileOutputStream fos = null;
            try{
                String rootDir = DirectoryUtils.getPath(DirectoryConstants.HTML);
                String md5FileName = SameMD5.getMD5(CountUtils.normalize(htmlContent));
                // The name is the hash of the normalized content (the current time in milliseconds
                // if the hash is empty) plus a fixed suffix, so identical HTML always maps to the
                // same file and overwrites it.
                File file = new File(rootDir, (TextUtils.isEmpty(md5FileName) ? String.valueOf(System.currentTimeMillis()) : md5FileName) + SigL360.d(23112));
                Uri.parse(htmlContent).getPath();
                fos = MintegralFilesBridge.fileOutputStreamCtor(file);
                fos.write(htmlContent.getBytes());
                fos.flush();
                // The path is recorded only after the write and flush succeed, so an exception
                // leaves SDKIDs empty.
                SDKIDs = file.getAbsolutePath();
            }catch(Exception e){
                LogUtil2.error(TAG, e.getMessage());
            }finally{
                try{
                    if(fos != null){
                        fos.close();
                    }
                }catch (Exception e1){
                    LogUtil2.error(TAG, e1.getMessage());
                }
            }

            // With an empty path, new File("") does not exist, so a failed write makes the check
            // below report failure.
            File resultFile = new File(SDKIDs);
            boolean isCacheSuccess = resultFile.exists() && resultFile.isFile() && resultFile.canRead();

            if (isCacheSuccess) {
                onResult(placementId, 2, htmlContent, true, mCampaign);
            } else {
                onResult(placementId, 2, htmlContent, false, mCampaign);
            }
        }

        return SDKIDs;
    }

    /**
     * 解析处理广告数据结构CampaignUnit，筛选可用广告
     */
    private List<CampaignEx> filterAds(String unitId, CampaignUnit unit) {
        // Returns the campaigns worth showing, in sorted order; a null unit or an empty ad list
        // gives an empty list, never null.
        String loadtips = SigL360.d(23113);
        List<CampaignEx> campaignExList = new ArrayList<CampaignEx>();
        try {
            if (unit != null && unit.getAds() != null && unit.getAds().size() > 0) {
                List<CampaignEx> temCampaignExList = unit.getAds();
                LogUtil2.info(TAG, loadtips + temCampaignExList.size());
                // Sorting happens before filtering, so the first kept campaign, which handleResult
                // treats as the one to render, follows this order.
                CampaignListener.sort(temCampaignExList);
                int i = 0;
                for (i = 0; i < temCampaignExList.size(); i++) {
                    CampaignEx campaignEx = temCampaignExList.get(i);
                    // A candidate must be non-null, have an offer type other than 99, and carry at
                    // least one of a banner URL, banner HTML or image URL.
                    if (campaignEx != null && campaignEx.getOfferType() != 99 && (!TextUtils.isEmpty(campaignEx.getBannerUrl()) || !TextUtils.isEmpty(campaignEx.getBannerHtml()) || !TextUtils.isEmpty(campaignEx.getImageUrl()))) {
                        // 已安装，设置为1
                        if (DensityUtils.needsInstallCheck(campaignEx)) {
                            // Campaigns that need the check get 2 when the package is not
                            // installed.
                            campaignEx.setRtinsType(DensityUtils.isAppInstalled(context, campaignEx.getPackageName()) ? 1 : 2);
                        }

                        if (CampaignUtils.isValid(context, campaignEx)) {
                            campaignExList.add(campaignEx);
                        } else {
                            // Rejected campaigns are reported as filtered, and lastMessage is
                            // overwritten so handleResult can pick a specific error when nothing
                            // survives.
                            DensityUtils.reportFiltered(unitId, campaignEx, SameConstants.FILTERED_CAMPAIGN);
                            lastMessage = SigL360.d(16815);
                        }

                        // Each candidate that passed the content check is tracked, whether it was
                        // kept or rejected.
                        trackAd(campaignEx, context, null, unitId, null);
                    }
                }
                LogUtil2.info(TAG, SigL360.d(23114) + campaignExList.size());
            }
        } catch (Exception ex) {
            // An exception stops filtering and returns the campaigns collected so far.
            LogUtil2.error(TAG, ex.getMessage());
        }
        return campaignExList;

    }

    /**
     * Runs the campaign check and, for each non-empty dispatch type it reports, attaches the unit
     * id to the cached data and sends the metrics; exceptions are logged so filtering carries on.
     */
    private void trackAd(CampaignEx campaignEx, Context context, ReportMetrics metricsItem, final String unitId, MetricsCallback metricsCallback){
        try {
            CampaignUtils.checkCampaign(campaignEx, context, metricsItem, new CampaignUtils.CampaignCallback() {
                @Override
                public void onDispatch(String dispatchType, ReportMetrics data) {
                    if (!TextUtils.isEmpty(dispatchType)) {
                        MetricsData map = new MetricsData();
                        map.put(SigL360.d(2985),unitId);
                        data.putCachedData(dispatchType, map);
                        ReportHelper.sendMetrics(dispatchType, data, campaignEx, context, null);
                    }

                }
            });
        }catch (Exception e){
            LogUtil2.error(TAG,e.getMessage());
        }
    }

    /**
     * Runs on a new thread: clears expired campaign records, then hands the raw ads to
     * BannerUtils.uisList; handleResult does not wait for it.
     */
    private void preloadAds(final CampaignUnit unit) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtil2.info(TAG, SigL360.d(23107));
                CampaignDbHelper dbHelper = CampaignDbHelper.getInstance(context);
                CampaignRecordDao drd = CampaignRecordDao.getInstance(dbHelper);
                drd.clearExpired();
                if (unit != null && unit.getAds() != null && unit.getAds().size() > 0) {
                    BannerUtils.uisList(context, unit.getAds());
                }
                LogUtil2.info(TAG, SigL360.d(23108));
            }

        }).start();
    }

    /**
     * 处理广告
     * 1.判断广告单元属性
     * 2.处理多分广告内部数据
     * 3.器具结果缓存广告内容
     */
    private void handleResult(String unitId, String requestId, CampaignUnit unit) {
        // A null unit fails at once; otherwise the filtered list decides between failure and
        // preparing the first campaign. Every failure path here calls onLoadFailed and then
        // adListener.onFinish.
        if (unit == null) {
            AdError2 adError2 = new AdError2(880003);
            MBridgeIds ids = new MBridgeIds();
            ids.setUnitId(unitId);
            adError2.setIds(ids);
            adError2.setRequestId(requestId);
            bannerHelper.onLoadFailed(requestListener, adError2);
            this.adListener.onFinish(unitId);
        } else {
            List<CampaignEx> campaignExes = filterAds(unitId, unit);
            preloadAds(unit);

            if (campaignExes == null || campaignExes.size() == 0) {
                LogUtil2.info(TAG, SigL360.d(23118));
                AdError2 adError2;
                // When the recorded message contains the marker, the error uses code 880021 with
                // the filtered-campaign message; otherwise the generic 880003.
                if (lastMessage.contains(SigL360.d(16817))) {
                    adError2 = new AdError2(880021, SigL360.d(16815));
                } else {
                    adError2 = new AdError2(880003);
                }
                MBridgeIds ids = new MBridgeIds();
                ids.setUnitId(unitId);
                adError2.setIds(ids);
                adError2.setRequestId(requestId);
                // Attaches the first raw ad even though it was filtered out, so the error still
                // carries a campaign.
                if (unit.getAds() != null && unit.getAds().size() > 0) {
                    CampaignEx mCmp = unit.getAds().get(0);
                    if (mCmp != null) {
                        adError2.setCampaign(mCmp);
                    }
                }
                bannerHelper.onLoadFailed(requestListener, adError2);
                this.adListener.onFinish(unitId);
            } else {
                LogUtil2.info(TAG, SigL360.d(23117));
                CampaignEx mCampaign = campaignExes.get(0);
                // The 60000 ms timeout starts before any content is prepared; onAdReady or
                // onResult cancels it when loading ends.
                scheduleTimeout(unitId, 60000, mCampaign);
                setSessionId(unit.getSessionId());
                // Stores adCount plus the number of kept campaigns as the next offset.
                updateCount(unitId, campaignExes);
                // A banner URL takes precedence over banner HTML; only the first kept campaign's
                // content is checked.
                String bannerUrl = mCampaign.getBannerUrl().trim();
                if (!TextUtils.isEmpty(bannerUrl)) {
                    onUrlReady(unitId, bannerUrl, mCampaign);
                    if (campaignExes.size() > 0) {
                        for (int d = 0; d < campaignExes.size(); d++) {
                            // Every kept campaign is given the first campaign's URL and the
                            // template mark.
                            campaignExes.get(d).setBannerUrl(mCampaign.getBannerUrl());
                            campaignExes.get(d).setHasMBTplMark(true);
                        }
                    }
                } else {
                    String bannerHtmlString = mCampaign.getBannerHtml().trim();
                    if (!TextUtils.isEmpty(bannerHtmlString)) {
                        // Every kept campaign gets the local file path in place of its HTML; if
                        // caching failed, that path is an empty string.
                        String localPath = cacheHtml(unitId, bannerHtmlString, mCampaign);
                        if (campaignExes.size() > 0) {
                            for (int e = 0; e < campaignExes.size(); e++) {
                                campaignExes.get(e).setBannerHtml(localPath);
                                // The template mark is set only when the HTML contains the marker
                                // string.
                                campaignExes.get(e).setHasMBTplMark(bannerHtmlString.contains(SigL360.d(16816)));
                            }
                        }
                    } else {
                        // Neither URL nor HTML: both flags are set so that success depends only on
                        // the image downloads.
                        hasHtmlAd = true;
                        hasBannerUrl = true;
                    }
                }
                loadImages(unitId, campaignExes);
            }

        }
    }

    /**
     * 处理并增加广告请求次数计数
     */
    private void updateCount(String unitId, List<CampaignEx> ads) {
        // New offset = adCount + kept campaigns, reset to 0 when it exceeds the maximum: adCount 8
        // plus 3 ads gives 11, stored as 0 if the maximum is 10 and as 11 if it is 12. It is saved
        // only for a valid unit id.
        String loadtips = SigL360.d(23119);
        int count = adCount;
        try {
            if (ads != null && ads.size() > 0) {
                count += ads.size();
            }

            if (count > config.getMaxOffset()) {
                LogUtil2.info(TAG, SigL360.d(23120));
                count = 0;
            }

            LogUtil2.info(TAG, loadtips + count);
            if (StringUtils.isValid(unitId)) {
                config.setOffset(count);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * 视图渲染及请求完成，结束全部
     */
    private void onAdReady(String placementId, int type) {
        // Success needs no prior completion, a URL or HTML flag, and an empty pending-image list.
        // Setting finished makes a later timer run do nothing, and completed blocks a second
        // success; type is that of the result that triggered the check.
        if (!completed) {
            if (hasBannerUrl || hasHtmlAd) {
                if (pendingImageUrls.size() == 0) {
                    LogUtil2.info(TAG, SigL360.d(23115));
                    finished = true;
                    completed = true;
                    if (timer != null) {
                        timer.cancel();
                    }
                    bannerHelper.onLoadSuccess(requestListener, placementId, type);
                    adListener.onFinish(placementId);
                }
            }
        }
    }

    /**
     * 本地条件超时
     */
    private void scheduleTimeout(final String unitId, int delayMillis, final CampaignEx campaignEx) {
        // The task runs on the timer thread; if no result has set finished within the delay, it
        // sets it itself and reports a type -1 failure through onResult.
        TimerTask task = new TimerTask() {
            public void run() {
                if (!finished) {
                    finished = true;
                    onResult(unitId, -1, "", false, campaignEx);
                }
            }
        };
        // An existing timer is reused, so the task is added to whatever it already holds.
        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(task, delayMillis);
    }

    /**
     * 上报结果
     */
    private void reportFailure(String unitId, CampaignEx mCmp) {
        // Setting finished turns a still-scheduled timeout into a no-op; the error uses code
        // 880027 with the request id kept in config and the given campaign.
        LogUtil2.info(TAG, SigL360.d(23115));
        LogUtil2.info(TAG, SigL360.d(23116));
        finished = true;
        AdError2 adError2 = new AdError2(880027);
        MBridgeIds ids = new MBridgeIds();
        ids.setUnitId(unitId);
        adError2.setIds(ids);
        adError2.setRequestId(config.getRequestId());
        adError2.setCampaign(mCmp);
        bannerHelper.onResourceFailed(requestListener, adError2);
        adListener.onFinish(unitId);
    }

    /**
     * 统一请求回调处理
     *
     * @param type -1:超时，1：图片，2:html内容，3:url地址
     */
    public void onResult(String unitId, int type, String content, boolean success, CampaignEx campaignEx) {
        // Any unsuccessful result, whatever its type, cancels the timer and goes to reportFailure.
        if (!success) {
            if (type == -1) {
                LogUtil2.error(TAG, SigL360.d(23122) + unitId + SigL360.d(23123));
            }
            if (timer != null) {
                timer.cancel();
            }
            reportFailure(unitId, campaignEx);
        } else {
            if (type == 1) {
                LogUtil2.info(TAG, SigL360.d(23124));
                synchronized (this) {
                    // The lock matches the one in loadImages, so removals cannot interleave with
                    // the URLs being added. List.remove drops one occurrence, so with two URLs
                    // pending the first success leaves one and the second reaches onAdReady; a URL
                    // listed twice needs two successes.
                    pendingImageUrls.remove(content);
                    if (pendingImageUrls.size() == 0) {
                        onAdReady(unitId, type);
                    }
                }
            } else if (type == 2) {
                LogUtil2.info(TAG, SigL360.d(23125));
                // The flag is set before onAdReady, which still waits for any pending images.
                hasHtmlAd = true;
                onAdReady(unitId, type);
            } else if (type == 3) {
                LogUtil2.info(TAG, SigL360.d(23126));
                hasBannerUrl = true;
                onAdReady(unitId, type);
            }
        }

    }

    /**
     * 1.拼接param参数，包括banner自带
     * 2.发起请求
     */
    public void loadAd(final String placementId, final String unitId, final BannerParams params, AdListener adListener) {
        // Stores the listener, builds a response handler, and sends the request. onFailed turns
        // the server code and message into an 880003 error; onLoaded stamps the local request id,
        // notifies the helper, and runs handleResult, whose exceptions become 880000 errors
        // carrying the first campaign. Setup exceptions are reported as 880002.
        try {
            LogUtil2.info(TAG, SigL360.d(23127));
            this.adListener = adListener;
            BannerResponseHandler bannerResponseHandler = new BannerResponseHandler() {
                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    LogUtil2.info(TAG, SigL360.d(23103) + errorCode + SigL360.d(23104) + errorMsg);
                    AdError2 adError2 = new AdError2(880003);
                    adError2.setMessage(errorCode + SigL360.d(892) + errorMsg);
                    adError2.setIds(new MBridgeIds(placementId, unitId));
                    adError2.setRequestId(params.getRequestId());
                    bannerHelper.onLoadFailed(requestListener, adError2);
                    BannerLoader.this.adListener.onFinish(unitId);
                }

                @Override
                public void onLoaded(CampaignUnit unit) {
                    try {
                        LogUtil2.info(TAG, SigL360.d(23105));
                        unit.setLocalRequestId(params.getRequestId());
                        bannerHelper.onCampaignLoaded(requestListener, unit, unitId);
                        BannerLoader.this.handleResult(unitId, params.getRequestId(), unit);
                    } catch (Exception ex) {
                        LogUtil2.info(TAG, SigL360.d(23106) + ex.getMessage());
                        AdError2 adError2 = new AdError2(880000);
                        adError2.setIds(new MBridgeIds(placementId, unitId));
                        adError2.setRequestId(params.getRequestId());
                        CampaignEx mCmp = null;
                        if (unit != null && unit.getAds() != null && !unit.getAds().isEmpty()) {
                            mCmp = unit.getAds().get(0);
                        }
                        adError2.setCampaign(mCmp);
                        adError2.setException(ex);
                        bannerHelper.onLoadFailed(requestListener, adError2);
                        BannerLoader.this.adListener.onFinish(unitId);
                    }
                }
            };
            bannerResponseHandler.setUnitId(unitId);
            bannerResponseHandler.setPlacementId(placementId);
            bannerResponseHandler.setAdType(296);

            BaseRequest baseRequest = new BannerRequest2(this.context);
            // The offset is read before building the request so that the same value is both sent
            // and used as the base in updateCount.
            adCount = resolveCount(unitId);
            RequestParams requestParams = BannerRequestFactory.buildBannerRequest(this.context, unitId, getConfigSetting(), adCount, params);

            // The extra parameter is added only when a non-empty value exists for the unit.
            String viewaid = DensityUtils.getViewAid(unitId);
            if (!TextUtils.isEmpty(viewaid)) {
                requestParams.putParam(SigL360.d(5317), viewaid);
            }
            String requestToken = params.getToken();
            boolean isUsePost = false;
            // A non-empty token is given to the handler and switches the helper to POST; without
            // one it stays false.
            if (!TextUtils.isEmpty(requestToken)) {
                bannerResponseHandler.setRequestToken(requestToken);
                isUsePost = true;
            }
            bannerHelper.setUsePost(isUsePost);
            baseRequest.choiceV3OrV5BySetting(1, requestParams, bannerResponseHandler, requestToken, 1000 * 30);

        } catch (Exception ex) {
            LogUtil2.error(TAG, ex.getMessage());
            AdError2 adError2 = new AdError2(880002);
            adError2.setIds(new MBridgeIds(placementId, unitId));
            bannerHelper.onLoadFailed(requestListener, adError2);
            this.adListener.onFinish(unitId);
        }
    }

    /**
     * Returns the session id sent with the request; handleResult stores the response's session id
     * through setSessionId, so the next request carries it.
     */
    private String getConfigSetting() {
        return this.config.getSessionId();
    }

    private void setSessionId(String sessionId) {
        config.setSessionId(sessionId);
    }

    /**
     * Empty content produces no result at all, so neither content flag is set through this path.
     */
    private void onUrlReady(String plcmentId, String content, CampaignEx campaignEx) {
        if (!TextUtils.isEmpty(content)) {
            onResult(plcmentId, 3, content, true, campaignEx);
        }
    }

    /**
     * All image URLs are added to the pending list under the lock before any download starts, so
     * an early success callback cannot empty the list while other URLs are still to be added. The
     * second pass starts each download and reports a status-10 metric for it.
     */
    private void loadImages(String placementId, List<CampaignEx> campaignExes) {
        if (campaignExes != null && !campaignExes.isEmpty()) {
            synchronized (this) {
                for (CampaignEx campaignEx : campaignExes) {
                    if (!TextUtils.isEmpty(campaignEx.getImageUrl())) {
                        pendingImageUrls.add(campaignEx.getImageUrl());
                    }
                }
            }
            for (CampaignEx campaignEx : campaignExes) {
                if (!TextUtils.isEmpty(campaignEx.getImageUrl())) {
                    BannerImageCallback imageListener = new BannerImageCallback(this, placementId, campaignEx);
                    ImageLoader.getInstance(this.context).load(campaignEx.getImageUrl(), imageListener);
                    String requestId = campaignEx.getCurrentLocalRid();
                    ReportMetrics metricItem = ReportHelper.obtainMetrics(placementId, requestId);
                    metricItem.setCampaign(campaignEx);
                    metricItem.setStatus(10);
                    MetricsData data = new MetricsData();
                    data.put(SigL360.d(14146), 10);
                    ReportHelper.reportMetrics(SigL360.d(23121), metricItem, data);
                }
            }
        }
    }

    /**
     * 图片加载回调
     */
    public static class BannerImageCallback implements ImageLoadListener {
        /**
         * The callback holds the loader directly and checks it for null before forwarding each
         * result.
         */
        private BannerLoader banner;
        private String placementId;
        private CampaignEx mCamp;

        public BannerImageCallback(BannerLoader wea, String placementId, CampaignEx mCamp) {
            this.banner = wea;
            this.placementId = placementId;
            this.mCamp = mCamp;
        }

        /**
         * A failed image is forwarded as an unsuccessful type 1 result, which ends the load
         * through reportFailure, then a metric with result value 3 and the URL is reported.
         */
        @Override
        public void onFailedLoad(String message, String url) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.info(TAG, SigL360.d(23109));
            }

            if (this.banner != null) {
                this.banner.onResult(this.placementId, 1, url, false, this.mCamp);
            }

            // Reporting errors, including any Throwable, are logged here so they never reach the
            // image loader.
            try {
                String requestId = mCamp.getCurrentLocalRid();
                ReportMetrics metricItem = ReportHelper.obtainMetrics(placementId, requestId);
                metricItem.setCampaign(mCamp);
                metricItem.setStatus(10);
                MetricsData data = new MetricsData();
                metricItem.setStatus(10);
                data.put(SigL360.d(14146), 10);
                data.put(SigL360.d(1335), 3);
                data.put(SigL360.d(97), url);
                ReportHelper.reportMetrics(SigL360.d(23110), metricItem, data);
            } catch (Throwable ex) {
                LogUtil2.error(TAG, ex.getMessage());
            }
        }

        /**
         * A loaded image is forwarded as a successful type 1 result, removing its URL from the
         * pending list, then a metric with result value 1 and the URL is reported.
         */
        @Override
        public void onSuccessLoad(Bitmap bitmap, String url) {
            if (MBridgeConstans.DEBUG) {
                LogUtil2.info(TAG, SigL360.d(23111));
            }

            if (this.banner != null) {
                this.banner.onResult(this.placementId, 1, url, true, this.mCamp);
            }

            try {
                // 数据上报
                String requestId = mCamp.getCurrentLocalRid();
                ReportMetrics metricItem = ReportHelper.obtainMetrics(placementId, requestId);
                metricItem.setCampaign(mCamp);
                metricItem.setStatus(10);
                metricItem.setStatus(10);
                MetricsData data = new MetricsData();
                data.put(SigL360.d(14146), 10);
                data.put(SigL360.d(1335), 1);
                data.put(SigL360.d(97), url);
                ReportHelper.reportMetrics(SigL360.d(23110), metricItem, data);
            } catch (Throwable ex) {
                LogUtil2.error(TAG, ex.getMessage());
            }
        }
    }
}
