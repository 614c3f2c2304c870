package com.kwai.network.core;

import com.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

/**
 * Saves the hosts in use, by config key, as one JSON object where CdnConfigLoader.loadStoredConfigs
 * reads them back at the next start. Any exception is logged and never thrown.
 */
public final class CdnUpdateEvent implements Runnable {

    public final Map<String, String> urlCache;

    public CdnUpdateEvent(Map<String, String> urlCache) {
        this.urlCache = urlCache;
    }

    @Override
    public final void run() {
        String tag = StringDecoder.decode(22808);
        try {
            String json = new JSONObject(urlCache).toString();
            CachePreferences.putString(StringDecoder.decode(2835), StringDecoder.decode(30813), json, false);
            Logger4.logInfo(tag, json);
        } catch (Exception ex) {
            Logger4.logWarnWithStack(tag, "cdn hosts not saved", ex);
        }
    }
}
