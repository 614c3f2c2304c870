/*
 * Holds a level and a count, read from JSON by parse or built by createDefault, both with defaults
 * of 7 and 2.
 */
package com.brilano.sdk.core.common.config;

import com.SigL360;

import org.json.JSONObject;

public final class Threshold {

    private int level;
    private int count;

    public static Threshold parse(JSONObject json) {
        if (json == null) return null;
        Threshold t = new Threshold();

        t.level = json.optInt(SigL360.d(97197), 7);
        t.count = json.optInt(SigL360.d(27388), 2);
        return t;
    }

    private void setLevel(int level) {
        this.level = level;
    }

    private void setCount(int count) {
        this.count = count;
    }

    /**
     * Gives the same values as parse on an object with neither key.
     */
    public static Threshold createDefault() {
        Threshold t = new Threshold();
        t.level = 7;
        t.count = 2;
        return t;
    }

    public final int getLevel() {
        return this.level;
    }

    public final int getCount() {
        return this.count;
    }
}
