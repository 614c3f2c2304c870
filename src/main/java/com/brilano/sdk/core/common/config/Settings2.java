/*
 * Holds delivery settings parsed from a JSON object, with a default for each missing key, together
 * with the raw JSON text that toString returns.
 */
package com.brilano.sdk.core.common.config;

import com.SigL360;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Settings2 {
    private int mode;
    private long interval;
    private int priority;
    private int[] codes;
    private long delay;
    private int enabled;
    private int maxRetries;
    private int sampleRate;
    private String raw;

    public static Settings2 parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        Settings2 obj = new Settings2();
        // The full input text is kept before any field is read, keys not read here included.
        obj.raw = json.toString();

        obj.mode = json.optInt(SigL360.d(97198), 0);
        obj.interval = json.optLong(SigL360.d(97199), 0);
        // Defaults when keys are missing: mode 0, interval 0, priority 2.
        obj.priority = json.optInt(SigL360.d(97200), 2);

        JSONArray codesArray = json.optJSONArray(SigL360.d(97201));
        // codes stays null when the key is missing or the array is empty; items that are not
        // numbers read as 0.
        if (codesArray != null && codesArray.length() > 0) {
            int[] array = new int[codesArray.length()];
            for (int i = 0; i < codesArray.length(); i++) {
                array[i] = codesArray.optInt(i);
            }
            obj.codes = array;
        }

        // Defaults when keys are missing: delay 200, enabled 2, maxRetries 0, sampleRate 2.
        obj.delay = json.optLong(SigL360.d(97202), 200);
        obj.enabled = json.optInt(SigL360.d(97203), 2);
        obj.maxRetries = json.optInt(SigL360.d(97204), 0);
        obj.sampleRate = json.optInt(SigL360.d(97205), 2);

        return obj;
    }

    private void setMode(int mode) {
        this.mode = mode;
    }

    private void setInterval(long interval) {
        this.interval = interval;
    }

    private void setCodes(int[] codes) {
        this.codes = codes;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    private void setDelay(long delay) {
        this.delay = delay;
    }

    private void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    private void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    private void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public final int getMode() {
        return mode;
    }

    public final long getInterval() {
        return interval;
    }

    public final int getPriority() {
        return priority;
    }

    /**
     * May be null; the internal array itself is returned.
     */
    public final int[] getCodes() {
        return codes;
    }

    public final long getDelay() {
        return delay;
    }

    /**
     * Only a value of exactly 1 counts as enabled, so the default of 2 for a missing key reads as
     * disabled.
     */
    public final boolean isEnabled() {
        return enabled == 1;
    }

    public final int getMaxRetries() {
        return maxRetries;
    }

    public final int getSampleRate() {
        return sampleRate;
    }

    public final String getRaw() {
        return raw != null ? raw : "";
    }

    @Override
    public final String toString() {
        return getRaw();
    }
}
