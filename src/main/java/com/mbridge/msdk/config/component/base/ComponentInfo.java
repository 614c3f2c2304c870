package com.mbridge.msdk.config.component.base;

import java.util.HashMap;
import java.util.Map;

/** One event or request of the config components: its component, type, event, scene, ids and parameters. */
public class ComponentInfo {
    private String name;
    private String type;
    private String eventName;
    private String target;
    private String unitId;
    private String sessionId;
    private Map<String, Object> params = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    /** The scene the event is meant for; none means every scene. */
    public String getTarget() {
        return target;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public void setParams(Map<String, Object> params) {
        this.params = params;
    }
}
