/*
 * Converts a CheckPointRuleMap to and from JSON. The map holds a ratio, a name, and a map of named
 * ReportCheckDataRule entries, each parsed from its own nested object. Reading with a null JSON
 * object leaves the model untouched.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;
import com.kwai.network.library.datamonitor.bean.ReportCheckDataRule;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CheckPointRuleSerializer implements JsonConverter {
    @Override
    public void fromJson(JsonModel obj, JSONObject json) {
        CheckPointRuleMap checkPointRuleMap = (CheckPointRuleMap) obj;
        if (json != null) {
            // When the key is missing or not numeric, optDouble falls back to a Double parsed from
            // a decoded string.
            checkPointRuleMap.ratio = json.optDouble(StringDecoder.d(30728), new Double(StringDecoder.d(2839)));
            checkPointRuleMap.name = json.optString(StringDecoder.d(30729));
            // org.json's optString turns a JSON null into the text "null", so that text, and a
            // literal "null" name, is stored as an empty string.
            if (JSONObject.NULL.toString().equals(checkPointRuleMap.name)) {
                checkPointRuleMap.name = "";
            }
            JSONObject rules = json.optJSONObject(StringDecoder.d(30730));
            // Reset even when the rules object is absent, so any non-null input leaves a non-null,
            // possibly empty, map.
            checkPointRuleMap.checkDataRules = new HashMap<>();
            Iterator<String> keys = rules == null ? null : rules.keys();
            while (keys != null && keys.hasNext()) {
                String key = keys.next();
                // A rule whose parsing throws is skipped; the remaining keys are still read.
                try {
                    ReportCheckDataRule item = new ReportCheckDataRule();
                    item.parseJson(rules.optJSONObject(key));
                    checkPointRuleMap.checkDataRules.put(key, item);
                } catch (Exception e) {
                    // ignore
                }
            }
        }

    }

    @Override
    public JSONObject toJson(JsonModel obj, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        CheckPointRuleMap checkPointRuleMap = (CheckPointRuleMap) obj;
        double ratio = checkPointRuleMap.ratio;
        IoUtils.putDouble(json, StringDecoder.d(30728), ratio);
        // A null or empty name is left out. Reading it back yields "" either way, because
        // optString returns "" for a missing key.
        if (checkPointRuleMap.name != null && !checkPointRuleMap.name.equals("")) {
            IoUtils.putString(json, StringDecoder.d(30729), checkPointRuleMap.name);
        }
        IoUtils.putMap(json, StringDecoder.d(30730), checkPointRuleMap.checkDataRules);
        return json;
    }
}
