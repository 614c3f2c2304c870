/*
 * Keeps one lazily created MonitorStore, together with the background HandlerThread whose Handler
 * runs all of the store's work. The three addRecord variants wrap a caller's record source in a
 * MonitorRequestDecorator with exactly one of its three flags set to 1, and flush asks the store
 * for an upload that is checked against the last upload time. The anonymous MonitorEnvironment
 * handed to the store reads its limits from settings with clamped fallbacks and caches the enabled
 * flag in a static field. It turns each uploaded record into a JSON string that is sent through
 * ReportManager as one report task per record.
 */
package com.bytedance.sdk.openadsdk.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.StringDecoder;
import com.bytedance.sdk.component.utils.HandlerThreadUtils;
import com.bytedance.sdk.component.utils.LogUtils2;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.CoreHelper;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.report2.ApiTask;
import com.bytedance.sdk.openadsdk.report2.ReportManager;
import com.bytedance.sdk.openadsdk.gl.report.ApiResponse;
import com.bytedance.sdk.openadsdk.gl.report.ReportBuilder;

import java.util.List;

import org.json.JSONObject;

/**
 * 监控管理
 */
public class MonitorManager {

    //监控框架库是否开启,true-开启，false-不开启
    private static Boolean monitorEnabled = null;
    /**
     * Volatile so that the double-checked creation in getStore publishes a fully built store to
     * other threads.
     */
    private static volatile MonitorStore store;

    /**
     * Left null until obtainHandler first runs, even though the thread itself is created when the
     * class loads.
     */
    private static volatile Handler handler;
    //监控任务所在的后台线程
    private static volatile HandlerThread handlerThread = HandlerThreadUtils.newHandlerThread(StringDecoder.d(88455), 0);

    /**
     * Three states: null means settings have not been read yet, and isMonitorOpen then reads them
     * and caches the answer.
     */
    public static Boolean getMonitorEnabled() {
        return monitorEnabled;
    }


