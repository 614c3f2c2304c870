/*
 * Converts a DataCheckRuleMap to and from JSON with two keyed sections, each mapping a string key
 * to a CheckPointRuleMap. fromJson rebuilds both maps from scratch, and toJson writes them back
 * under the same two keys through IoUtils.putMap.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.datamonitor.bean.CheckPointRuleMap;
import com.kwai.network.library.datamonitor.bean.DataCheckRuleMap;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class DataCheckRuleParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel bean, JSONObject jSONObject) {
        // The cast assumes bean is a DataCheckRuleMap; any other JsonModel type throws
        // ClassCastException.
        DataCheckRuleMap dataCheckRuleMap = (DataCheckRuleMap) bean;
        // A null object leaves the bean untouched, including any maps it already held.
        if (jSONObject != null) {
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decrypt(81257));
            // A missing or non-object section counts as empty, so primaryRules ends up as an empty
            // map rather than null.
            if (optJSONObject == null) optJSONObject = new JSONObject();
            dataCheckRuleMap.primaryRules = new HashMap<>();
            Iterator<String> keys = optJSONObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                // Each entry is parsed on its own: if parseJson throws, only that key is dropped
                // and the rest still load. A value that is not an object reaches parseJson as
                // null, because optJSONObject returns null for it.
                try {
                    CheckPointRuleMap checkPointRuleMap = new CheckPointRuleMap();
                    checkPointRuleMap.parseJson(optJSONObject.optJSONObject(next));
                    dataCheckRuleMap.primaryRules.put(next, checkPointRuleMap);
                } catch (Exception unused) {
                }
            }
            JSONObject optJSONObject2 = jSONObject.optJSONObject(StringDecoder.decrypt(81258));
            // The second section follows the same rule: absent means an empty secondaryRules map.
            if (optJSONObject2 == null) optJSONObject2 = new JSONObject();
            dataCheckRuleMap.secondaryRules = new HashMap<>();
            Iterator<String> keys2 = optJSONObject2.keys();
            while (keys2.hasNext()) {
                String next2 = keys2.next();
                try {
                    CheckPointRuleMap checkPointRuleMap2 = new CheckPointRuleMap();
                    checkPointRuleMap2.parseJson(optJSONObject2.optJSONObject(next2));
                    dataCheckRuleMap.secondaryRules.put(next2, checkPointRuleMap2);
                } catch (Exception unused2) {
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel bean, JSONObject jSONObject) {
        DataCheckRuleMap dataCheckRuleMap = (DataCheckRuleMap) bean;
        // A null target gets a fresh object; a given one is filled in place and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        HashMap<String, CheckPointRuleMap> hashMap = dataCheckRuleMap.primaryRules;
        IoUtils.putMap(jSONObject, StringDecoder.decrypt(81257), hashMap);
        HashMap<String, CheckPointRuleMap> hashMap2 = dataCheckRuleMap.secondaryRules;
        IoUtils.putMap(jSONObject, StringDecoder.decrypt(81258), hashMap2);
        return jSONObject;
    }
}
