/*
 * Builds a placement's settings from a JSON object. parse reads the 0/1 flags, a lifetime and a
 * map of numbered rules, each rule holding a network list and per-network filter strings. The
 * primary and secondary entry lists are attached afterwards through their setters. Callers then
 * check freshness with isNotExpired and read the flags through isEnabled and isAutoLoad.
 */
package com.brilano.sdk.core.common.config2;

import android.text.TextUtils;

import com.SigL360;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlacementConfig extends BaseConfig {

    private String name;
    private int enabled;
    private int autoLoad;
    private long ttlMillis;
    private Map<Integer, PlacementRule> rules;
    private List<ConfigEntry> primaryItems;
    private List<ConfigEntry> secondaryItems;

    private PlacementConfig() {
    }

    /**
     * Never throws and never returns null: any failure is swallowed and the partly filled object
     * is returned. Without the nested data object every field keeps its default and getRules
     * returns null.
     */
    public static PlacementConfig parse(JSONObject json) {
        PlacementConfig config = new PlacementConfig();
        try {
            JSONObject data = json.optJSONObject(SigL360.d(32080));
            if (data != null) {
                config.name = data.optString(SigL360.d(32081));
                config.enabled = data.optInt(SigL360.d(32082));
                config.autoLoad = data.optInt(SigL360.d(32083));
                config.ttlMillis = data.optLong(SigL360.d(32084));

                // rules is assigned only after the whole loop finishes. An exception on any key,
                // such as a key that is not an integer failing Integer.parseInt, therefore leaves
                // rules null while the scalar fields already read stay set.
                ConcurrentHashMap<Integer, PlacementRule> ruleMap = new ConcurrentHashMap<>();
                JSONObject rulesJson = data.optJSONObject(SigL360.d(10138));
                if (rulesJson != null) {
                    Iterator<String> keys = rulesJson.keys();
                    while (keys.hasNext()) {
                        // A rule is created even when its value is not a JSON object; it then
                        // carries only its id.
                        PlacementRule rule = new PlacementRule();
                        String key = keys.next();
                        JSONObject ruleJson = rulesJson.optJSONObject(key);
                        if (ruleJson != null) {
                            rule.setInterval(ruleJson.optLong(SigL360.d(37)));
                            JSONArray networkArray = ruleJson.optJSONArray(SigL360.d(5278));
                            JSONObject filterMap = ruleJson.optJSONObject(SigL360.d(32085));
                            if (networkArray != null && networkArray.length() > 0) {
                                List<String> networks = new CopyOnWriteArrayList<>();
                                Map<String, List<String>> filters = new HashMap<>();
                                for (int i = 0; i < networkArray.length(); i++) {
                                    String networkName = networkArray.optString(i);
                                    // Every entry is added, empty names included; only the filter
                                    // lookup below skips empty names.
                                    networks.add(networkName);
                                    if (!TextUtils.isEmpty(networkName) && filterMap != null) {
                                        JSONArray filterArray = filterMap.optJSONArray(networkName);
                                        if (filterArray != null && filterArray.length() > 0) {
                                            List<String> filterList = new ArrayList<>();
                                            for (int j = 0; j < filterArray.length(); j++) {
                                                Object filterObj = filterArray.get(j);
                                                // Only non-empty strings are kept, and a network
                                                // whose array yields none gets no filters entry.
                                                if (filterObj instanceof String && !TextUtils.isEmpty((String) filterObj)) {
                                                    filterList.add((String) filterObj);
                                                }
                                            }
                                            if (!filterList.isEmpty()) {
                                                filters.put(networkName, filterList);
                                            }
                                        }
                                    }
                                }
                                rule.setNetworks(networks);
                                // setFilters is skipped when no network has filters, so the rule's
                                // filters are left untouched.
                                if (!filters.isEmpty()) {
                                    rule.setFilters(filters);
                                }
                            }
                        }
                        rule.setId(Integer.parseInt(key));
                        // Keys that parse to the same integer, such as "1" and "01", collapse into
                        // one entry, and the one reached later in iteration wins.
                        ruleMap.put(Integer.parseInt(key), rule);
                    }
                }
                config.rules = ruleMap;
            }
        } catch (Throwable ignored) {
        }
        return config;
    }

    public final void setPrimaryItems(List<ConfigEntry> items) {
        this.primaryItems = items;
    }

    public final boolean isNameEmpty() {
        return TextUtils.isEmpty(this.name);
    }

    /**
     * Fresh only for a positive timestamp less than ttlMillis old. With ttlMillis 60000, a
     * timestamp 30000 ms ago gives true and one 90000 ms ago gives false; a ttl of 0 makes any
     * past timestamp stale.
     */
    public final boolean isNotExpired(long timestamp) {
        return timestamp > 0 && System.currentTimeMillis() - timestamp < ttlMillis;
    }

    public final void setSecondaryItems(List<ConfigEntry> items) {
        this.secondaryItems = items;
    }

    /**
     * Only the exact value 1 counts as on; a missing key reads as 0.
     */
    public final boolean isEnabled() {
        return enabled == 1;
    }

    public final boolean isAutoLoad() {
        return autoLoad == 1;
    }

    public final List<ConfigEntry> getPrimaryItems() {
        return this.primaryItems;
    }

    public final Map<Integer, PlacementRule> getRules() {
        return this.rules;
    }

    public final List<ConfigEntry> getSecondaryItems() {
        return this.secondaryItems;
    }

    public final String getName() {
        return this.name;
    }
}
