package com.bytedance.sdk.openadsdk.monitor;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

import java.util.List;

/**
 * What the monitor store needs from the SDK: its context, switches and limits from settings, the monitor thread, and
 * where a batch of stored records is sent.
 */
public interface MonitorEnvironment {

    Context getContext();

    boolean isMonitorOpen();

    int getOnceLogCount();

    int getOnceLogInterval();

    int getUploadIntervalTime();

    void onMonitorUpload(List<MonitorRecord> list);

    Handler getHandler();

    HandlerThread getSafeHandlerThread(String name, int priority);
}
