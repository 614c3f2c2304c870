/*
 * Coordinates one splash ad request: it holds the request's identifiers and settings and binds the
 * campaign's H5 page to the splash view through a JS bridge. The WebView is reused when it already
 * shows the same request and is ready; otherwise it is reloaded with a SplashWebViewClient that
 * later reports back. Success goes through notifyLoadSuccess and failure through dispatchEvent.
 * Both first pass markFinished, so only the first outcome of a request reaches adSession, and that
 * outcome removes timeoutTask from mainHandler.
 */
package com.belrenor.splash;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.belrenor.config.UnitConfig;
import com.belrenor.core.SdkCore;
import com.belrenor.error.ApiError;
import com.belrenor.expressad.splash.js.SplashJSBridgeImpl;
import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.expressad.splash.view.ATSplashWebview;
import com.belrenor.image2.ImageCache;
import com.belrenor.model2.Campaign3;
import com.belrenor.splash2.SplashAdSession;

import java.util.ArrayList;

/**
 * 开屏场景统一调度控制器
 */
public final class SplashController {

    /**
     * 应用标识
     */
    public final String appKey;

    /**
     * 广告位标识
     */
    public final String sessionId;

    /**
     * 应用上下文（来自 SdkCore 全局单例）
     */
    public final Context context;

    /**
     * Changed only by markFinished and never reset here. Once it is true, notifyLoadSuccess and
     * dispatchEvent return early. It is volatile so that threads other than the one that set it
     * see the change.
     */
    public volatile boolean finished = false;

    /**
     * UI 绑定对象
     */
    public ATSplashView splashView;

    /**
     * 当前加载成功的 Campaign
     */
    public Campaign3 currentCampaign;

    public int loadTimeoutMs;
    /**
     * 是否允许用户跳过
     */
    public boolean allowSkip;
    /**
     * 开屏倒计时（秒）
     */
    public int countdownS;

    /**
     * 开屏事件回调
     */
    public SplashAdSession adSession;

    /**
     * SplashLoadCallback.onLoadFailed reads this field and passes it to dispatchEvent as the load
     * type.
     */
    public int loadType;

    /**
     * 广告位配置
     */
    public UnitConfig dataSource;

    public String requestToken;

    public int retryCount;

    /**
     * 素材加载流程控制器
     */
    public SplashFlowController flowController;
    /**
     * 素材加载回调
     */
    public SplashLoadCallback loadCallback;
    public String extraParams = "";

    /**
     * Bound to the main looper and created with this controller. dispatchEvent and
     * notifyLoadSuccess remove timeoutTask from this handler when the request concludes.
     */
    public final SplashMainHandler mainHandler = new SplashMainHandler(this, Looper.getMainLooper());
    public final SplashTimeoutTask timeoutTask = new SplashTimeoutTask(this);

    /**
     * 构造方法,仅初始化应用标识与上下文
     *
     * @param unitId 广告位唯一标识符
     * @param appKey 应用标识
     */
    public SplashController(String unitId, String appKey) {
        // sessionId holds the unitId argument. loadSplashWebView passes it to the JS bridge as the
        // ad unit id.
        this.sessionId = unitId;
        this.appKey = appKey;
        // The context comes from the SdkCore singleton rather than from the caller.
        context = SdkCore.getInstance().appContext;
    }

    public final void notifyLoadSuccess(final int loadType, final Campaign3 campaign) {
        // An invalid view or campaign returns before finished is set, so a later call for the same
        // request can still succeed.
        if (!ViewChecker.isValid(splashView, campaign)) return;
        // Returns here if a timeout, an error or an earlier success has already concluded the
        // request.
        if (!markFinished()) return;

        // 移除超时监听
        mainHandler.removeCallbacks(timeoutTask);

        currentCampaign = campaign;

        if (adSession == null || adSession.showManager == null) {
            return;
        }

        // skipEnabled acts as a gate: the listener is notified only while it is true, and it is
        // cleared below once notification has happened.
        if (!adSession.showManager.skipEnabled) {
            return;
        }

        if (null != campaign) {
            if (adSession.statusListener != null) {
                adSession.statusListener.onLoadSuccessed(loadType);
                // Only a supportZoomOut value of 1 maps to true; every other value maps to false.
                adSession.statusListener.isSupportZoomOut(campaign.supportZoomOut == 1);
            }
            adSession.showManager.skipEnabled = false;
            ArrayList<Campaign3> camplist = new ArrayList<>();
            camplist.add(campaign);
            // Only load type 2 triggers loadAndShow straight away; other types just notify the
            // status listener.
            if (loadType == 2) {
                if (null != adSession.showManager) {
                    adSession.showManager.loadAndShow(campaign, true);
                }
            }
        }
    }

