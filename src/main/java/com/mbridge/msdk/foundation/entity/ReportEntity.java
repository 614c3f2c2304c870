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
    // A resource result's kind of page and the request it belongs to; the metrics report does not send them.
    private int resourceType;
    private String requestIdNotice;

    /** The kinds of page a resource result is about. */
    public static final int RESOURCE_H5 = 1;
    public static final int RESOURCE_MRAID = 2;

    /** The event the entity is reported under. */
    public void setKey(String key) {
        this.eventType = key;
    }

    /** The resource's type: the report's code field. */
    public void setType(int type) {
        this.code = type;
    }

    /** 1 success, 3 failure: the report's id field, where the banner's image reports also put 1 or 3. */
    public void setResult(int result) {
        this.id = result;
    }

    /** Why it failed: the report's description (the field error messages go under). */
    public void setReason(String reason) {
        this.desc = reason;
    }

    public void putExtra(String key, String value) {
        values.put(key, value);
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public void setRequestIdNotice(String requestIdNotice) {
        this.requestIdNotice = requestIdNotice;
    }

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
