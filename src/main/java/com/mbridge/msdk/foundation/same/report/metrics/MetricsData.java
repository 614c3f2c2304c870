package com.mbridge.msdk.foundation.same.report.metrics;

import java.util.LinkedHashMap;
import java.util.Map;

/** The key-value fields of one metrics event, kept in the order they are put. */
public class MetricsData {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public MetricsData put(String key, Object value) {
        if (key != null) {
            data.put(key, value);
        }
        return this;
    }

    public Object get(String key) {
        return data.get(key);
    }

    public boolean has(String key) {
        return data.containsKey(key);
    }

    public boolean contains(String key) {
        return data.containsKey(key);
    }

    public void remove(String key) {
        data.remove(key);
    }

    public void putAll(MetricsData other) {
        if (other != null) {
            data.putAll(other.data);
        }
    }

    public void setData(Map<String, Object> map) {
        data.clear();
        if (map != null) {
            data.putAll(map);
        }
    }

    /** The fields as text, null values left out. */
    public Map<String, String> toMap() {
        Map<String, String> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : data.entrySet()) {
            if (e.getValue() != null) {
                map.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return map;
    }
}
