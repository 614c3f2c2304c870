/*
 * Holds configuration built from two JSON-encoded string maps, defaults and overrides, which
 * getMergedMap combines once into a cached map. applyConfig walks a nested JSON string inside an
 * incoming config object and copies each nested key's value from the stored raw JSON to the top
 * level. It reports every nested entry that differs from the merged map through AdReporter and
 * rewrites that entry to the merged value. Set defaults and overrides before the first merge,
 * since the merged map is never rebuilt.
 */
package com.brilano.sdk.core.config;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.common.report.AdReporter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ConfigStore {

    final String tag = SigL360.d(32093);

    private int version;
    private Map<String, String> overrides;
    private Map<String, String> defaults;

    /**
     * Built lazily by getMergedMap and never cleared, so later setDefaults or setOverrides calls
     * leave it unchanged.
     */
    private Map<String, String> merged;

    private JSONObject rawJson;

    private int threshold;

    private Map<String, String> getDefaults() {
        return defaults;
    }

    private Map<String, String> getOverrides() {
        return overrides;
    }

    /**
     * Does nothing unless the string under SigL360.d(6361) is non-empty and setRawJson has been
     * called. An exception ends the loop silently, keeping earlier puts and reports but skipping
     * the final write-back.
     */
    public final void applyConfig(JSONObject configObject , String ipUrl ) {
        String DefaultString = configObject.optString(SigL360.d(6361));
        JSONObject DefaultObject = null;
        Map<String, String> Default = getMergedMap();
        if (!TextUtils.isEmpty(DefaultString) && rawJson != null) {
            try {
                DefaultObject = new JSONObject(DefaultString);
                Iterator<String> keys = DefaultObject.keys();

                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = DefaultObject.optString(key);
                    String eValue = Default.get(key);
                    configObject.put(key, rawJson.opt(key));

                    // For example, nested {"a":"1"} against merged a=2 reports key a with value 1
                    // and expected 2, and the nested entry becomes "2"; equal values go
                    // unreported.
                    if (!TextUtils.equals(value, eValue)) {
                        // Compare new and old settings
                        String reason = SigL360.d(21);
                        if (!TextUtils.isEmpty(ipUrl)) {

                            reason = SigL360.d(1843);
                        }
                        //report Config Change
                        AdReporter.reportNamedOptional(ipUrl, reason, key ,value, eValue);
                        DefaultObject.put(key, eValue);
                    }
                }
                // DefaultObject refill ConfigObject
                configObject.put(SigL360.d(6361), DefaultObject.toString());
            } catch (Throwable e) { }
        }
    }

    public final void setRawJson(JSONObject rawJson) {
        this.rawJson = rawJson;
    }

    /**
     * Replaces the defaults map on every call, with an empty map when the key is missing or its
     * string is not valid JSON.
     */
    public final void setDefaults(JSONObject defaultObject) {
        String DefaultString = defaultObject.optString(SigL360.d(6361));
        HashMap<String, String> lhm = new HashMap<String, String>();
        if (!TextUtils.isEmpty(DefaultString)) {
            try {
                JSONObject entries = new JSONObject(DefaultString);
                Iterator<String> keys = entries.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = entries.optString(key);
                    lhm.put(key, value);
                }
            } catch (Throwable e) {
            }
        }
        this.defaults = lhm;
    }

    public final void setOverrides(JSONObject overridesObject) {
        String overridesString = overridesObject.optString(SigL360.d(87012));
        HashMap<String, String> lhm = new HashMap<String, String>();
        if (!TextUtils.isEmpty(overridesString)) {
            try {
                JSONObject entries = new JSONObject(overridesString);
                Iterator<String> keys = entries.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = entries.optString(key);
                    lhm.put(key, value);
                }
            } catch (Throwable e) {
            }
        }
        this.overrides = lhm;
    }

    public final void setThreshold(int anInt) {
        this.threshold = anInt;
    }

    public final void setVersion(int version) {
        this.version = version;
    }

    public final JSONObject getRawJson() {
        return this.rawJson;
    }

    public final boolean isOverridesEmpty() {
        if (overrides != null) {
            return overrides.size() == 0;
        }
        return true;
    }

    /**
     * Synchronized so the cache is built once; overrides are copied after defaults and win on
     * shared keys, so defaults k=1 and overrides k=2 give k=2.
     */
    public final synchronized Map<String, String> getMergedMap() {
        if (merged == null) {
            merged = new HashMap<String, String>();
            if (defaults != null)
            merged.putAll(defaults);
            if (overrides != null) {
                merged.putAll(overrides);
            }
        }
        return merged;
    }

    public final boolean isThresholdSet() {
        // Zero, the starting value, and negative numbers both count as unset.
        return threshold > 0;
    }

    public final int getVersion() {
        return version;
    }
}
