package com.belrenor.adcache;

import com.belrenor.adconfig.AdConfig2;
import com.belrenor.deviceinfo.LoadListener;
import com.belrenor.sdk.api.AdError;
import com.belrenor.thread.TaskExecutor;

import org.json.JSONObject;

/**
 * Takes the answer of the SDK config request: the new config replaces the held one (stamped with
 * the time it arrived, so refresh waits its cache duration), is saved for the next start, and
 * starts what waits for a config (ConfigManager.init).
 */
public final class ConfigRequestCallback implements LoadListener {
    public final ConfigManager manager;

    public ConfigRequestCallback(ConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onStart(int requestId) {
    }

    @Override
    public final void onSuccess(int requestId, Object result) {
        try {
            if (result instanceof JSONObject) {
                JSONObject json = (JSONObject) result;
                AdConfig2 config = AdConfig2.fromJson(json);
                if (config != null) {
                    config.startTime = System.currentTimeMillis();
                    manager.cachedConfig = config;
                    TaskExecutor.getInstance().execute(new EventWriteTask(manager, json, config));
                    ConfigManager.init();
                }
            }
        } finally {
            manager.requesting = false;
        }
    }

    @Override
    public final void onFailure(int requestId, String message, AdError error) {
        manager.requesting = false;
    }
}
