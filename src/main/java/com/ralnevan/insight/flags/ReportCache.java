/*
 * Keeps a locally cached config and the time each config key was last refreshed. load reads a JSON
 * array from the app's files directory and hands it to RuntimeChecks.applyConfig. Per-key
 * timestamps live in memory and are saved as a properties file by saveCache. isExpired compares
 * them with ConfigIntervals.getMaxAge to decide whether ConfigSyncManager should fetch fresh
 * config.
 */
package com.ralnevan.insight.flags;

import android.util.Log;

import com.StringDecoder;
import com.ralnevan.insight.ApmContext;
import com.ralnevan.insight.IoUtils;
import com.ralnevan.insight.entity.EntityConfig;
import com.ralnevan.insight.runtime.ConfigIntervals;
import com.ralnevan.insight.runtime.RuntimeChecks;
import com.ralnevan.insight.runtime.TaskExecutor;
import com.ralnevan.insight.util.FileUtils2;
import com.ralnevan.insight.util.FileUtils3;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public final class ReportCache {
    /**
     * Set lazily by getCacheFile to the timestamp properties file in the app's files directory.
     */
    private static File cacheFile = null;
    /**
     * Becomes true only after the cached config file is parsed and applied.
     */
    private static boolean loaded = false;
    private static boolean loading = false;
    /**
     * Maps each config key to System.currentTimeMillis as a decimal string; null until
     * recordTimestamp or isExpired fills it.
     */
    private static Map<String, String> timestamps = null;

    /**
     * Replaces any earlier time for the same key. It stays in memory only until saveCache writes
     * it.
     */
    public static void recordTimestamp(String value) {
        if (timestamps == null) {
            timestamps = new HashMap();
        }
        timestamps.put(value, String.valueOf(System.currentTimeMillis()));
    }

    /**
     * The two writes are independent: a failure of the first does not stop the second, and both
     * errors are ignored.
     */
    public static void saveCache(JSONArray value) {
        try {
            FileUtils2.writeJsonArray(new File(FileUtils3.getFilesDirPath(ApmContext.getContext()), StringDecoder.decode(91011)), value);
        } catch (IOException e) {
        }
        try {
            FileUtils2.writeProperties(getCacheFile(), timestamps);
        } catch (Throwable th) {
        }
    }

    public static boolean isLoaded() {
        return loaded;
    }

    public static boolean isLoading() {
        return loading;
    }

    /**
     * With no file, loaded stays false, so a later call tries again. If parsing fails, applyConfig
     * gets null and loaded also stays false.
     */
    public static void load() {
        if (!loaded) {
            loading = true;
            File cacheFile = new File(FileUtils3.getFilesDirPath(ApmContext.getContext()), StringDecoder.decode(91011));
            if (cacheFile.exists()) {
                try {
                    RuntimeChecks.applyConfig(new JSONArray(FileUtils2.readTextFile(cacheFile, StringDecoder.decode(34))), false);
                    loaded = true;
                } catch (Throwable th) {
                    RuntimeChecks.applyConfig(null, false);
                }
            }
        }
    }

    public static void loadAndSend() {
        load();
        if (isExpired()) {
            ConfigSyncManager.start();
        }
    }

    /**
     * Runs the same staleness check as loadAndSend on the task handler thread, without loading the
     * cached config first.
     */
    public static void scheduleSend() {
        TaskExecutor.getTaskHandler().post(new Runnable() {
            public final void run() {
                if (isExpired()) {
                    ConfigSyncManager.start();
                }
            }
        });
    }

    public static void clearTimestamps() {
        if (timestamps != null) {
            timestamps.clear();
        }
    }

    /**
     * Returns true when there are no timestamps, fewer entries than EntityConfig.getConfigCount(),
     * a missing config key, or any entry older than its max age; any error also returns true.
     */
    public static boolean isExpired() {
        File cacheFile = getCacheFile();
        try {
            Map<String, String> properties = timestamps;
            if (properties == null) {
                // Memory comes first; the file is read only while the map is null, and whatever it
                // yields is kept in timestamps.
                properties = FileUtils2.readProperties(cacheFile);
            }
            timestamps = properties;
            if (properties == null) {
                timestamps = new HashMap();
                return true;
            } else if (properties.size() < EntityConfig.getConfigCount()) {
                return true;
            } else {
                for ( String key : EntityConfig.getConfigKeys()) {
                    if (!timestamps.containsKey(key)) {
                        return true;
                    }
                }
                long currentTime = System.currentTimeMillis();
                boolean ret = false;
                for (Map.Entry<String, String> entry : timestamps.entrySet()) {
                    try {
                        // Example: a time stored 100000 ms ago against a max age of 60000 gives
                        // 100000 > 60000, so it is expired. An unparsable value is logged and does
                        // not count as expired.
                        if (currentTime - Long.decode(entry.getValue()) > ConfigIntervals.getMaxAge(entry.getKey())) {
                            ret = true;
                        }
                    } catch (Throwable th) {
                        IoUtils.log(th);
                    }
                }
                if (ret) {
                    IoUtils.log((Object) StringDecoder.decode(91012));
                } else {
                    IoUtils.log((Object) StringDecoder.decode(91013));
                }
                return ret;
            }
        } catch (Throwable th2) {
            Log.e(StringDecoder.decode(26460), StringDecoder.decode(79733), th2);
            return true;
        }
    }

    private static File getCacheFile() {
        if (cacheFile == null) {
            cacheFile = new File(FileUtils3.getFilesDirPath(ApmContext.getContext()), StringDecoder.decode(91014));
        }
        return cacheFile;
    }
}
