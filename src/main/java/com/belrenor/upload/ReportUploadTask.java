package com.belrenor.upload;

import com.belrenor.events.ReportPayload;

import org.json.JSONArray;

import java.util.List;

/** Uploads the queued ad events, each as its report JSON. */
public final class ReportUploadTask extends UploadTask {
    public ReportUploadTask(List payloads) {
        super(payloads);
    }

    @Override
    public JSONArray body() {
        JSONArray array = new JSONArray();
        for (Object item : items) {
            if (item instanceof ReportPayload) {
                array.put(((ReportPayload) item).toJson());
            }
        }
        return array;
    }
}
