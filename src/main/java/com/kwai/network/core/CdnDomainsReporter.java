/*
 * Serializes the config held since construction, logs it, and when the config is present stores
 * its JSON text in the cache preferences. Any failure is caught and logged, so run never throws to
 * the executor that runs it.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import org.json.JSONObject;

public final class CdnDomainsReporter implements Runnable {

    public final AllianceColdConfig.CdnDomainsConfig config;

    public CdnDomainsReporter(AllianceColdConfig.CdnDomainsConfig config) {
        this.config = config;
    }

    @Override
    public final void run() {
        String prefix = StringDecoder.decode(30856);
        String tag = StringDecoder.decode(22808);
        try {
            Logger4.logInfo(tag, prefix + (config != null ? String.valueOf(config.toJson()) : null));
            if (config != null) {
                JSONObject json = config.toJson();
                // Stores the JSON as text, so readers must parse it back. A null toJson result is
                // passed on as null.
                CachePreferences.putString(StringDecoder.decode(2835), StringDecoder.decode(30857), json != null ? json.toString() : null, false);
                Logger4.logInfo(tag, StringDecoder.decode(30858));
            }
        } catch (Exception ex) {
            Logger4.logWarnWithStack(tag, StringDecoder.decode(30859), ex);
        }
    }
}
