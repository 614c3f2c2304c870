/*
 * Converts a VersionRule to and from JSON, carrying a minimum and a maximum version under two
 * decoded keys, each handled on its own.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.datamonitor.bean.VersionRule;

import org.json.JSONObject;

public class VersionRuleJsonAdapter implements JsonConverter {

    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        VersionRule versionRule = (VersionRule) model;
        if (json != null) {
            versionRule.minVersion = json.optString(StringDecoder.decode(30546));
            // A JSON null comes back from optString as the text "null" and is stored as an empty
            // string; a missing key also gives an empty string.
            if (JSONObject.NULL.toString().equals(versionRule.minVersion)) {
                versionRule.minVersion = "";
            }
            versionRule.maxVersion = json.optString(StringDecoder.decode(30547));
            if (JSONObject.NULL.toString().equals(versionRule.maxVersion)) {
                versionRule.maxVersion = "";
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        VersionRule versionRule = (VersionRule) model;
        if (json == null) {
            json = new JSONObject();
        }
        String minVersion = versionRule.minVersion;
        // A null or empty value writes no key, so each bound can be present or absent
        // independently of the other.
        if (minVersion != null && !minVersion.equals("")) {
            IoUtils.putString(json, StringDecoder.decode(30546), versionRule.minVersion);
        }
        String maxVersion = versionRule.maxVersion;
        if (maxVersion != null && !maxVersion.equals("")) {
            IoUtils.putString(json, StringDecoder.decode(30547), versionRule.maxVersion);
        }
        return json;
    }
}
