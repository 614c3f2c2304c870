package com.bytedance.sdk.component.log.core.upload.result;

import com.bytedance.sdk.component.event.log.model.EventEntry;

import java.util.List;

/**
 * The answer to one upload request and the events it carried.
 */
public class UploadResult {

    private final ResponseInfo response;
    private final List<EventEntry> events;

    public UploadResult(ResponseInfo response, List<EventEntry> events) {
        this.response = response;
        this.events = events;
    }

    public ResponseInfo getResponse() {
        return response;
    }

    public List<EventEntry> getEvents() {
        return events;
    }
}
