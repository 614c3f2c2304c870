package com.brilano.sdk.core.common.report.batch.event.item.model;

import org.json.JSONObject;

/**
 * One entry of a multi-item upload (MultiItemRequest): its record as JSON and the code the upload
 * puts on it. Written from MultiItemRequest, its one reader.
 */
public class RequestItemResult {
    private final int code;
    private final JSONObject record;

    public RequestItemResult(int code, JSONObject record) {
        this.code = code;
        this.record = record;
    }

    /** A copy of the record, so the upload's code does not change it; null without a record. */
    public JSONObject toJson() {
        if (record == null) {
            return null;
        }
        try {
            return new JSONObject(record.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public int getCode() {
        return code;
    }
}
