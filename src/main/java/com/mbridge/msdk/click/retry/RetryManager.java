/*
 * Retries failed tracking URLs after a delay, within a time window read from SDK settings, and
 * reports entries that run out of time or attempts. addRetryRecord strips reportFlag from the URL
 * to form a key, then either saves the entry in the bounded RetryCache and schedules a delayed
 * message, or reports it. On the main thread, RetryHandler turns message 1 into handleRetry.
 * handleRetry takes the entry out of the cache, moves it into retryEntries and sends the URL again
 * with reportFlag appended. Message 2, posted by a broadcast receiver, flushes every cached entry.
 * The single instance is created on the first getInstance call and overwrites several static
 * settings fields.
 */
package com.mbridge.msdk.click.retry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.click.TrackingSender;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.foundation.same.report.FailureReporter;
import com.mbridge.msdk.foundation.tools.UrlTools;
import com.mbridge.msdk.setting.ExtendedSetting;
import com.mbridge.msdk.setting.SettingManager;

import java.util.concurrent.ConcurrentHashMap;

import helper.text.TextConcat;

public class RetryManager {

    /**
     * Appended to URLs that are sent again, and stripped from incoming URLs in addRetryRecord, so
     * a resent URL maps back to the same key.
     */
    public static String reportFlag = "mtg_retry_report=1";

    /**
     * Default is 10 s. The constructor replaces it with expireSeconds times 1000, so a setting of
     * 5 gives 5000 ms.
     */
    public static int retryDelay = 10 * 1000;

    public static int maxRetryCount = 3;

    /**
     * Capacity, in entries, of every RetryCache this class creates.
     */
    public static int cacheSize = 50;

    /**
     * Status values. 1 and 2 are gated by the impression switch, 3 and 4 by the click switch, and
     * 5 is always retried.
     */
    public static int typeFirst = 1;
    public static int typeSecond = 2;
    public static int typeThird = 3;
    public static int typeFourth = 4;
    public static int typeFifth = 5;

    /**
     * Measured from each entry's timestamp. The constructor replaces it with getRetryWindow()
     * times 1000.
     */
    public static int retryWindowMs = 10 * 60 * 1000;    // 时间窗口大小

    /**
     * A nonzero value turns the switch on.
     */
    private static int retryOnClickFlag;    // 点击开关
    private static int retryOnImpressionFlag;   // 曝光开关

    public static int stateIdle;

    /**
     * Bound to the main looper, so delayed retries and flushes run one at a time on the main
     * thread.
     */
    private final Handler handler = new RetryHandler(Looper.getMainLooper());

    /**
     * Keyed by the stripped URL. Holds entries that are waiting for their scheduled retry.
     */
    private RetryCache cache;

    /**
     * Entries whose retry has been sent. addRetryRecord removes an entry from here when the same
     * key comes back.
     */
    private ConcurrentHashMap<String, RetryEntry> retryEntries;

    private BroadcastReceiver receiver;

    private RetryManager() {
        retryEntries = new ConcurrentHashMap<>();
        cache = new RetryCache(cacheSize);

        // 获取 config 配置
        ExtendedSetting setting = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());

        // 获取最大重试次数
        maxRetryCount = setting.getRetryCount();

        int maxRetryTime = setting.expireSeconds();
        retryDelay = ((maxRetryTime) * 1000);

        // 重试窗口大小
        retryWindowMs = (setting.getRetryWindow() * 1000);

        // 点击开关打开 需要重试
        retryOnClickFlag = setting.getRetryOnClick();

        // 曝光成功开关 需要重试
        retryOnImpressionFlag = setting.getRetryOnImpression();

