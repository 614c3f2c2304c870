package com.bytedance.sdk.component.event.log.model.record;

import com.bytedance.sdk.component.event.log.model.EventEntry;

import org.json.JSONObject;

/**
 * An event row read back from one of the engine's tables (the DB queues' loadEvents).
 */
public class EventRecord extends EventEntry {

    public EventRecord(String id, JSONObject content) {
        super(id, content);
    }
}
