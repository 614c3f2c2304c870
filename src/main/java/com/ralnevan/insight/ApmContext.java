package com.ralnevan.insight;

import android.content.Context;
import android.os.SystemClock;

import com.SigL360;
import com.ralnevan.insight.util.ProcessMemoryInfo;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

/** The monitor's state for this process: the app, its settings, its ids and start times. Npth.init sets it. */
public final class ApmContext {
    private static volatile Context context;
    private static volatile Config config = new Config(null, null);
    private static final CommonParams commonParams = new CommonParams();
    private static final DeviceIdStore deviceIdStore = new DeviceIdStore();
    private static final Filters filters = new Filters();
    private static final String sessionId = UUID.randomUUID().toString();
    private static volatile long initTime;
    private static final long startTime = System.currentTimeMillis() - SystemClock.uptimeMillis() + android.os.Process.getStartUptimeMillis();
    private static volatile int startupCount = -1;
    private static volatile boolean debug;

    static void init(Context app, Config settings, String appId) {
        context = app.getApplicationContext() != null ? app.getApplicationContext() : app;
        config = settings;
        commonParams.appId = appId;
        initTime = System.currentTimeMillis();
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }

    public static Context getApplicationContext() {
        return context;
    }

    public static Config getConfig() {
        return config;
    }

    public static CommonParams getCommonParams() {
        return commonParams;
    }

    public static DeviceIdStore getDeviceIdStore() {
        return deviceIdStore;
    }

    public static Filters getFilters() {
        return filters;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /** When this process started (wall clock). */
    public static long getStartTime() {
        return startTime;
    }

    /** When the monitor was started. */
    public static long getInitTime() {
        return initTime;
    }

    /** Launches seen before this one (from the startup markers), or -1 while unknown. */
    public static int getStartupCount() {
        return startupCount;
    }

    public static boolean isStartupFlagSet() {
        return startupCount >= 0;
    }

    public static boolean isDebug() {
        return debug || config.isDebugMode();
    }

    public static boolean isProfilingEnabled() {
        return config.profiling;
    }

    public static boolean isPerfEnabled() {
        return config.profiling;
    }

    public static boolean isLooperMonitorEnabled() {
        return config.looperMonitor;
    }

    public static boolean isLooperLoggingEnabled() {
        return config.looperMonitor && isDebug();
    }

    public static boolean isAnrInfoEnabled() {
        return config.anrInfo;
    }

    private static String typeName(CrashType type) {
        switch (type) {
            case LAUNCH:
                return SigL360.d(2692);
            case ANR:
                return SigL360.d(13095);
            default:
                return SigL360.d(12469);
        }
    }

    /**
     * A crash folder's name, as the uploader reads it: time, type, process, kind and start time, joined by the
     * name separator, and the folder suffix; an ignored crash carries the ignore marker.
     */
    public static String createCrashDirName(long time, CrashType type, boolean oom, boolean ignored) {
        String sep = SigL360.d(638);
        String process = ProcessMemoryInfo.getProcessName();
        return time + sep + typeName(type) + sep + (process == null ? "" : process.replace(sep, "_")) + sep
                + (oom ? "oom" : "") + (ignored ? SigL360.d(64557) : "") + sep + startTime + SigL360.d(5290);
    }

    /** A report file's name: the same fields, without the folder suffix. */
    public static String buildCrashFileName(long time, CrashType type, boolean oom, boolean ignored) {
        String name = createCrashDirName(time, type, oom, ignored);
        return name.substring(0, name.length() - SigL360.d(5290).length());
    }

    /** The fields common to every report: app, device, session, process and times. */
    public static org.json.JSONObject buildCommonParams(long time, CrashType type, boolean oom, boolean ignored) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("aid", commonParams.getAppId());
            json.put("device_id", commonParams.getDeviceId());
            json.put("session_id", sessionId);
            json.put("process_name", ProcessMemoryInfo.getProcessName());
            json.put("crash_type", type.name());
            json.put("crash_time", time);
            json.put("app_start_time", startTime);
            json.put("is_oom", oom);
        } catch (org.json.JSONException ignore) {
        }
        return json;
    }

    /** The monitor's settings: where reports go, and which parts run. */
    public static final class Config {
        private final String uploadUrl;
        private final String configUrl;
        final Set<String> ignoredDigests = new CopyOnWriteArraySet<>();
        volatile boolean debugMode;
        volatile boolean profiling;
        volatile boolean looperMonitor = true;
        volatile boolean anrInfo = true;
        volatile long launchCrashInterval = 10_000L;

        public Config(String uploadUrl, String configUrl) {
            this.uploadUrl = uploadUrl;
            this.configUrl = configUrl;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public String getConfigUrl() {
            return configUrl;
        }

        /** A crash within this long after launch is a launch crash. */
        public long getLaunchCrashInterval() {
            return launchCrashInterval;
        }

        public boolean isDebugMode() {
            return debugMode;
        }

        /** Whether a performance monitor is in the app besides this crash monitor. */
        public boolean isApmExists() {
            return false;
        }

        public boolean isCrashIgnored(String digest) {
            return ignoredDigests.contains(digest);
        }
    }

    /** The app's and the device's ids. */
    public static final class CommonParams {
        volatile String appId;

        public String getAppId() {
            return appId;
        }

        public String getDeviceId() {
            return deviceIdStore.deviceId;
        }
    }

    /** The device id, once known. */
    public static final class DeviceIdStore {
        volatile String deviceId;

        public boolean hasDeviceId() {
            return deviceId != null;
        }

        public void setDeviceId(String id) {
            deviceId = id;
        }
    }

    /** The app's crash filter, if any. */
    public static final class Filters {
        volatile ICrashFilter crashFilter;

        public ICrashFilter getCrashFilter() {
            return crashFilter;
        }
    }
}
