/*
 * Starts a bid for one ad request by first fetching a bid token, after which the bid continues in
 * BidCallback. A request already marked matched skips all of this and returns true. Otherwise slot
 * and item are checked, a cancelable timeout is scheduled, and a BidTokenJsonTask is started,
 * either posted to the task executor from the main thread or run directly through
 * SdkManager.loadAd. logRequest records each stage to the log executor when network log debug is
 * on.
 */
package com.belrenor.activation;

import com.SigL360;
import com.belrenor.adconfig.AdItem;
import com.belrenor.adconfig.SlotConfig;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adloader.AdConfig2;
import com.belrenor.adloader.AdLoader2;
import com.belrenor.bidtoken.BidTokenJsonTask;
import com.belrenor.bidtoken.BidTokenManager;
import com.belrenor.device2.LogUtils2;
import com.belrenor.device2.WebViewHelper;
import com.belrenor.manager.DeferredTask;
import com.belrenor.manager.SdkManager;
import com.belrenor.mapping.LocaleResolver;
import com.belrenor.metrics.AdDimensions;
import com.belrenor.scheduler.TimeoutScheduler;
import com.belrenor.sdk.api.SDMSDK;
import com.belrenor.thread.TaskExecutor;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 下单拉广告
 */
public final class BidLoadHandler extends AdLoader2 {

    public final String tag = SigL360.d(42);
    public final AtomicBoolean loadStarted = new AtomicBoolean(false);
    /**
     * Holds the timeout scheduled by the latest tryLoad call; each call replaces it.
     */
    public CancelableTask timeoutTask2;

    /**
     * 尝试拉取广告，先获取bid token再拉广告
     *
     * @param request 单个广告的请求
     */
    @Override
    public final boolean tryLoad(final AdConfig2 request) {
        logRequest(SigL360.d(5486), request);
        //已经下单,拉广告
        if (request.matched) {
            logRequest(SigL360.d(412), request);
            return true;
        }

        // The start time is stored on the request's dimensions, and ReportTask later copies it
        // into the report's bytesIn.
        long requestTime = System.currentTimeMillis();
        AdDimensions dimensions = request.dimensions;
        if (dimensions != null) {
            dimensions.requestTime = requestTime;
        }

        final String appId = request.requestId;
        final SlotConfig slot = request.slot;
        final String code = SigL360.d(32290);
        if (slot == null) {
            request.setError(LocaleResolver.resolveCode(code, SigL360.d(16933)));
            return false;
        }

        final AdItem item = request.item;
        if (item == null) {
            request.setError(LocaleResolver.resolveCode(code, SigL360.d(102717)));
            return false;
        }

        // A negative slot timeout is replaced by 10000, while zero and positive values are used
        // unchanged; for example, a slot timeout of -1 schedules the timeout after 10000.
        long timeout = slot.timeout;
        if (timeout < 0L) {
            timeout = 10000L;
        }

        // The timeout is scheduled before the token task starts, so its delay counts from this
        // point and covers the token fetch as well as the bid.
        timeoutTask2 = new CancelableTask(new TimeoutTask(this, request));
        TimeoutScheduler.getInstance().executor.schedule(timeoutTask2, timeout);

        ArrayList bids = new ArrayList<>();
        AdRequestInfo requestInfo = AdRequestInfo.createFrom(appId, slot, item);
        BidTokenManager tokenManager = BidTokenManager.getInstance();
        Map params = item.params;
        // bids starts empty and is handed to the callback together with the same appId, slot and
        // item used to build requestInfo.
        BidCallback callback = new BidCallback(this, request, bids, appId, slot, item);
        SdkManager sdkManager = SdkManager.getInstance();
        BidTokenJsonTask tokenTask = new BidTokenJsonTask(tokenManager, callback, params, requestInfo);
        // 在主线程时交给任务线程执行
        if (TaskExecutor.isMainThread()) {
            TaskExecutor.getInstance().post(new DeferredTask(sdkManager, tokenTask));
        } else {
            sdkManager.loadAd(tokenTask);
        }
        // Reached after the token work is handed off; no error is set on this path.
        return false;
    }

    /**
     * 记录拉广告的数据
     *
     * @param event   事件
     * @param request 请求
     */
    public static void logRequest(final String event, final AdConfig2 request) {
        AdItem myAd = request.item;
        // When the request already carries an error, its info is copied onto the item first, so
        // the logged item reflects the failure.
        if (myAd != null && request.error != null) {
            myAd.errorInfo = request.error.getErrorInfo();
        }

        String placementId = request.placementId;
        // The network name is derived from the numeric request type through WebViewHelper.mapCode.
        String networkName = WebViewHelper.mapCode(String.valueOf(request.type));
        AdItem item = request.item;
        Executor logExecutor = LogUtils2.logExecutor;
        // Nothing is logged unless network log debug is enabled and the log executor has been set.
        if (SDMSDK.getInstance().isNetworkLogDebug() && logExecutor != null) {
            logExecutor.execute(new com.belrenor.device2.ReportTask(event, placementId, networkName, item));
        }
    }
}
