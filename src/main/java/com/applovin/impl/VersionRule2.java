/*
 * Holds one key and value read from a JSON object, plus an enabled flag set once at construction
 * by version matching. If the list field is present, VersionComparator.matchesList decides the
 * flag; otherwise VersionComparator.matches checks a single string field. The static
 * isVersionInRange uses no instance state.
 */
package com.applovin.impl;

import android.text.TextUtils;

import com.StringDecoder;
import com.applovin.impl.sdk.SdkSettings;
import com.applovin.impl.sdk.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class VersionRule2 {
    private final String key;
    private final String value;
    private final boolean enabled;

    public VersionRule2(JSONObject object, SdkSettings settings) {
        this.key = JsonUtils.getString(object, StringDecoder.decode(53), "");
        this.value = JsonUtils.getString(object, StringDecoder.decode(4837), "");
        // A missing list gives null, which sends control to the single-string branch below.
        List list = JsonUtils.getList(object, StringDecoder.decode(63361), null);
        if (list != null) {
            this.enabled = VersionComparator.matchesList(list);
        } else {
            this.enabled = VersionComparator.matches(JsonUtils.getString(object, StringDecoder.decode(63362), ""));
        }
    }

    /**
     * An empty or null version always passes. Otherwise it fails only when compare(minVersion,
     * version) returns 1 or compare(maxVersion, version) returns -1, so equal versions pass and a
     * null bound is never checked.
     */
    public static boolean isVersionInRange(String version, String minVersion, String maxVersion) {
        if (TextUtils.isEmpty(version)) {
            return true;
        } else if (minVersion != null && VersionComparator.compare(minVersion, version) == 1) {
            return false;
        } else {
            return maxVersion == null || VersionComparator.compare(maxVersion, version) != -1;
        }
    }

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
