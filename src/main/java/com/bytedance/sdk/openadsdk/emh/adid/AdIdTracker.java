/*
 * Fetches the device advertising id on a background task, keeps it in memory, and lets worker
 * threads wait a bounded time for it before writing it into JSON. requestAdvertisingId starts the
 * fetch, throttled to once per five minutes unless forced. Its finally block releases readyLatch
 * and passes the id to AdIdCache. awaitAdvertisingId blocks on that latch for up to four seconds,
 * but returns at once on the main thread or when the switch setting is not 1. Each fetch outcome
 * is reported through sendReport, which drops reports for devices that a one-time random draw
 * leaves outside the sample.
 */
package com.bytedance.sdk.openadsdk.emh.adid;

import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.KeyValueStore;
import com.bytedance.sdk.openadsdk.core.device.AdIdCache;
import com.bytedance.sdk.openadsdk.core.settings.SettingsManager;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.SampleConfig;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;
import com.bytedance.sdk.openadsdk.utils.IdGenerator;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton whose fields are shared between the fetch task, waiting callers and the
 * reporting task.
 */
public class AdIdTracker {

    private static volatile AdIdTracker instance;
    /**
     * Whether the device participates in sampling
     * */
    private volatile Boolean sampled = null;

    /**
     * Earliest elapsedRealtime in milliseconds at which a non-forced request may start; the
     * initial 0 lets the first call through.
     */
    private AtomicLong nextRequestTime = new AtomicLong(0);

    /**
     * Ad id fetch state (0: normal, 1: ad tracking limited, 2: fetch failed)
     * */
    private int adIdState = 0;
    private String advertisingId = "";
    /**
     * Counted down once the fetch ends or once a waiter gives up, after which await returns
     * immediately for every caller.
     */
    private final CountDownLatch readyLatch = new CountDownLatch(1);
    /**
     * Set together with the latch so later awaitAdvertisingId calls skip the wait entirely.
     */
    private volatile boolean finished = false;

    /**
     * Id placed in each report body; filled only for sampled devices, with a fixed fallback string
     * if generation throws.
     */
    private String deviceInfo = "";

    private AdIdTracker() {}

