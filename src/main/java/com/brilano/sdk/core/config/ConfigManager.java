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
 */
public class ConfigManager {
    private static volatile ConfigManager instance;

    private final Context context;
    private final Map<String, ConfigResult> configs = new ConcurrentHashMap<>();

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
            configs.put(appId, new ConfigResult(new JSONObject(json)));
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
            return cached;
        }
        String json = PreferenceStore.getString(context, StringDecoder.d(16461), appId, "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            ConfigResult result = new ConfigResult(new JSONObject(json));
            configs.put(appId, result);
            return result;
        } catch (Throwable e) {
            return null;
        }
    }
}
