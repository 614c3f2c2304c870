/*
 * Holds a configuration's key/value data in two maps: an initial set and a remote set, each read
 * from a JSON string nested inside a config object. getMergedValues combines them lazily, with
 * remote entries overriding initial ones. applyRemoteConfig compares a nested value set in an
 * incoming JSON against that merged view. It reports each differing key through EventLogger and
 * writes the merged values back into the JSON. For AdConfig2 subclasses it then deletes cached
 * files for listed entries whose raw string no longer matches the incoming JSON. The setters must
 * run before the first getMergedValues call, because the merged map is built only once.
 */
package com.belrenor.adconfig;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.cache.EventLogger;
import com.belrenor.cache7.CacheManager;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.events.ReportRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public abstract class ConfigBase {
    public HashMap initialValues;
    /**
     * Source JSON read by applyRemoteConfig for each compared key; while it is null, the
     * comparison and reporting step is skipped entirely.
     */
    public JSONObject config;
    /**
     * Lazily built cache; once non-null it is never rebuilt here, so later setInitialValues or
     * setRemoteValues calls are not reflected in it.
     */
    public HashMap mergedValues;
    public HashMap remoteValues;

    /**
     * Copies initialValues first and remoteValues second, so a key present in both takes the
     * remote value. Synchronized so two threads cannot both build the map on first use.
     */
    public final synchronized Map<String, String> getMergedValues() {
        if (mergedValues == null) {
            mergedValues = new HashMap();
            if (initialValues != null) {
                mergedValues.putAll(initialValues);
            }
            if (remoteValues != null) {
                mergedValues.putAll(remoteValues);
            }
        }
        return mergedValues;
    }

    /**
     * Mutates the passed json in place. Each key of its nested value string gets the current
     * config value at top level, and the nested string is rewritten with the merged values. Parse
     * or put failures are swallowed, so json may be left partly updated.
     */
    public final void applyRemoteConfig(String unitId, JSONObject json) {
        // Same key that setInitialValues reads, so the nested string compared here has the same
        // shape as the one that produced initialValues.
        String originalValues = StringDecoder.decode(6361);
        String updatedDataString = json.optString(originalValues);
        Map localMapOriginal = getMergedValues();
        String localValue;

        // report every key whose value differs from the known original value
        if (!TextUtils.isEmpty(updatedDataString) && config != null) {
            try {
                JSONObject updatedJson = new JSONObject(updatedDataString);
                Iterator localPropertyIterator = updatedJson.keys();
                while (localPropertyIterator.hasNext()) {
                    String localProperty = (String) localPropertyIterator.next();
                    String updatedValue = updatedJson.optString(localProperty);
                    // Null when the merged map lacks the key; optString never returns null, so
                    // such a key always counts as changed.
                    String originalValue = (String) localMapOriginal.get(localProperty);

                    // take the value from the current config
                    json.put(localProperty, config.opt(localProperty));

                    if (!TextUtils.equals(updatedValue, originalValue)) {
                        // Example: with unitId "" the first decoded label is used; with unitId
                        // "u1" the second one is used, and carrier is also set to "u1".
                        localValue = StringDecoder.decode(21);
                        if (!TextUtils.isEmpty(unitId)) {
                            localValue = StringDecoder.decode(1843);
                        }

                        ReportRecord record = new ReportRecord(null, null);
                        record.appKey = StringDecoder.decode(87008);
                        if (!TextUtils.isEmpty(unitId)) {
                            record.carrier = unitId;
                        }
                        record.countryCode = localValue;
                        record.languageCode = localProperty;
                        record.timeZone = updatedValue;
                        record.localeName = originalValue;

                        EventLogger.dispatchEvent(record);

                        // store the original value back
                        updatedJson.put(localProperty, originalValue);
                    }
                }
                // Only reached if the whole loop succeeds; an exception abandons this write, but
                // top-level puts already made remain.
                json.put(originalValues, updatedJson.toString());
            } catch (Throwable e1) {
            }
        }

        if (this instanceof AdConfig2) {
            try {
                // delete cached files of the listed entries if rawIds, rawTags or rawNames changed

                AdConfig2 adConfig2 = (AdConfig2) this;
                if (!TextUtils.isEmpty(adConfig2.rawIds)) {
                    if (adConfig2.idList == null) {
                        new ArrayList();
                    }
                    ArrayList adConfig2Ids = adConfig2.idList;
                    if (adConfig2Ids == null) {
                        adConfig2Ids = new ArrayList();
                    }
                    // Files are deleted only when the list is non-empty and rawIds differs from
                    // json's value for this key, where a missing key compares as "".
                    if (adConfig2Ids.size() > 0) {
                        String latestIds = json.optString(StringDecoder.decode(87009), "");
                        if (!TextUtils.equals(adConfig2.rawIds, latestIds)) {
                            ArrayList adConfig2Ids1 = adConfig2.idList;
                            if (adConfig2Ids1 == null) {
                                adConfig2Ids1 = new ArrayList();
                            }
                            Iterator iterator = adConfig2Ids1.iterator();
                            while (iterator.hasNext()) {
                                String adConfig2Id = (String) iterator.next();
                                // Each entry maps to its own cache file name, so only files of the
                                // listed ids are removed.
                                String cacheFileName = EncodeUtils.toFileName(adConfig2Id);
                                CacheManager.getInstance().deleteFile(cacheFileName);
                            }
                        }
                    }
                }

                // Same rule as for ids, applied to rawTags and tagList with their own JSON key.
                if (!TextUtils.isEmpty(adConfig2.rawTags)) {
                    if (adConfig2.tagList == null) {
                        new ArrayList();
                    }
                    ArrayList adConfig2Tags = adConfig2.tagList;
                    if (adConfig2Tags == null) {
                        adConfig2Tags = new ArrayList();
                    }
                    if (adConfig2Tags.size() > 0) {
                        String latestTags = json.optString(StringDecoder.decode(87010), "");
                        if (!TextUtils.equals(adConfig2.rawTags, latestTags)) {
                            ArrayList adConfig2Tags1 = adConfig2.tagList;
                            if (adConfig2Tags1 == null) {
                                adConfig2Tags1 = new ArrayList();
                            }
                            Iterator iterator = adConfig2Tags1.iterator();
                            while (iterator.hasNext()) {
                                String adConfig2Tag = (String) iterator.next();
                                String cacheFileName = EncodeUtils.toFileName(adConfig2Tag);
                                CacheManager.getInstance().deleteFile(cacheFileName);
                            }
                        }
                    }
                }

                // Same rule again for rawNames and nameList.
                if (!TextUtils.isEmpty(adConfig2.rawNames)) {
                    if (adConfig2.nameList == null) {
                        new ArrayList();
                    }
                    ArrayList adConfig2Names = adConfig2.nameList;
                    if (adConfig2Names == null) {
                        adConfig2Names = new ArrayList();
                    }
                    if (adConfig2Names.size() > 0) {
                        String latestNames = json.optString(StringDecoder.decode(87011), "");
                        if (!TextUtils.equals(adConfig2.rawNames, latestNames)) {
                            ArrayList adConfig2Names1 = adConfig2.nameList;
                            if (adConfig2Names1 == null) {
                                adConfig2Names1 = new ArrayList();
                            }
                            Iterator iterator = adConfig2Names1.iterator();
                            while (iterator.hasNext()) {
                                String adConfig2Name = (String) iterator.next();
                                String cacheFileName = EncodeUtils.toFileName(adConfig2Name);
                                CacheManager.getInstance().deleteFile(cacheFileName);
                            }
                        }
                    }
                }
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Parses the JSON string stored under its key into a flat String map. Nested values become
     * their string form via optString.
     */
    public final void setRemoteValues(JSONObject source) {
        String originalValues = source.optString(StringDecoder.decode(87012));
        HashMap localMap = new HashMap();
        if (!TextUtils.isEmpty(originalValues)) {
            try {
                JSONObject valuesJson = new JSONObject(originalValues);
                Iterator keysIterator = valuesJson.keys();
                while (keysIterator.hasNext()) {
                    String key = (String) keysIterator.next();
                    String value = valuesJson.optString(key);
                    localMap.put(key, value);
                }
            } catch (Throwable e) {
            }
        }
        // Always replaced, even with an empty map; if parsing fails midway, the entries added
        // before the failure are kept.
        remoteValues = localMap;
    }

    /**
     * Mirror of setRemoteValues for a different key; the result replaces initialValues in the same
     * way.
     */
    public final void setInitialValues(JSONObject source) {
        String originalValues = source.optString(StringDecoder.decode(6361));
        HashMap localMap = new HashMap();
        if (!TextUtils.isEmpty(originalValues)) {
            try {
                JSONObject valuesJson = new JSONObject(originalValues);
                Iterator keysIterator = valuesJson.keys();
                while (keysIterator.hasNext()) {
                    String key = (String) keysIterator.next();
                    String value = valuesJson.optString(key);
                    localMap.put(key, value);
                }
            } catch (Throwable e) {
            }
        }
        initialValues = localMap;
    }
}
