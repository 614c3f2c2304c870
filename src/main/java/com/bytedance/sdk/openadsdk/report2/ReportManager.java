/*
 * Turns SDK events into report tasks for the app reporter. Most methods check their input, capture
 * the values they need and wrap an ApiTask whose execute builds a JSONObject, then returns a
 * ReportBuilder carrying a type string and that JSON passed to setAdSlotId. These tasks go through
 * sendReport, which drops empty type keys and asks SampleConfig whether to sample before calling
 * sendRequest, so sampling is decided before any execute runs. reportAsync and reportFinish skip
 * sendReport and call the reporter's execute directly. The singleton holds no fields, so the
 * instance methods share no state.
 */
package com.bytedance.sdk.openadsdk.report2;

import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.CacheDirFactory;
import com.bytedance.sdk.openadsdk.core.AdSessionInfo;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CoreStatus;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.report.video.ReportContext;
import com.bytedance.sdk.openadsdk.report.video.ReportEvent2;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.io.File;

import org.json.JSONObject;

public class ReportManager {
    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile ReportManager instance;

    private ReportManager() {
    }

    /**
     * 统计缓存目录大小
     */
    public static void reportCacheSize() {
        // Sums each entry directly under the cache root with getDirSize and stores every entry's
        // size under its own name. A total below 524,288,000 bytes, for example 300 MB plus 100
        // MB, returns null instead of a builder.
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                long totalSize = 0;
                File file = new File(CacheDirFactory.getRootDir());
                if (file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File dir : files) {
                        long dirSize = getDirSize(dir);
                        totalSize += dirSize;
                        jsonObject.put(dir.getName(), dirSize);
                    }
                }
                // 小于 500MB 不上报
                if (totalSize < 500 * 1024 * 1024L) {
                    return null;
                }
                // The per-entry size map travels as a JSON string through setAdSlotId.
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13956)).setAdSlotId(jsonObject.toString());
            }
        };
        // Sampling is checked here, before the directory walk in execute ever runs.
        sendReport(StringDecoder.d(13956), false, apiTask);
    }

    public static void reportInitLog() {
        // Runs on the log thread through ThreadUtils.runLogAsync and sends an empty JSON object
        // through reportJson, so it is still sampled; any error is only logged.
        ThreadUtils.runLogAsync(new NamedRunnable(StringDecoder.d(13962)) {
            @Override
            public void run() {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    ReportManager.getInstance().reportJson(StringDecoder.d(13950), jsonObject);
                } catch (Throwable e) {
                    LogUtils2.error(StringDecoder.d(13951), e.getMessage());
                }
            }
        });
    }

    /**
     * 将广告的信息上报
     */
    public static void reportAdLoad(final AdModel ad) {
        // Returns early when AdUtils.resolve gives null or the creative id is empty; the slot and
        // creative ids are read again inside execute, not at call time.
        if (AdUtils.resolve(ad) == null || TextUtils.isEmpty(ad.getCreativeId())) {
            return;
        }
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                String slotId = ad.getSlotId();
                jsonObject.put(StringDecoder.d(97), slotId);
                String creativeId = ad.getCreativeId();
                jsonObject.put(StringDecoder.d(13940), creativeId);
                // The ad type number is passed to setAdCount.
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13941)).
                        setAdCount(ad.getAdType()).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13941), false, apiTask);
    }

    /**
     * Only null counts as empty; a builder with no fields set is still sent.
     */
    private boolean isEmptyResult(ReportBuilder result) {
        return result == null;
    }

    /**
     * 获取文件夹大小
     */
    public static long getDirSize(File file) {
        if (file.isFile()) {
            return file.length();
        }
        File[] children = file.listFiles();
        long size = 0;
        if (children == null) {
            return size;
        }
        for (File child : children) {
            size += getDirSize(child);
        }
        return size;
    }

    public static ReportManager getInstance() {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                }
            }
        }
        return instance;
    }

    public static void reportCode(int status, String code) {
        // Stage 0 and a null error are passed, but reportStatus only writes those fields when
        // status is -1.
        reportStatus(status, code, 0, null);
    }

    /**
     * 上报状态码
     */
    public static void reportStatus(final int status, final String code, final int stage, final String error) {
        // Status 1, status -1 and any other value each pick their own tag, and only -1 adds stage
        // and error. A null error drops that key, because JSONObject.put with null removes it. The
        // code is added only when it is non-empty.
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                String slotId;
                if (status == 1) {
                    slotId = StringDecoder.d(412);
                } else if (status == -1) {
                    jsonObject.put(StringDecoder.d(1281), stage);
                    jsonObject.put(StringDecoder.d(13794), error);
                    slotId = StringDecoder.d(11436);
                } else {
                    slotId = StringDecoder.d(5486);
                }
                if (!TextUtils.isEmpty(code)) {
                    jsonObject.put(StringDecoder.d(97), code);
                }
                jsonObject.put(StringDecoder.d(2512), slotId);
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13934)).
                        setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13934), false, apiTask);
    }

    /**
     * 上报开始和结束时间之间的间隔
     */
    public static void reportTiming(final long startTime, final long endTime, final String adId, final int count) {
        // A start time of 0 means there is nothing to time, so nothing is sent.
        if (startTime == 0) {
            return;
        }

        // Uses elapsedRealtime, so both inputs must come from the same clock. For example, start
        // 1000, end 4000 and now 5000 give an open interval of 4000, a duration of 1000 and a
        // video length of 3000.
        final long realStartTime = SystemClock.elapsedRealtime();
        final long openInterval = realStartTime - startTime;
        final long duration = realStartTime - endTime;
        final long videoLen = endTime - startTime;
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.d(644), openInterval);
                jsonObject.put(StringDecoder.d(13958), duration);
                jsonObject.put(StringDecoder.d(13959), videoLen);
                jsonObject.put(StringDecoder.d(1607), adId);
                jsonObject.put(StringDecoder.d(13960), count);
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13961)).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13961), false, apiTask);
    }

    public static void reportAdShown(final AdModel ad) {
        if (ad == null) {
            return;
        }
        // Wall-clock time taken when this method is called, not when the task later runs.
        final long currentTime = System.currentTimeMillis();
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.d(13943), currentTime);
                // The cached flag, 1 or 0, is added only for ad type 3.
                if (ad.getAdType() == 3) {
                    int isCached = ad.isCached() ? 1 : 0;
                    jsonObject.put(StringDecoder.d(13944), isCached);
                }
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13945)).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13945), false, apiTask);
    }

    /**
     * The ad is only null-checked; the payload holds nothing but the time the caller passed in.
     */
    public static void reportAdTime(final AdModel ad, final long currentTime) {
        if (ad == null) {
            return;
        }
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put(StringDecoder.d(644), currentTime);
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13957)).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13957), false, apiTask);
    }

    public static void reportAdExtra(final AdModel ad, final JSONObject extra) {
        if (AdUtils.resolve(ad) == null || TextUtils.isEmpty(ad.getCreativeId())) {
            return;
        }
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                String slotId = ad.getSlotId();
                jsonObject.put(StringDecoder.d(97), slotId);
                String creativeId = ad.getCreativeId();
                jsonObject.put(StringDecoder.d(13940), creativeId);
                // The extra object is nested as JSON; a null extra leaves the key out.
                jsonObject.put(StringDecoder.d(184), extra);
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13942)).
                        setAdCount(ad.getAdType()).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13942), false, apiTask);
    }

    /**
     * The caller's type is both the sampling key and the report type. Slot tag and event fields
     * are put straight into the object getExtraJson returned, and a new object is used only when
     * it returned null.
     */
    public static void reportWithCallback(final String type, final ReportContext context) {
        if (context == null) {
            return;
        }
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = context.getExtraJson();
                JSONObject allExtra = jsonObject == null ? new JSONObject() : jsonObject;
                AdModel ad = context.getAd();
                String slotId = ad.getSlotTag();
                allExtra.put(StringDecoder.d(13939), slotId);
                ReportEvent2 event = context.getEvent();
                if (event != null) {
                    event.writeTo(allExtra);
                }
                int adCount = ad.getAdType();
                return ReportBuilder.newInstance().setSdkType(type).setAdCount(adCount).setAdSlotId(allExtra.toString());
            }
        };
        sendReport(type, false, apiTask);
    }

    /**
     * Put failures are ignored, so a partial or empty payload is still sent; this execute declares
     * no checked exception.
     */
    public static void reportEvent(final String eventType, final boolean openInterval) {
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() {
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.d(13935), openInterval ? 1 : 0);
                    jsonObject.put(StringDecoder.d(2546), eventType);
                } catch (Throwable throwable1) {

                }
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13936)).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13936), false, apiTask);
    }

    /**
     * A negative sample means SampleConfig uses its global default ratio; preInit is passed
     * unchanged to the reporter.
     */
    public static void sendReport(String reportEntry, boolean preInit, int sample, ApiTask<ApiResponse> apiTask) {
        if (TextUtils.isEmpty(reportEntry)) {
            return;
        }
        if (!SampleConfig.shouldSample(reportEntry, sample)) {
            return;
        }
        AppContext.getReporter().sendRequest(apiTask, preInit);
    }

    public static void sendReport(String reportEntry, boolean preInit, ApiTask<ApiResponse> apiTask) {
        // -1 selects the configured default ratio for the given key.
        sendReport(reportEntry, preInit, -1, apiTask);
    }

    /**
     * 上报开关
     */
    public static void reportSwitch(final boolean isEnable) {
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                final JSONObject jsonObject = new JSONObject();
                // The switch is sent as 1 for enabled and 0 for disabled.
                int isEnableTask = isEnable ? 1 : 0;
                jsonObject.put(StringDecoder.d(13937), isEnableTask);
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13938)).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13938), false, apiTask);
    }

    /**
     * Overwrites the sdk type on the caller's own builder, then submits it through execute, with
     * no sampling and no empty-key check.
     */
    public void reportAsync(final ReportBuilder builder) {
        if (isEmptyResult(builder)) {
            return;
        }
        final String type = StringDecoder.d(13963);
        builder.setSdkType(type);
        AppContext.getReporter().execute(new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                return builder;
            }
        });
    }

    /**
     * The only task here with no JSON payload; it is queued with preInit set to true.
     */
    public void reportPending() {
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13952));
            }
        };
        sendReport(StringDecoder.d(13952), true, apiTask);
    }

    /**
     * The interval is worked out at call time and sent as the session id, for example start 100
     * and end 350 give "250". The ready state, 0 when ready and 1 otherwise, is read only when the
     * task executes.
     */
    public void reportNetwork(final long startTime, final long endTime) {
        final long openInterval = endTime - startTime;
        ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                int state = CoreStatus.ready.get() ? 0 : 1;
                final JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put(StringDecoder.d(13946), startTime);
                    jsonObject.put(StringDecoder.d(13947), endTime);
                    jsonObject.put(StringDecoder.d(13948), state);
                } catch (Throwable ignored) {

                }
                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13949)).
                        setSessionId(String.valueOf(openInterval)).setAdSlotId(jsonObject.toString());
            }
        };
        sendReport(StringDecoder.d(13949), false, apiTask);
    }

    /**
     * Same path as reportAsync but with a different fixed type, so no sampling applies.
     */
    public void reportFinish(final ReportBuilder builder) {
        if (isEmptyResult(builder)) {
            return;
        }
        final String type = StringDecoder.d(13964);
        builder.setSdkType(type);
        AppContext.getReporter().execute(new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                return builder;
            }
        });
    }

    public void reportJson(final String type, final JSONObject json) {
        // Only null is rejected here; an empty type is dropped later by sendReport.
        if (type == null || json == null) {
            return;
        }

        sendReport(type, false, new ApiTask<ApiResponse>() {
            @Override
            public ApiResponse execute() throws Exception {
                return ReportBuilder.newInstance().setSdkType(type).setAdSlotId(json.toString());
            }
        });
    }

    /**
     * Sends only when the detail holds a non-empty String under the checked key; otherwise it just
     * logs at debug level. The caller's object gets the extra fields only inside execute, and any
     * put failure still leaves the partly filled detail to be sent with preInit set to true.
     */
    public void reportDetail(final JSONObject detail) {
        String tag = StringDecoder.d(13965);
        if (detail == null) {
            LogUtils2.debug(tag, StringDecoder.d(13966));

            return;
        }
        Object adId = detail.opt(StringDecoder.d(13967));
        if (adId instanceof String && !TextUtils.isEmpty((String) adId)) {
            LogUtils2.debug(tag, StringDecoder.d(13968), StringDecoder.d(13969), detail);
            ApiTask<ApiResponse> apiTask = new ApiTask<ApiResponse>() {
                @Override
                public ApiResponse execute() throws Exception {
                    try {
                        detail.put(StringDecoder.d(1349), 272);
                        detail.put(StringDecoder.d(660), AdSessionInfo.getInfo(AppContext.getContext()));
                        // Stays empty when the extra info is null or the call throws; the lookup
                        // is made twice on success.
                        String str = "";
                        try {
                            if (AdSessionInfo.getExtraInfo(AppContext.getContext()) != null) {
                                str = AdSessionInfo.getExtraInfo(AppContext.getContext());
                            }
                        } catch (Throwable e) {
                            e.getMessage();
                        }
                        detail.put(StringDecoder.d(698),  str);
                        detail.put(StringDecoder.d(1966), StringDecoder.d(6850));
                        detail.put(StringDecoder.d(13953), StringDecoder.d(13954));
                    } catch (Throwable throwable) {
                        throwable.getMessage();
                    }
                    return ReportBuilder.newInstance().setSdkType(StringDecoder.d(13955)).setAdSlotId(detail.toString());
                }
            };
            sendReport(StringDecoder.d(13955), true, apiTask);
        } else {
            LogUtils2.debug(tag, StringDecoder.d(13970));
        }

    }
}
