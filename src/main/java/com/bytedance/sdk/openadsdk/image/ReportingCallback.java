/*
 * Wraps an image-load callback, so each outcome is passed to the wrapped callback first and then
 * reported. Constructing an instance registers a deferred monitor record and captures a start
 * time. onSuccess and onError measure elapsed time from that start. When an ad model is present,
 * they queue a report task with the timing, slot tag and ad type, and add a monitor record. The
 * report JSON is built inside ApiTask.execute, so it is assembled only when execute is invoked.
 */
package com.bytedance.sdk.openadsdk.image;

import android.os.SystemClock;
import android.text.TextUtils;

import com.StringDecoder;
import com.bytedance.sdk.component.image.BaseModel;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ApmHelper;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.monitor.MonitorManager;
import com.bytedance.sdk.openadsdk.monitor.MonitorRecordSource;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.utils.AdUtils;

import org.json.JSONObject;

import runtime.support.ObjectFactory;

/**
 * 自定义的回调类，可以对接口请求的相关统计数据进行收集和上报
 */
public class ReportingCallback<T> implements BaseModel<T> {
    private final AdModel adModel;
    private final String slotTag;
    private final BaseModel<T> delegate;
    /**
     * Captured at construction from the monotonic elapsed-realtime clock. Reported durations
     * therefore run from callback creation to outcome and ignore wall-clock changes.
     */
    private final long startTimeMs = SystemClock.elapsedRealtime();

    /**
     * delegate and adModel may be null; both outcome methods check them before use.
     */
    public ReportingCallback(AdModel adModel, String slotTag, BaseModel<T> delegate) {
        this.delegate = delegate;
        this.adModel = adModel;
        this.slotTag = slotTag;
        // The record source is handed over rather than built here. The label and log extra are
        // read from adModel only when createRecord runs.
        MonitorManager.addRecordDeferred(new MonitorRecordSource() {
            @Override
            public MonitorRecord createRecord() {
                MonitorRecord record = ObjectFactory.create(StringDecoder.d(75579));
                if (adModel != null) {
                    record.setLabel(adModel.getExtraValue(StringDecoder.d(6370)));
                    record.setExtra(AdUtils.toLogExtra(adModel.getLogExtra()));
                }
                record.setResult(StringDecoder.d(618));
                return record;
            }
        });
    }

    @Override
    public void onSuccess(ImageResponse<T> response) {
        // The wrapped callback runs before any reporting work, so building the report does not
        // delay it.
        BaseModel<T> callback = delegate;
        if (callback != null) {
            callback.onSuccess(response);
        }
        if (adModel != null) {
            long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
            // Integer division truncates to whole kilobytes. A 1500-byte image reports 1, and
            // anything under 1024 bytes reports 0.
            final int dataSize = response.getDataSize() / 1024; // kb
            final int fromCache = response.isFromCache() ? 1 : 0;
            // Elapsed time, size and cache flag are captured now as effectively final locals. The
            // ad type and log extra are read from adModel only when execute runs.
            ApiTask apiTask = new ApiTask() {
                @Override
                public ApiResponse execute() throws Exception {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(StringDecoder.d(644), elapsedTimeMs);
                    jsonObject.put(StringDecoder.d(97), slotTag);
                    jsonObject.put(StringDecoder.d(8594), dataSize);
                    jsonObject.put(StringDecoder.d(53682), fromCache);
                    int adType = adModel.getAdType();
                    jsonObject.put(StringDecoder.d(42286), adType);
                    jsonObject.put(StringDecoder.d(75580), 1);
                    return ReportBuilder.newInstance().setSdkType(StringDecoder.d(75581))
                            .setAppVersion(adModel.getLogExtra())
                            .setAdSlotId(jsonObject.toString());
                }
            };
            ReportManager.sendReport(StringDecoder.d(75581), false,
                    apiTask);

            MonitorManager.addRecord(new MonitorRecordSource() {
                @Override
                public MonitorRecord createRecord() {
                    MonitorRecord record = ObjectFactory.create(StringDecoder.d(75579));
                    if (adModel != null) {
                        record.setLabel(adModel.getExtraValue(StringDecoder.d(6370)));
                        record.setExtra(AdUtils.toLogExtra(adModel.getLogExtra()));
                    }
                    record.setResult(StringDecoder.d(618));
                    return record;
                }
            });

        }


    }

    @Override
    public void onError(int statusCode, String errorMsg, Throwable throwable) {
        // Errors reach the wrapped callback first, with the original status code, message and
        // throwable.
        BaseModel<T> callback = delegate;
        if (callback != null) {
            callback.onError(statusCode, errorMsg, throwable);
        }
        // The report task is queued only when AdUtils gives a non-empty ad type tag. The monitor
        // record below is added for any non-null ad model.
        if (adModel != null) {
            String tag = AdUtils.getAdType(adModel);
            if (!TextUtils.isEmpty(tag)) {
                long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
                ApiTask apiTask = new ApiTask() {
                    @Override
                    public ApiResponse execute() throws Exception {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringDecoder.d(644), elapsedTimeMs);
                        jsonObject.put(StringDecoder.d(97), slotTag);
                        jsonObject.put(StringDecoder.d(1281), statusCode);
                        // A NullPointerException cause is also sent to the APM helper as a custom
                        // error. This happens inside execute, so only when the task runs.
                        if (throwable instanceof NullPointerException) {
                            ApmHelper.reportCustomError(StringDecoder.d(75582), StringDecoder.d(75583), throwable);
                        }
                        jsonObject.put(StringDecoder.d(256), errorMsg);
                        int adType = adModel.getAdType();
                        jsonObject.put(StringDecoder.d(42286), adType);
                        jsonObject.put(StringDecoder.d(75580), 1);
                        return ReportBuilder.newInstance().setSdkType(StringDecoder.d(75584))
                                .setAppVersion(adModel.getLogExtra())
                                .setAdSlotId(jsonObject.toString());
                    }
                };
                ReportManager.sendReport(StringDecoder.d(75584), false,
                        apiTask);
            }
            // Uses addRecordNow, while the constructor uses addRecordDeferred and onSuccess uses
            // addRecord.
            MonitorManager.addRecordNow(new MonitorRecordSource() {
                @Override
                public MonitorRecord createRecord() {
                    MonitorRecord record = ObjectFactory.create(StringDecoder.d(75579));
                    if (adModel != null) {
                        record.setLabel(adModel.getExtraValue(StringDecoder.d(6370)));
                        record.setExtra(AdUtils.toLogExtra(adModel.getLogExtra()));
                    }
                    record.setResult(StringDecoder.d(618));
                    return record;
                }
            });
        }
    }
}
