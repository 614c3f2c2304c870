package com.brilano.sdk.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.brilano.sdk.core.common.util.PreferenceStore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The SDK's settings store: keeps, per app id, the settings JSON the mediation server answers
 * (AdLoader2's load hands it in through deliver), in memory and in the SDK's preferences file,
 * and gives it back as a ConfigResult. An app id with no stored answer has no result (null).
 * It is also the app strategy store SdkCore names AppStrategyManager (strategy = these settings).
 */
public class ConfigManager {
    private static volatile ConfigManager instance;

    private final Context context;
    private final Map<String, ConfigResult> configs = new ConcurrentHashMap<>();
    /** The settings last stored or read: the running app's strategy. */
    private volatile ConfigResult current;

    private ConfigManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ConfigManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager(context);
                }
            }
        }
        return instance;
    }

    /** Stores the server's settings answer for the app id; an answer that is not JSON is dropped. */
    public void deliver(Context context, Object data, String appId) {
        if (data == null || TextUtils.isEmpty(appId)) {
            return;
        }
        String json = data.toString();
        try {
            current = new ConfigResult(new JSONObject(json));
            configs.put(appId, current);
        } catch (Throwable e) {
            return;
        }
        // Same preferences file as the placement strategies (PlaceStrategySaver), keyed by app id.
        PreferenceStore.putString(context != null ? context : this.context, StringDecoder.d(16461), appId, json);
    }

    /** The stored settings of the app id, read back from the preferences after a restart; null when none. */
    public ConfigResult getConfig(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return null;
        }
        ConfigResult cached = configs.get(appId);
        if (cached != null) {
            current = cached;
            return cached;
        }
        String json = PreferenceStore.getString(context, StringDecoder.d(16461), appId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ConfigResult result = new ConfigResult(new JSONObject(json));
            configs.put(appId, result);
            current = result;
            return result;
        } catch (Throwable e) {
            return null;
        }
    }

    /** The stored settings answer of the app id as text; "" when none. */
    public String getCachedStrategyJson(String appId) {
        return TextUtils.isEmpty(appId) ? "" : PreferenceStore.getString(context, StringDecoder.d(16461), appId, "");
    }

    /** Stores the settings answer for the app id (the app key is not part of the stored answer). */
    public void updateStrategy(String appId, String appKey, String json) {
        deliver(context, json, appId);
    }

    /** Drops the stored settings of the app id, in memory and in the preferences. */
    public void clearCache(String appId) {
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        ConfigResult removed = configs.remove(appId);
        if (removed != null && removed == current) {
            current = null;
        }
        PreferenceStore.remove(context, StringDecoder.d(16461), appId);
    }

    /**
     * How often a request is retried, as HttpLoader hands it to its client: the settings hold it
     * under a hidden key no reader names, so none.
     */
    public int getMaxRetry() {
        return 0;
    }

    /** The running app's settings; null before any was stored or read. */
    public static ConfigResult getCurrentStrategy() {
        ConfigManager store = instance;
        return store != null ? store.current : null;
    }

    /** The media cache limit in KB that the running app's settings give, or the default. */
    public static long getMaxCacheSizeKb() {
        ConfigResult config = getCurrentStrategy();
        return config != null ? config.getMaxCacheSizeKb() : ConfigResult.DEFAULT_MAX_CACHE_SIZE_KB;
    }

    /** The settings state the reporter sends: 1 once settings for the running app are held, else 0. */
    public int getInitState() {
        return current != null ? 1 : 0;
    }

    /**
     * Saves the domain in use (DomainManager's persistent copy) in the SDK's preferences; the key is
     * a plain name of the project's own, as the tree names none for it.
     */
    public void update(String domain) {
        PreferenceStore.putString(context, StringDecoder.d(16461), "domain", domain != null ? domain : "");
    }
}
