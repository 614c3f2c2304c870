/*
 * Parses a JSON object into an optional two-element int range and an optional Settings2; each part
 * stays null when its key is missing or has the wrong shape.
 */
package com.brilano.sdk.core.common.config;

import com.SigL360;

import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public final class Bundle2 {
    private int[] range;
    private Settings2 settings;

    public static Bundle2 parse(JSONObject json) {
        if (json == null) {
            return null;
        }

        Bundle2 obj = new Bundle2();
        JSONArray rangeArray = json.optJSONArray(SigL360.d(12643));
        // Fewer than two items leave range null and extra items are ignored, so [5] gives null and
        // [3, 9, 12] gives {3, 9}; items that are not integers read as 0.
        if (rangeArray != null && rangeArray.length() >= 2) {
            obj.range = new int[]{
                    rangeArray.optInt(0, 0),
                    rangeArray.optInt(1, 0)
            };
        }

        // A value that is not a JSON object leaves settings null.
        JSONObject settingsJson = json.optJSONObject(SigL360.d(12179));
        if (settingsJson != null) {
            obj.settings = Settings2.parse(settingsJson);
        }

        return obj;
    }

    private void setSettings(Settings2 settings) {
        this.settings = settings;
    }

    private void setRange(int[] range) {
        this.range = range;
    }

    /**
     * May be null; the internal array itself is returned, so changes by the caller reach this
     * object.
     */
    public final int[] getRange() {
        return range;
    }

    public final Settings2 getSettings() {
        return settings;
    }

    @Override
    public final String toString() {
        // A null range or settings prints as the text null.
        return SigL360.d(97206) +
                Arrays.toString(range) +
                SigL360.d(48819) +
                settings +
                '}';
    }
}
