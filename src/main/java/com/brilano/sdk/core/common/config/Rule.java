/*
 * Holds one rule parsed from JSON: an optional two-element range, a type, a retry limit, and the
 * raw JSON text. parseList turns a JSON array into a list of these, and toString returns the raw
 * text.
 */
package com.brilano.sdk.core.common.config;

import com.SigL360;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Rule {

    private int[] range;
    private int ruleType;
    private int retryLimit;
    private String raw;

    /**
     * raw keeps the whole input, keys not read here included; a missing type reads as 0 and a
     * missing retry limit as 2.
     */
    private static Rule parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        Rule obj = new Rule();

        obj.raw = json.toString();

        JSONArray rangeArray = json.optJSONArray(SigL360.d(12643));
        // Fewer than two items leave range null; only the first two items are kept, with
        // non-integers read as 0.
        if (rangeArray != null && rangeArray.length() >= 2) {
            obj.range = new int[]{
                    rangeArray.optInt(0, 0),
                    rangeArray.optInt(1, 0)
            };
        }

        obj.ruleType = json.optInt(SigL360.d(97195), 0);
        obj.retryLimit = json.optInt(SigL360.d(97196), 2);

        return obj;
    }

    /**
     * Returns null rather than an empty list for a null or empty array and when no item is an
     * object; [1, {}, "x"] gives one Rule from {} with type 0, retry limit 2 and a null range.
     */
    public static List<Rule> parseList(JSONArray arr) {
        if (arr == null || arr.length() == 0) {
            return null;
        }

        List<Rule> result = new ArrayList<>();

        for (int i = 0; i < arr.length(); i++) {
            // optJSONObject yields null for non-object items, parse passes that null back, and the
            // item is skipped.
            Rule r = parse(arr.optJSONObject(i));
            if (r != null) {
                result.add(r);
            }
        }

        return result.isEmpty() ? null : result;
    }

    private void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    private void setRange(int[] range) {
        this.range = range;
    }

    private void setRetryLimit(int retryLimit) {
        this.retryLimit = retryLimit;
    }

    public final int[] getRange() {
        return range;
    }

    public final int getRuleType() {
        return ruleType;
    }

    public final int getRetryLimit() {
        return retryLimit;
    }

    /**
     * Gives an empty string instead of null when no raw text is held.
     */
    public final String getRaw() {
        return raw != null ? raw : "";
    }

    @Override
    public final String toString() {
        return getRaw();
    }
}
