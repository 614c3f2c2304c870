/*
 * Answers per-placement policy questions by resolving a key through provider to an AdConfig2, then
 * looking up a PolicyEntry by that config's type and kind. parseConfig builds the two-level
 * type-to-kind map from a JSON array. Each getter goes through findEntry and returns 0 or false
 * when the key, provider, config or entry is missing. Only the raw JSON string travels through a
 * parcel, and readFromParcel rebuilds the map from it. provider must be set before lookups, or
 * every query answers as if nothing were configured.
 */
package sg.bigo.ads.config2;

import android.os.Parcel;
import android.text.TextUtils;

import com.SigL360;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.adinfo.AcSignalProvider;
import sg.bigo.ads.adinfo.AdConfig2;

public final class AdPolicy implements AcSignalProvider {
    /**
     * Resolves placement keys to AdConfig2; while null, isSupported is false, getSceneType is null
     * and every policy getter returns its zero default.
     */
    public ConfigItemMap provider;

    String rawConfig = "";
    /**
     * Outer key is the normalized type and inner key is the kind; one PolicyEntry instance may sit
     * in many cells.
     */
    private Map<Integer, Map<Integer, PolicyEntry>> policyMap = new HashMap();

    public static final class PolicyEntry {
        /**
         * Filled by parseConfig: cacheTime and interval default to 15, priority to 2, and the rest
         * to 0. getTimeout, getInterval, getMinCount and getMaxCount return cacheTime, interval,
         * limit and count respectively.
         */
        long cacheTime;
        int count;
        int enabled;
        int flag;
        long interval;
        int limit;
        int priority;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final void writeToParcel(Parcel parcel) {
        parcel.writeString(this.rawConfig);
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final void readFromParcel(Parcel parcel) {
        parseConfig(parcel.readString());
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final void parseConfig(String str) {
        // Null or empty input clears both the map and rawConfig, so a later parcel write carries
        // an empty string.
        if (TextUtils.isEmpty(str)) {
            if (!this.policyMap.isEmpty()) {
                this.policyMap = new HashMap();
            }
            this.rawConfig = "";
            return;
        }
        // rawConfig is what writeToParcel sends, so it takes the new string once parsing succeeds.
        // readFromParcel rebuilds the map by parsing that string again.
        try {
            // On malformed JSON the catch leaves the previous map and rawConfig untouched, because
            // both are assigned only after the whole array has been walked.
            JSONArray jSONArray = new JSONArray(str);
            HashMap hashMap = new HashMap();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject optJSONObject = jSONArray.optJSONObject(i);
                // Elements that are not objects are skipped.
                if (optJSONObject != null) {
                    PolicyEntry policyEntry = new PolicyEntry();
                    policyEntry.cacheTime = optJSONObject.optLong(SigL360.d(12837), 15);
                    policyEntry.priority = optJSONObject.optInt(SigL360.d(12838), 2);
                    policyEntry.flag = optJSONObject.optInt(SigL360.d(12839), 0);
                    policyEntry.interval = optJSONObject.optLong(SigL360.d(12840), 15);
                    policyEntry.enabled = optJSONObject.optInt(SigL360.d(12841), 0);
                    policyEntry.count = optJSONObject.optInt(SigL360.d(12842), 0);
                    policyEntry.limit = optJSONObject.optInt(SigL360.d(12843), 0);
                    JSONArray optJSONArray = optJSONObject.optJSONArray(SigL360.d(12844));
                    JSONArray optJSONArray2 = optJSONObject.optJSONArray(SigL360.d(4750));
                    // An object lacking either array contributes nothing. Values from the first
                    // array become type keys and values from the second become kind keys, so the
                    // entry fills every pair in their cross product.
                    if (!(optJSONArray == null || optJSONArray2 == null)) {
                        for (int typeIndex = 0; typeIndex < optJSONArray.length(); typeIndex++) {
                            int type = optJSONArray.optInt(typeIndex);
                            // Type 0 is stored as 1, matching the normalization in findEntry.
                            if (type == 0) {
                                type = 1;
                            }
                            Map map = (Map) hashMap.get(Integer.valueOf(type));
                            if (map == null) {
                                map = new HashMap();
                                hashMap.put(Integer.valueOf(type), map);
                            }
                            for (int kindIndex = 0; kindIndex < optJSONArray2.length(); kindIndex++) {
                                int kind = optJSONArray2.optInt(kindIndex);
                                // Earlier objects win, because a filled pair is never overwritten.
                                // Example: X with types [0,3] and kinds [5], then Y with types [1]
                                // and kinds [5,6], give type 1 → {5:X, 6:Y} and type 3 → {5:X}.
                                if (((PolicyEntry) map.get(Integer.valueOf(kind))) == null) {
                                    map.put(Integer.valueOf(kind), policyEntry);
                                }
                            }
                        }
                    }
                }
            }
            this.policyMap = hashMap;
            this.rawConfig = str;
        } catch (JSONException unused) {
        }
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final long getInterval(String str) {
        PolicyEntry entry = findEntry(str);
        if (entry != null) {
            return entry.interval;
        }
        return 0;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final boolean isEnabled(String str) {
        PolicyEntry entry = findEntry(str);
        // Enabled only when the entry's value is exactly 1; isPreferred applies the same test to
        // flag.
        if (entry == null || entry.enabled != 1) {
            return false;
        }
        return true;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final boolean isPreferred(String str) {
        PolicyEntry entry = findEntry(str);
        if (entry == null || entry.flag != 1) {
            return false;
        }
        return true;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final long getTimeout(String str) {
        PolicyEntry entry = findEntry(str);
        if (entry != null) {
            return entry.cacheTime;
        }
        return 0;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final int getMinCount(String str) {
        PolicyEntry entry = findEntry(str);
        if (entry != null) {
            return entry.limit;
        }
        return 0;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final int getMaxCount(String str) {
        PolicyEntry entry = findEntry(str);
        if (entry != null) {
            return entry.count;
        }
        return 0;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final int getPriority(String str) {
        PolicyEntry entry = findEntry(str);
        if (entry != null) {
            return entry.priority;
        }
        return 0;
    }

    /**
     * Applies the same type checks as findEntry but also refuses kind 12, and does not need any
     * policy entry to exist.
     */
    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final boolean isSupported(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        ConfigItemMap configItemMap = this.provider;
        if (configItemMap == null) {
            return false;
        }
        AdConfig2 findByKey = configItemMap.findByKey(str);
        if (findByKey == null) {
            return false;
        }
        int type = findByKey.getType();
        if (type == 0) {
            type = 1;
        }
        if (type == 3) {
            return false;
        }
        int kind = findByKey.getKind();
        if (kind == 2 || kind == 12) {
            return false;
        }
        return true;
    }

    @Override // sg.bigo.ads.adinfo.AcSignalProvider
    public final String getSceneType(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ConfigItemMap configItemMap = this.provider;
        if (configItemMap == null) {
            return null;
        }
        AdConfig2 findByKey = configItemMap.findByKey(str);
        if (findByKey == null) {
            return null;
        }
        // No type filtering here: the kind is returned as a decimal string, so kind 12 gives "12".
        return String.valueOf(findByKey.getKind());
    }

    /**
     * Type 0 is treated as 1, while type 3 and kind 2 yield null, so entries stored under type 3
     * are never returned. Otherwise the result is the cell for the config's type and kind, which
     * may be null; kind 12 is not excluded here.
     */
    private PolicyEntry findEntry(String str) {
        Map<Integer, PolicyEntry> map;
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        ConfigItemMap configItemMap = this.provider;
        if (configItemMap == null) {
            return null;
        }
        AdConfig2 findByKey = configItemMap.findByKey(str);
        if (findByKey == null) {
            return null;
        }
        int type = findByKey.getType();
        if (type == 0) {
            type = 1;
        }
        if (type == 3) {
            return null;
        }
        int kind = findByKey.getKind();
        if (kind == 2 || (map = this.policyMap.get(Integer.valueOf(type))) == null) {
            return null;
        }
        return map.get(Integer.valueOf(kind));
    }
}