    /**
     * Builds a JS bridge that carries the single campaign, the skip flag and the countdown, and
     * registers it on the splash view. It then either reuses the loaded page or starts a new load.
     * The bridge receives sessionId as its ad unit id and appKey as its unit id.
     */
    public static void loadSplashWebView(int loadType, final SplashController controller, final Campaign3 campaign, String url) {
        String unitId = controller.appKey;
        String adUnitId = controller.sessionId;
        boolean allowSkip = controller.allowSkip;
        int countdownS = controller.countdownS;

        SplashLoadTask task = new SplashLoadTask(controller, campaign, loadType);
        // This state object is shared through SplashStateHolder, not owned by this controller. It
        // is reset here on each fresh load.
        SplashH5State h5Hs = SplashStateHolder.h5State;

        final ATSplashView v = controller.splashView;
        // With no view or WebView the method returns without reporting any error.
        if (v == null) return;
        ATSplashWebview wv = v.getSplashWebview();
        if (wv == null) return;

        SplashJSBridgeImpl bridge = new SplashJSBridgeImpl(v.getContext(), adUnitId, unitId);
        ArrayList<Campaign3> ca = new ArrayList<>();
        ca.add(campaign);
        bridge.setCampaignList(ca);
        bridge.setAllowSkip(allowSkip ? 1 : 0);
        bridge.setCountdownS(countdownS);

        // 注册到容器
        v.setSplashJSBridgeImpl(bridge);

        // The request id is the primary query, or the secondary query when the primary is empty.
        String rid = TextUtils.isEmpty(campaign.getPrimaryQuery()) ? campaign.getSecondaryQuery() : campaign.getPrimaryQuery();

        String webViewReqId = wv.getRequestId();
        // Reuse path: the WebView already holds this request id, and either its JS reported ready
        // or its page finished, so nothing is reloaded.
        if (!TextUtils.isEmpty(webViewReqId) && webViewReqId.equals(rid) &&
                (h5Hs.jsReady || h5Hs.pageFinished)) {
            boolean wasReady = v.isH5Ready();
            v.setH5Ready(true);
            // Notifies only on the first transition to ready, so a repeated call for an already
            // ready view does not notify again.
            if (!wasReady) {
                controller.splashView.setH5Ready(true);
                controller.notifyLoadSuccess(loadType, campaign);
            }
        } else {
            // Both flags are cleared before loading, so state left over from a previous page
            // cannot count as ready for this one.
            h5Hs.jsReady = false;
            h5Hs.pageFinished = false;
            wv.setRequestId(rid);
            long startMs = System.currentTimeMillis(); // H5 加载开始时间

            // 设置 WebView 监听器
            SplashWebViewClient viewClient = new SplashWebViewClient(task, v, campaign);
            wv.setWebViewListener(viewClient);

            // 加载 H5 页面
            if (!wv.isDestroyed()) {
                // The outcome arrives later through the callbacks of SplashWebViewClient.
                wv.loadUrl(url);
            } else {
                // A destroyed WebView is only marked not ready; no error is dispatched here.
                v.setH5Ready(false);
            }
        }
    }

    /**
     * H5 加载出错时的通用处理:生成错误并交给控制器分发。
     *
     * @param controller 控制器实例
     * @param camp       当前 Campaign
     * @param errMsg     错误描述
     */
    public static void reportLoadError(int loadType, SplashController controller, Campaign3 camp, String errMsg) {
        // H5 failures carry code 880009, which keeps them apart from the 880004 that
        // SplashLoadCallback uses for failed material loads.
        ApiError error = new ApiError(880009);
        error.message = errMsg;
        // Routed through dispatchEvent, so the error is dropped if the request has already
        // concluded.
        controller.dispatchEvent(error, loadType, camp);
    }

    /**
     * 预加载 Campaign 图片资源
     *
     * @param campaign 广告 Campaign 对象
     */
    public final void preloadImages(Campaign3 campaign) {
        // The main image result is handled by SplashImageCallback with a SplashImageLoadTask for
        // this campaign. The secondary image is only fetched into the cache, with
        // SplashEmptyCallback.
        ATSplashView v = this.splashView;

        final SplashImageLoadTask task = new SplashImageLoadTask(this, campaign);

        // 加载主图
        ImageCache.getInstance(SdkCore.getInstance().appContext).loadImage(
                campaign.imageUrl,
                new SplashImageCallback(task, v));

        // 加载第二张图
        if (!TextUtils.isEmpty(campaign.secondaryImageUrl)) {
            // Runs only when the secondary image URL is non-empty.
            ImageCache.getInstance(SdkCore.getInstance().appContext).loadImage(
                    campaign.secondaryImageUrl,
                    new SplashEmptyCallback());
        }
    }

    /**
     * 统一错误分发，确保每次请求只上报一次。
     */
    public final void dispatchEvent(ApiError error, int loadType, Campaign3 campaign) {
        // Uses the same gate as notifyLoadSuccess, so whichever outcome comes first wins. For
        // example, an H5 error that arrives after a success is silently dropped.
        if (!markFinished()) return;
        // 移除超时监听
        mainHandler.removeCallbacks(timeoutTask);
        // The campaign, which may be null, is attached to the error so that adSession receives it.
        error.details = campaign;
        if (adSession != null) {
            adSession.onLoadError(error, loadType);
        }
    }

    /**
     * The check and the set happen inside one synchronized call, so two racing callers cannot both
     * see false. It returns true only for the first caller.
     */
    private synchronized boolean markFinished() {
        if (finished) return false;
        finished = true;
        return true;
    }

}
