package com.ralnevan.insight.util;

import java.util.HashMap;

public final class FloatMaps {
    /** The sum of the values. */
    public static Float aggregate(HashMap<String, Float> values) {
        float sum = 0f;
        for (Float v : values.values()) {
            if (v != null) sum += v;
        }
        return sum;
    }
}
