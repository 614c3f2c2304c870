package com.bytedance.sdk.component.log.core.upload.model;

import org.json.JSONObject;

/**
 * An event the SDK hands the event engine as a record (report's AdEventPayload is one): its sequence number,
 * creation time and JSON.
 */
public interface LogEvent {

    long getSequence();

    long getCreateTime();

    JSONObject getEventJson(String type);
}
