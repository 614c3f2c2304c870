package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.sdk.openadsdk.monitor.MonitorEnvironment;
import com.bytedance.sdk.openadsdk.monitor.model.MonitorRecord;

import java.util.List;

/**
 * The monitor store's view of the SDK environment: hands each call on to the environment it wraps, and finds the
 * application context by reflection when no store has one yet.
 */
public class BusMonitorDependWrapper implements MonitorEnvironment {

    private final MonitorEnvironment env;

    public BusMonitorDependWrapper(MonitorEnvironment env) {
        this.env = env;
    }

    /** The running application (ActivityThread.currentApplication), or null when it cannot be read. */
    public static Context getReflectContext() {
        return com.bykv.vk.openvk.video.core.api.AppContextHolder.getContext();
    }

    @Override
    public Context getContext() {
        return env.getContext();
    }

    @Override
    public boolean isMonitorOpen() {
        return env.isMonitorOpen();
    }

    @Override
    public int getOnceLogCount() {
        return env.getOnceLogCount();
    }

    @Override
    public int getOnceLogInterval() {
        return env.getOnceLogInterval();
    }

    @Override
    public int getUploadIntervalTime() {
        return env.getUploadIntervalTime();
    }

    @Override
    public void onMonitorUpload(List<MonitorRecord> list) {
        env.onMonitorUpload(list);
    }

    @Override
    public Handler getHandler() {
        return env.getHandler();
    }

    @Override
    public HandlerThread getSafeHandlerThread(String name, int priority) {
        return env.getSafeHandlerThread(name, priority);
    }
}
