package com.mbridge.msdk.foundation.entity;

import java.util.HashMap;
import java.util.Map;

/** One report row: its event type, id, code, description, no-cache flag and the extra values put on it. */
public class ReportEntity {
    private String eventType;
    private Integer id;
    private Integer code;
    private String desc;
    private Integer noCache;
    private final Map<String, String> values = new HashMap<>();

    public String getEventType() {
        return eventType;
    }

    public Integer getId() {
        return id;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    public Integer getNoCache() {
        return noCache;
    }

    /** The value put under the key, or the fallback when there is none. */
    public String getValue(String key, String fallback) {
        String value = values.get(key);
        return value != null ? value : fallback;
    }
}
