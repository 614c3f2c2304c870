/*
 * Parses a cached JSON string into one shared cold-config object and serves its latest SDK version
 * and its list of DSL configs from it. The constructor tries a load once, and each getter tries
 * again while the initialized flag is still false, so a failed parse is retried on later reads
 * rather than remembered. A failed load keeps any fields it had already assigned, because every
 * step writes straight into the same config object.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.framework.adCommon.model.config.NeoDslConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AllianceConfigHolder implements ConfigService{

    public final String tag = StringDecoder.decode(70256);
    public AllianceColdConfig config = new AllianceColdConfig();
    /**
     * Set only at the end of a full, successful parse; the getters read it to decide whether to
     * reload.
     */
    public boolean initialized;

    public AllianceConfigHolder() {
        loadConfig();
    }

    @Override
    public <T> T getNeoDslConfigs() {
        if (!initialized) {
            loadConfig();
        }
        return (T) config.neo_dsl_configs;
    }

    @Override
    public String getLatestSdkVersion() {
        if (!initialized) {
            loadConfig();
        }
        return config.latest_sdk_version;
    }

    /**
     * Any exception thrown while reading or parsing is logged with its stack trace and leaves
     * initialized false.
     */
    public final void loadConfig() {
        try {
            String configStr = CachePreferences.getString(StringDecoder.decode(2835), StringDecoder.decode(70257), StringDecoder.decode(9001));
            final AllianceColdConfig coldConfig = config;
            JSONObject object = new JSONObject(configStr);
            coldConfig.latest_sdk_version = object.optString(StringDecoder.decode(34386));
            // optString returns the text "null" for a JSON null value; that text is replaced with
            // an empty string.
            if (JSONObject.NULL.toString().equals(coldConfig.latest_sdk_version)) {
                coldConfig.latest_sdk_version = "";
            }
            coldConfig.cdn_domains_config = new AllianceColdConfig.CdnDomainsConfig();
            coldConfig.cdn_domains_config.parseJson(object.optJSONObject(StringDecoder.decode(64592)));
            coldConfig.neo_dsl_configs = new ArrayList<>();
            // A missing or non-array entry yields null and leaves the list empty; a non-object
            // element reaches parseJson as null.
            JSONArray array = object.optJSONArray(StringDecoder.decode(64593));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    NeoDslConfig neoDslConfig = new NeoDslConfig();
                    neoDslConfig.parseJson(array.optJSONObject(i));
                    ((List) coldConfig.neo_dsl_configs).add(neoDslConfig);
                }
            }
            Logger4.logInfo(tag, StringDecoder.decode(70258) + configStr);
            initialized = true;
        } catch (Exception e) {
            Logger4.logWarnWithStack(tag, StringDecoder.decode(70259), e);
        }
    }
}
