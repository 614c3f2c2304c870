/*
 * Singleton report queue for ad status events, plus the upload path for batches of queued records.
 * submitStatus accepts only ReportData with subType 66 and updates its flags and timestamps
 * through applyStatus under the data's own lock. It then posts an AdFillTask to the inherited
 * handler, which filters the event and enqueues it back into this queue. loadAds sends a batch as
 * a ReportRequest, as a ReportUploadTask, or both, depending on config.bidType.
 */
package com.belrenor.cache;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.events.ReportData;
import com.belrenor.request.ReportRequest;
import com.belrenor.upload.ReportUploadTask;
import com.belrenor.upload.ResponseCallback;
import com.belrenor.upload.UploadTask;

import java.util.ArrayList;

/**
 * 广告事件上报队列单例
 */
public final class AdLoader2 extends ReportQueue {

    /**
     * volatile plus the double check in getInstance create one instance and make it fully visible
     * to other threads. The context from the first call is the one kept.
     */
    public static volatile AdLoader2 instance;
    public AdLoader2(Context context) { super(context); }

    public static AdLoader2 getInstance(Context context) {
        if (instance == null) {
            synchronized (AdLoader2.class) {
                if (instance == null) {
                    instance = new AdLoader2(context);
                }
            }
        }
        return instance;
    }

    // ==================== 广告数据更新 ====================

    public static void applyStatus(int status, ReportData data) {
        // 1. 更新 flag
        if (status == 4) {
            // Status 4 sets lastSeenCount to 1. Status 6 sets firstSeen to 1 only when
            // lastSeenCount is not already 1, so a 4 followed by a 6 leaves firstSeen unchanged.
            data.lastSeenCount = 1;
        } else if (status == 6) {
            if(data.lastSeenCount != 1)
                data.firstSeen = 1;
        }
        // 2. 更新时间
        SessionTracker.getInstance();
        // Timestamps are recorded only for data with a non-empty userId; the flags above are
        // updated regardless.
        if (data == null || TextUtils.isEmpty(data.userId)) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        if (status == 4) {
            try {
                String channelId = data.channelCode;
                if (!TextUtils.isEmpty(channelId)) {
                    String all = StringDecoder.decode(1183);
                    channelId.equals(all);
                }
            } catch (Throwable t) {
                t.getMessage();
            }
            // startTime and endTime read the same clock, so endTime minus startTime gives the time
            // between a 4 event and a later 6 event.
            data.startTime = timestamp;
        } else if (status == 6) {
            data.endTime = timestamp;
        }
    }

    // ==================== 提交广告上报 ====================

    /**
     * 广告事件上报 (Ad Event Reporting)
     * @param status 广告事件类型
     * @param data   广告数据
     */
    public final void submitStatus(int status, ReportData data) {
        if (data == null || data.subType != 66) return;
        // Locking on data serializes concurrent applyStatus calls on the same record.
        synchronized (data) {
            applyStatus(status, data);
        }
        Handler handler = this.handler;
        // Without a handler the data is still updated, but nothing is reported.
        if (handler != null) {
            handler.post(new AdFillTask(this, status, data));
        }
    }

    // ==================== 填充历史上报 ====================

    @Override
    public final void loadAds(ArrayList adRecords) {
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        if (config != null) {
            // bidType 2 sends through both paths. 1 uses only the batch upload task of type 1. Any
            // other value, including 0, uses ReportRequest with that type.
            int requestType = config.bidType;
            switch (requestType) {
                case 2:
                    new ReportRequest(requestType, adRecords).execute(0, null);
                    UploadTask monitorDispatchTask = new ReportUploadTask(adRecords);
                    monitorDispatchTask.type = 2;
                    monitorDispatchTask.tag = config.templateName;
                    monitorDispatchTask.execute((ResponseCallback) null);
                    break;
                case 1:
                    // 批量上报
                    UploadTask batchUploadTask = new ReportUploadTask(adRecords);
                    batchUploadTask.type = 1;
                    batchUploadTask.tag = config.templateName;
                    batchUploadTask.execute((ResponseCallback) null);
                    break;
                default:
                    new ReportRequest(requestType, adRecords).execute(0, null);
                    break;
            }
        } else {
            // A missing config falls back to ReportRequest with type 0.
            new ReportRequest(0, adRecords).execute(0, null);
        }
    }
}