        registerReceiver();
    }

    public static RetryManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private void registerReceiver() {
        try {
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        // A broadcast whose action matches SigL360.d(481) posts message 2, which
                        // flushes the cache on the main thread.
                        if (SigL360.d(481).equals(action)) {
                            getHandler(RetryManager.this).sendEmptyMessage(2);
                        }
                    }
                };
                Context ctx = SdkController.getInstance().getContext();
                // Registration happens only when the SDK context is available. Any exception is
                // printed and ignored.
                if (ctx != null) {
                    IntentFilter filter = new IntentFilter(SigL360.d(481));
                    ctx.registerReceiver(receiver, filter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void sendRetryReport(Context context, String url, String unitId, String requestId, String adsourceReqid, int failedType) {
        FailureReporter.getInstance().reportRetryFailure(context, url, unitId, requestId, adsourceReqid, failedType);
    }

    public static void flushRetries(RetryManager manager) {
        manager.flushAll();
    }

    public static void dispatchRetry(RetryManager manager, String url, int failedType) {
        manager.handleRetry(url, failedType);
    }

    private void reportRetry(RetryEntry entry) {
        try {
            String requestId = "";
            String adsourceReqid = "";
            CampaignEx campaign = entry.getCampaign();
            if (campaign != null) {
                requestId = campaign.getRequestId();
                adsourceReqid = campaign.getRequestIdNotice();
            }
            // Request ids stay empty strings when the entry has no campaign.
            sendRetryReport(SdkController.getInstance().getContext(), entry.getUrl().toString(), entry.getUnitId(), requestId, adsourceReqid, entry.getStatus());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scheduleRetry(String url) {
        Message message = handler.obtainMessage();
        message.what = 1;
        message.obj = url;
        // For example, with retryDelay 10000 the handler calls handleRetry about ten seconds
        // later.
        handler.sendMessageDelayed(message, retryDelay);
    }

    /**
     * Moves a cached entry into retryEntries and sends it again, reports it, or reschedules an
     * entry that was already sent, depending on the window and the retry count.
     */
    private void handleRetry(String url, int failedType) {
        if (cache != null) {
            RetryEntry cacheEntry = cache.get(url);
            // The entry leaves the cache before it is handled, so each scheduled message acts on
            // it at most once.
            cache.remove(url);
            if (cacheEntry != null) {
                // 重试时间窗口内的
                if (System.currentTimeMillis() <= cacheEntry.getTimestamp() + retryWindowMs) {
                    cacheEntry.setState(failedType);
                    retryEntries.put(url, cacheEntry);
                    String finalUrl;
                    // The separator placed before reportFlag depends on whether the URL already
                    // has query parameters.
                    if (UrlTools.queryCount(url) == 0) {
                        finalUrl = TextConcat.builder(url, SigL360.d(532)).append(reportFlag).toString();
                    } else {
                        finalUrl = TextConcat.builder(url, SigL360.d(4383)).append(reportFlag).toString();
                    }
                    CampaignEx campaignEx = cacheEntry.getCampaign();
                    TrackingSender.send(SdkController.getInstance().getContext(), campaignEx, cacheEntry.getMode(), finalUrl, cacheEntry.getSessionId(), cacheEntry.getFlag(), cacheEntry.getStatus());
                } else {    // 重试窗口外的进行埋点上报
                    // Flushes pass STATE_IDLE, so entries found outside the window during a flush
                    // are dropped without a report.
                    if (failedType != RetryEntry.STATE_IDLE) {
                        reportRetry(cacheEntry);
                    }
                }
            }  else {
                // cache 中未找到记录的向二级缓存 ConcurrentHashMap<String, RetryEntry> retryEntries 找一次
                RetryEntry retryEntry = retryEntries.get(url);
                if (retryEntry != null) {
                    if (System.currentTimeMillis() <= retryEntry.getTimestamp() + retryWindowMs) {
                        // The count must be strictly below maxRetryCount here, while
                        // addRetryRecord allows it to equal the limit.
                        if (retryEntry.getRetryCount() < maxRetryCount && failedType != RetryEntry.STATE_IDLE) {
                            scheduleRetry(url);
                        }
                    }
                }
            }

        }
    }

    private void saveEntry(String urlNew, RetryEntry entry) {
        if (cache == null) {
            cache = new RetryCache(cacheSize);
        }
        cache.put(urlNew, entry);
    }

    /**
     * Loops over a copy of the keys, because handleRetry removes each one from the cache.
     * STATE_IDLE means these entries are resent but never reported or rescheduled.
     */
    private void flushAll() {
        if (cache != null) {
            for (String url : cache.keys()) {
                handleRetry(url, RetryEntry.STATE_IDLE);
            }
        }
    }

    private boolean isRetryType(int flag) {
        // With the default values, only statuses 1 to 5 are accepted. Any other status makes
        // addRetryRecord do nothing.
        return isSpecialType(flag) || isNormalType(flag) || flag == typeFifth;
    }

    private boolean isSpecialType(int flag) {
        return flag == typeFourth || flag == typeThird;
    }

    private boolean isNormalType(int flag) {
        return flag == typeFirst || flag == typeSecond;
    }

    public void addRetryRecord(String url, String unitId, CampaignEx campaignEx, String sessionId,
                               boolean isReady, boolean isLoadSuccess, int status) {
        if (isRetryType(status)) {
            String mUrlKey = url;
            if (!TextUtils.isEmpty(url)) {
                // 去掉可以重定向走新打点添加的参数mtg_retry_report=1以便检索
                mUrlKey = mUrlKey.replace(new StringBuilder(SigL360.d(532)).append(reportFlag).toString(), "");
                mUrlKey = mUrlKey.replace(new StringBuilder(SigL360.d(4383)).append(reportFlag).toString(), "");
                if (retryEntries == null) {
                    retryEntries = new ConcurrentHashMap<>();
                }
                // An entry that was already sent comes back as the same object, with the timestamp
                // it had before, so the window is measured from when it was first recorded.
                RetryEntry entry = retryEntries.remove(mUrlKey);
                if (entry == null) {
                    // A new entry keeps the URL as passed in, while the cache key is the stripped
                    // form.
                    entry = new RetryEntry(url, unitId);
                    entry.setMode(status);
                    entry.setNeedClick(isReady);
                    entry.setNeedImpression(isLoadSuccess);
                    entry.setCampaign(campaignEx);
                    entry.setSessionId(sessionId);
                } else {
                    // The unit id is refreshed only when the entry's state is not idle.
                    if (entry.getState() != RetryEntry.STATE_IDLE) {
                        entry.setUnitId(unitId);
                    }
                }
                // Statuses 3 and 4 need the click switch, 1 and 2 need the impression switch, and
                // 5 needs neither.
                if ((isSpecialType(status) && retryOnClickFlag != 0) ||
                        (isNormalType(status) && retryOnImpressionFlag != 0) ||
                        status == typeFifth) {
                    // 当前时间小于总的时间窗口时间 需要进行重试 重试逻辑
                    if (System.currentTimeMillis() < entry.getTimestamp() + retryWindowMs) {
                        saveEntry(mUrlKey, entry);
                        // Only entries in STATE_RETRY are scheduled or reported here. Other
                        // entries wait in the cache until a flush, or until eviction.
                        if (entry.getState() == RetryEntry.STATE_RETRY) {
                            // 重试
                            if (entry.getRetryCount() <= maxRetryCount) {
                                // 调度重试
                                scheduleRetry(mUrlKey);
                            } else {
                                // With maxRetryCount 3, a count of 3 is still scheduled and a
                                // count of 4 is reported.
                                reportRetry(entry);
                            }
                        }
                    } else {
                        if (entry.getState() == RetryEntry.STATE_RETRY) {
                            reportRetry(entry);
                        }
                    }
                } else {
                    // When the switch for this status is off, the entry is reported at once and
                    // never cached.
                    reportRetry(entry);
                }
            }
        }
    }

    // 静态内部类单例
    public static class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized, which happens on the first getInstance
         * call. JVM class initialization runs this only once.
         */
        private static RetryManager instance = new RetryManager();

        public static RetryManager getInstance() {
            return instance;
        }
    }

    /**
     * Gives the anonymous receiver access to the handler, so it can post the flush message.
     */
    public static Handler getHandler(RetryManager manager) {
        return manager.handler;
    }

    public static class RetryHandler extends Handler {

        public RetryHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Object object = msg.obj;
                    if (object instanceof String) {
                        // 重试开时，做重试的处理
                        String url = (String) object;
                        // A delayed retry passes STATE_RETRY as the failure type, so handleRetry
                        // may report or reschedule the entry.
                        dispatchRetry(RetryManager.getInstance(), url, RetryEntry.STATE_RETRY);
                    }
                    break;
                case 2:
                    flushRetries(RetryManager.getInstance());
                    break;
            }
        }
    }
}
