/*
 * Fetches a config array from a server and passes it to RuntimeChecks.applyConfig, retrying on a
 * timer. start sets a budget of 40 in retryCount and posts retryRunnable, which uploads when the
 * network is up and reposts itself while the budget stays positive. syncConfig spends the budget
 * and resets it to zero once a config array arrives or the cached report is loaded. triggerUpload
 * offers an on-demand upload, gated on network and on ReportCache expiry.
 */
package com.ralnevan.insight.flags;

import android.util.Log;

import com.SigL360;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.entity.EntityConfig;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util.NetworkUtils2;
import com.ralnevan.insight.util.ProcessMemoryInfo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 从服务器同步一些配置
 */
public final class ConfigSyncManager {
    /**
     * Reposts itself every 15 s in the main process and every 60 s elsewhere while retryCount > 0;
     * when the network is down it skips the attempt, so the budget is not spent and polling goes
     * on.
     */
    private static Runnable retryRunnable = new Runnable() {
        @Override
        public final void run() {
            if (NetworkUtils2.isNetworkAvailable(ApmContext.getContext())) {
                ConfigSyncManager.uploadNow();
            }

            if (ConfigSyncManager.getRetryCount() > 0) {
                if (ProcessMemoryInfo.isMainProcess(ApmContext.getContext())) {
                    TaskExecutor.getInstance().postDelayed(ConfigSyncManager.getRetryRunnable(), 15000L);
                } else {
                    TaskExecutor.getInstance().postDelayed(ConfigSyncManager.getRetryRunnable(), 60000L);
                }
            }

        }
    };
    private static int retryCount = 0;

    public static void start() {
        retryCount = 40;
        TaskExecutor.getInstance().post(retryRunnable);
    }

    public static void stop() {
    }

    public static boolean shouldSkip() {
        return false;
    }

    public static void triggerUpload() {
        if (!ReportCache.isLoading()) {
            ReportCache.load();
        }

        if (NetworkUtils2.isNetworkAvailable(ApmContext.getContext()) && ReportCache.isExpired()) {
            uploadNow();
        }

    }

    public static void uploadNow() {
        syncConfig();
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static Runnable getRetryRunnable() {
        return retryRunnable;
    }

    private static byte[] requestConfigBytes() {
        try {
            // Posts the serialized EntityConfig; any failure, including a request error, is logged
            // and turned into null, which syncConfig counts as a failed attempt.
            return DeviceInfo2.post(ApmContext.getConfig().getConfigUrl(), EntityConfig.create().toString().getBytes());
        } catch (Throwable t) {
            IoUtils.warn(t);
            return null;
        }
    }

    /**
     * Synchronized so the timer and triggerUpload never run a sync at the same time. Each attempt
     * takes 1 from the budget and a failed one 10 more: from 40 the counts go 39→29, 28→18, 17→7,
     * 6→-4, so four failed attempts end the retries; the count may go negative, which the > 0
     * checks allow.
     */
    private static synchronized void syncConfig() {
        if (retryCount > 0) {
            --retryCount;
        }

        IoUtils.debug(SigL360.d(90985));
        if (NetworkUtils2.isNetworkAvailable(ApmContext.getContext())) {
            byte[] bytes = null;
            JSONArray configs = null;

            try {
                bytes = requestConfigBytes();
                if (bytes != null) {
                    JSONObject response = new JSONObject(new String(bytes));
                    configs = response.optJSONArray(SigL360.d(184));
                }
            } catch (Throwable t) {
                if (ApmContext.getConfig().isDebugMode()) {
                    Log.e(SigL360.d(26460), SigL360.d(90986), t);
                }
            }

            IoUtils.debug(SigL360.d(90987) + configs);
            if (configs != null) {
                RuntimeChecks.applyConfig(configs, true);
                retryCount = 0;
            } else {
                retryCount -= 10;
            }
        } else {
            ReportCache.load();
            if (ReportCache.isLoaded()) {
                retryCount = 0;
            }

        }
    }
}
