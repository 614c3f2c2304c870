/*
 * Holds retry settings parsed from a JSON string by fromJson, where each numeric setting falls
 * back to the same value as its field initializer when its key is absent. An optional array of
 * integer codes is kept both as an int array and as its JSON text.
 */
package com.brilano.sdk.core.config;

import com.SigL360;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RetryPolicy {

    private int attempts = 1;
    private int delay = 0;
    private int retries = 3;
    private int interval = 1;
    private double multiplier = 2.0d;
    private int limit = 3;
    private int[] codes;
    private String codesJson;

    /**
     * Returns null instead of throwing when str cannot be parsed, so callers must check the result
     * before use.
     */
    public static RetryPolicy fromJson(String str) {
        try {
            JSONObject json = new JSONObject(str);
            RetryPolicy policy = new RetryPolicy();
            policy.attempts = json.optInt(SigL360.d(102550),
                    1);
            policy.delay = json.optInt(SigL360.d(102551),
                    0);
            policy.retries = json.optInt(SigL360.d(102552),
                    3);
            policy.interval = json.optInt(SigL360.d(102553),
                    1);
            policy.multiplier = json.optDouble(SigL360.d(102554),
                    2.0d);
            policy.limit = json.optInt(SigL360.d(102555),
                    3);
            // The codes array and its JSON text are set only for a non-empty array, so both
            // getters return null otherwise. Elements that are not numbers become 0 through
            // optInt, so [500,"x"] yields {500, 0}.
            JSONArray codes = json.optJSONArray(SigL360.d(102556));
            if (codes != null && codes.length() > 0) {
                policy.codesJson = codes.toString();
                int[] codeArray = new int[codes.length()];
                for (int i = 0; i < codes.length(); i++) {
                    int code = codes.optInt(i);
                    codeArray[i] = code;
                }
                policy.codes = codeArray;
            }

            return policy;
        } catch (Throwable e) {
        }
        return null;
    }

    public int getAttempts() {
        return attempts;
    }

    public int getDelay() {
        return delay;
    }

    public int getRetries() {
        return retries;
    }

    public int getInterval() {
        return interval;
    }

    public double getMultiplier() {
        return multiplier;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * Returns the stored array itself, so a caller's changes to it show up in this policy.
     */
    public int[] getCodes() {
        return codes;
    }

    public String getCodesJson() {
        return codesJson;
    }

    @Override
    public String toString() {
        // Lists only the six scalar settings; the codes and the fields declared below are left
        // out.
        return SigL360.d(102557)
                + attempts
                + SigL360.d(102558)
                + delay
                + SigL360.d(102559)
                + retries
                + SigL360.d(102560)
                + interval
                + SigL360.d(102561)
                + multiplier
                + SigL360.d(102562)
                + limit
                + '}';
    }

    // The retry report (AdReporter.reportRetryConfig) reads these; fromJson's
    // keys for them are not in the tree, so they keep their starting values.
    private int mode;
    private int maxCount;
    private int count;
    private long timeout;

    public int getMode() {
        return mode;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public int getCount() {
        return count;
    }

    public long getTimeout() {
        return timeout;
    }
}
