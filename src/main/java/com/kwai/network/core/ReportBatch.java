package com.kwai.network.core;

import com.kwai.network.library.crash.report.ReportEvent;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/** One upload of crash-reporter events: their JSON in a list under "events". */
public class ReportBatch extends ExtraJsonBuilder {
    public ReportBatch(List<ReportEvent> events) {
        JSONArray array = new JSONArray();
        for (ReportEvent event : events) {
            if (event != null) {
                array.put(event.toJson());
            }
        }
        JSONObject body = new JSONObject();
        try {
            body.put("events", array);
        } catch (JSONException ignored) {
        }
        setJson(body.toString());
    }
}