    /**
     * 获取Handler，线程不可用时重新创建
     *
     * @return Handler
     */
    private static Handler obtainHandler() {
        // Rebuilds both the thread and its Handler when the thread is missing or has died, so work
        // posted afterwards still has a live looper. The check is repeated inside the lock so that
        // two racing callers do not each create a thread.
        if (handlerThread == null || !handlerThread.isAlive()) {
            synchronized (CoreHelper.class) {
                if (handlerThread == null || !handlerThread.isAlive()) {
                    handlerThread = HandlerThreadUtils.newHandlerThread(StringDecoder.d(13915), -1);
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        } else {
            // Covers the thread made by the field initializer, which exists and is alive but has
            // no Handler bound to it yet.
            if (handler == null) {
                synchronized (CoreHelper.class) {
                    if (handler == null) {
                        handler = new Handler(handlerThread.getLooper());
                    }
                }
            }
        }
        return handler;
    }

    /**
     * 触发一次按时间间隔控制的上报
     */
    public static void flush() {
        // Passing true makes the store compare against the stored last-upload time; the very first
        // call only records that time and uploads nothing.
        getStore().scheduleUpload(true);
    }

    public static void addRecord(MonitorRecordSource source) {
        MonitorStore monitorStore = getStore();
        // The flags are deferType, reportTimeType and storeType. This variant sets (0,1,0),
        // addRecordNow sets (0,0,1) and addRecordDeferred sets (1,0,0). MonitorStore adds these
        // columns together when a new record matches a stored row, so each column counts how many
        // records of that kind were merged.
        MonitorRequestDecorator requestDecorator = new MonitorRequestDecorator(source, 0, 1, 0);
        monitorStore.addRecord(requestDecorator);
    }

    /**
     * 获取监控线程的Handler
     */
    public static Handler getHandler2() {
        return obtainHandler();
    }

    public static void addRecordNow(MonitorRecordSource source) {
        MonitorStore monitorStore = getStore();
        MonitorRequestDecorator requestDecorator = new MonitorRequestDecorator(source, 0, 0, 1);
        monitorStore.addRecord(requestDecorator);
    }

    public static void addRecordDeferred(MonitorRecordSource source) {
        MonitorStore monitorStore = getStore();
        MonitorRequestDecorator requestDecorator = new MonitorRequestDecorator(source, 1, 0, 0);
        monitorStore.addRecord(requestDecorator);
    }


    /**
     * Double-checked locking on MonitorManager.class, so only one store is created even when the
     * first calls race.
     */
    public static MonitorStore getStore() {
        if (store == null) {
            synchronized (MonitorManager.class) {
                if (store == null) {
                    store = MonitorStore.create(new MonitorEnvironment() {

                        @Override
                        public Context getContext() {
                            return AppContext.getContext();
                        }

                        @Override
                        public boolean isMonitorOpen() {
                            // Reads settings only once; any setting value other than 1 disables
                            // monitoring, and a missing value defaults to 1, which means enabled.
                            if (getMonitorEnabled() != null) {
                                return getMonitorEnabled();
                            }
                            int intFromJson = SettingsHelper.getIntFromJson(StringDecoder.d(88452), StringDecoder.d(9702), 1);
                            setMonitorEnabled(intFromJson == 1);
                            return getMonitorEnabled();
                        }

                        @Override
                        public int getOnceLogCount() {
                            int intFromJson = SettingsHelper.getIntFromJson(StringDecoder.d(88452), StringDecoder.d(88453), 10);
                            // Values outside 5..100 fall back to 10, so 3 becomes 10, 150 becomes
                            // 10, and 50 stays 50.
                            if (intFromJson > 100 || intFromJson < 5) {
                                intFromJson = 10;
                            }
                            return intFromJson;
                        }

                        @Override
                        public int getOnceLogInterval() {
                            int intFromJson = SettingsHelper.getIntFromJson(StringDecoder.d(88452), StringDecoder.d(88454), 10000);
                            // Raised to a floor of 10,000 ms, so a setting of 5,000 becomes
                            // 10,000.
                            if (intFromJson < 10000) {
                                intFromJson = 10000;
                            }
                            return intFromJson;
                        }

                        @Override
                        public int getUploadIntervalTime() {
                            // The default is one day in ms, 86,400,000. A setting of 1,800,000 is
                            // below the one-hour floor and is replaced by the full day rather than
                            // by the floor.
                            int intFromJson = SettingsHelper.getIntFromJson(StringDecoder.d(88452), StringDecoder.d(550), 24 * 60 * 60 * 1000);
                            //小于最小时间间隔3600 * 1000时，取24 * 60 * 60 * 1000.
                            if (intFromJson < 1 * 60 * 60 * 1000) {
                                intFromJson = 24 * 60 * 60 * 1000;
                            }
                            return intFromJson;
                        }

                        @Override
                        public void onMonitorUpload(final List<MonitorRecord> list) {
                            // Builds one report task per record. Each task serializes its record
                            // only when it executes, and returns null if building the JSON throws,
                            // after logging the error.
                            if (list != null && !list.isEmpty()) {
                                for (final MonitorRecord record : list) {
                                    ApiTask task = new ApiTask() {
                                        @Override
                                        public ApiResponse execute() throws Exception {
                                            JSONObject jsonObject = new JSONObject();
                                            try {
                                                jsonObject.put(StringDecoder.d(1977), record.getStr1());
                                                jsonObject.put(StringDecoder.d(8650), record.getStr2());
                                                jsonObject.put(StringDecoder.d(27702), record.getInt3());
                                                jsonObject.put(StringDecoder.d(20070), record.getInt4());
                                                jsonObject.put(StringDecoder.d(16508), record.getInt5());
                                                jsonObject.put(StringDecoder.d(5425), record.getStr6());
                                                jsonObject.put(StringDecoder.d(1607), record.getStr7());
                                                jsonObject.put(StringDecoder.d(13815), record.getStr8());
                                                jsonObject.put(StringDecoder.d(13916), record.getStr10());
                                                jsonObject.put(StringDecoder.d(27703), record.getInt11());
                                                jsonObject.put(StringDecoder.d(13728), record.getStr12());
                                                jsonObject.put(StringDecoder.d(88448), record.getLong9());

                                                String sendInfo = jsonObject.toString();
                                                // The serialized record travels in the setAdSlotId
                                                // field of a builder whose SDK type is the same key
                                                // later passed to sendReport.
                                                return ReportBuilder.newInstance().setSdkType(StringDecoder.d(88449)).setAdSlotId(sendInfo);
                                            } catch (Exception e) {
                                                LogUtils2.error(StringDecoder.d(88450), StringDecoder.d(88451), e);
                                            }
                                            return null;
                                        }
                                    };
                                    ReportManager.sendReport(StringDecoder.d(88449), false, task);
                                }
                            }
                        }

                        @Override
                        public Handler getHandler() {
                            // Shares obtainHandler with getHandler2, so the store's posted work
                            // and external callers use the same monitor thread.
                            return obtainHandler();
                        }

                        @Override
                        public HandlerThread getSafeHandlerThread(String name, int priority) {
                            // Makes a new thread on every call; nothing here caches or reuses it.
                            return HandlerThreadUtils.newHandlerThread(name, priority);
                        }
                    });
                }
            }
        }
        return store;
    }

    /**
     * Setting null clears the cache, so the next isMonitorOpen call reads settings again; the
     * stored value is returned.
     */
    public static Boolean setMonitorEnabled(Boolean monitorEnabled) {
        MonitorManager.monitorEnabled = monitorEnabled;
        return MonitorManager.monitorEnabled;
    }
}
