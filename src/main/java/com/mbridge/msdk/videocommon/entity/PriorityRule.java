/*
 * Holds a priority, a weight and an optional key/value pair, and builds a list of them from a JSON
 * array, one rule per element in array order.
 */
package com.mbridge.msdk.videocommon.entity;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PriorityRule {
    private int priority;
    private int weight;
    private StringPair pair;

    public PriorityRule(int priority, int weight, StringPair stringPair) {
        this.priority = priority;
        this.weight = weight;
        this.pair = stringPair;
    }

    /**
     * Returns null for a null or empty array, and also when any element is not a JSON object,
     * because the null item then throws and the catch drops the rules parsed so far. Missing
     * priority or weight read as 0, and a missing pair object leaves the rule's pair null.
     */
    public static List<PriorityRule> parseList(JSONArray jsonArray) {
        if (jsonArray == null || jsonArray.length() <= 0) return null;
        List<PriorityRule> result = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.optJSONObject(i);
                int priority = item.optInt(StringDecoder.d(745));
                int weight = item.optInt(StringDecoder.d(2793));
                JSONObject stringPairJson = item.optJSONObject(StringDecoder.d(1232));
                StringPair stringPair = stringPairJson != null ? StringPair.fromJson(stringPairJson) : null;
                result.add(new PriorityRule(priority, weight, stringPair));
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getPriority() {
        return priority;
    }

    public int getWeight() {
        return weight;
    }
}
