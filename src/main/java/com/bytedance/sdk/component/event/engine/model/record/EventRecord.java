package com.bytedance.sdk.component.event.engine.model.record;

import com.bytedance.sdk.component.event.log.model.EventEntry;
import com.bytedance.sdk.component.log.core.upload.model.LogEvent;

import org.json.JSONObject;

/**
 * A record the SDK hands EventEngine: an entry made from its JSON or from a LogEvent.
 */
public class EventRecord extends EventEntry {

    public EventRecord(String id, JSONObject content) {
        super(id, content);
    }

    /** The event's JSON as it gives it; no type is shown in the tree, so none is asked for. */
    public EventRecord(String id, LogEvent event) {
        super(id, event.getEventJson(null));
    }
}