    public static AdIdTracker getInstance() {
        // Double-checked locking; the volatile field makes the fully built instance visible to
        // other threads.
        if (instance == null) {
            synchronized (AdIdTracker.class) {
                if (instance == null) {
                    instance = new AdIdTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Determine whether to monitor adid
     * */
    private boolean initSampling() {
        // Decided once: the second check under the lock keeps concurrent report tasks from drawing
        // twice.
        if (sampled == null) {
            synchronized (this) {
                if (sampled == null) {
                    int ratio = SampleConfig.getRatio(StringDecoder.decode(13930), 100); // 默认全量上报
                    // Math.random() lies in [0,1), so this yields 1 to 100; with ratio 30 a draw
                    // of 30 is sampled and 31 is not, and a ratio of 100 admits every draw.
                    int random = (int)(100.0*Math.random() + 1);
                    sampled = random <= ratio;
                    if (sampled) {
                        try {
                            deviceInfo = IdGenerator.generateId();
                        } catch (Throwable e) {
                            deviceInfo = StringDecoder.decode(13932);
                        }
                    }
                }
            }
        }
        return sampled;
    }

    public String awaitAdvertisingId() {
        // Returns the held id, possibly empty, without waiting.
        if (AppContext.getSettings().getAdIdSwitch() != 1) {
            // Switch off
            return this.advertisingId;
        }

        // The main thread never blocks here; it gets the current value, which may still be empty.
        if (ThreadUtils.isMainThread()) {
            return this.advertisingId;
        }

        if (!finished) {
            // Avoid waiting duplicate
            try {
                // Waits up to four seconds for the fetch task; on timeout or interrupt the finally
                // block still marks finished and opens the latch, so callers arriving later do not
                // wait again.
                this.readyLatch.await(4, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // do nothing
            } finally {
                // Release other waiting threads
                finished = true;
                this.readyLatch.countDown();
            }
        }
        return this.advertisingId;
    }

    public void reportEvent(int errCode, String errMsg, long timeSpend) {
        // Failure report carrying a message and no throwable.
        sendReport(false, errCode, errMsg, null, timeSpend);
    }

    public void reportEvent(int errCode, Throwable throwable, long timeSpend) {
        // The empty message makes the report body fall back to the throwable's stack text.
        sendReport(false, errCode, "", throwable, timeSpend);
    }

    public void fillAdvertisingId(JSONObject json) {
        if (json == null) return;

        try {
            // On a worker thread this may block up to four seconds; an empty string is written
            // when no id is known, and a JSONException leaves the object without the key.
            json.put(StringDecoder.decode(671), awaitAdvertisingId());
        } catch (JSONException e) {
            // do nothing
        }
    }

    public void requestAdvertisingId(boolean update) {
        // Returns early once tracking is known to be limited or an id is already held, so a
        // successful fetch is not repeated.
        if (adIdState == 1 || !TextUtils.isEmpty(this.advertisingId)) return;

        long now = SystemClock.elapsedRealtime();
        // With a call at 1,000,000 ms the next allowed time becomes 1,300,000; a non-forced call
        // at 1,200,000 returns here, while update=true always proceeds.
        if (!update && nextRequestTime.get() > now) {
            // Within 5 minutes, there is no request
            return;
        }
        nextRequestTime.set(now + 5 * 60 * 1000);
        long beginTime = SystemClock.elapsedRealtime(); // Start time for measuring the fetch duration
        ThreadUtils.execute(new NamedRunnable(StringDecoder.decode(13933)) {
            @Override
            public void run() {
                // Stays -1 when no info object is returned, so nothing is persisted below.
                int limitAdTracking = -1;
                try {
                    AdvertisingIdClient.Info advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.getContext());
                    if (advertisingIdInfo != null) {
                        boolean isLimitAdTrackingEnabled = advertisingIdInfo.isLimitAdTrackingEnabled();
                        // Ad tracking is limited by the user
                        if (isLimitAdTrackingEnabled) {
                            // State 1 makes every later requestAdvertisingId call return early.
                            adIdState = 1;
                            reportEvent(2, StringDecoder.decode(13925), SystemClock.elapsedRealtime() - beginTime);
                        }
                        limitAdTracking = isLimitAdTrackingEnabled ? 1 : 0;
                        if (!isLimitAdTrackingEnabled) {
                            String oid = advertisingIdInfo.getId();

                            // Session info is refreshed whenever the returned value differs from
                            // the held one.
                            String old = AdIdTracker.this.advertisingId;
                            if (!TextUtils.isEmpty(oid)) {
                                AdIdTracker.this.advertisingId = oid;
                                // 申请到了GAID，上报
                                sendReport(true, SystemClock.elapsedRealtime() - beginTime);
                            } else {
                                // 返回的为空，上报
                                reportEvent(4, StringDecoder.decode(13926), SystemClock.elapsedRealtime() - beginTime);
                            }

                            if (!old.equals(oid)) {
                                // GAID is changed
                                AdSessionInfo.refresh();
                            }
                        }
                    }
                    if (limitAdTracking != -1) {
                        // Save the limit-ad-tracking state
                        KeyValueStore.getInstance().putInt(StringDecoder.decode(13927), limitAdTracking);
                    }
                } catch (Throwable e) {
                    // Unlike state 1, state 2 does not stop later requests, so a call after the
                    // five-minute window can retry.
                    adIdState = 2;
                    reportEvent(3, e, SystemClock.elapsedRealtime() - beginTime);
                    LogUtils2.log(StringDecoder.decode(13928), e.getMessage());
                } finally {
                    // Runs on every path, so waiters are released even when the fetch throws; the
                    // cache gets the held id, which stays empty after a failure or limited
                    // tracking.
                    finished = true;
                    readyLatch.countDown();
                    // Hand the fetched id on
                    AdIdCache.update(advertisingId);
                }
            }
        });
    }

    public void sendReport(final boolean success, final int errCode, final String errMsg, final Throwable throwable, final long timeSpend) {
        // Devices outside the sample do not report
        if (sampled != null && !sampled) return;

        if (AppContext.getContext() == null) return;
        AppContext.getReporter().sendRequest(new ApiTask() {
            @Override
            public ApiResponse execute() throws Exception {
                // Unsampled devices return null instead of a request.
                if (initSampling()) {
                    JSONObject reqBody = new JSONObject();
                    reqBody.put(StringDecoder.decode(12025), deviceInfo);
                    reqBody.put(StringDecoder.decode(654), success);
                    reqBody.put(StringDecoder.decode(1281), errCode);
                    // Uses the message when present, otherwise the throwable's trace text, which
                    // is empty for a null throwable.
                    reqBody.put(StringDecoder.decode(13794), TextUtils.isEmpty(errMsg) ? describeThrowable(throwable) : errMsg);
                    reqBody.put(StringDecoder.decode(644), timeSpend);
                    // True once settings have been fetched at least once, judged by a positive
                    // last fetch time.
                    reqBody.put(StringDecoder.decode(13929), SettingsManager.getInstance().getLastFetchTime() > 0);
                    return ReportBuilder.newInstance().setSdkType(StringDecoder.decode(13930)).setAdSlotId(reqBody.toString());
                }
                return null;
            }
        }, false);
    }

    /**
     * Success path with error code 0 and no message or throwable; the first argument becomes the
     * success flag.
     */
    public void sendReport(boolean update, long timeSpend) {
        this.sendReport(update, 0, "", null, timeSpend);
    }

    private static String describeThrowable(Throwable throwable) {
        if (throwable == null) return "";
        try {
            StringBuilder stackSb = new StringBuilder();
            stackSb.append(throwable.toString());
            StackTraceElement[] stackElement = throwable.getStackTrace();
            // Appends the throwable's toString, then each stack frame preceded by the same
            // separator; any failure while building yields an empty string.
            for (StackTraceElement element : stackElement) {
                stackSb.append(StringDecoder.decode(13931));
                stackSb.append(element.toString());
            }
            return stackSb.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
