package com.mbridge.msdk.foundation.same.report;

import com.mbridge.msdk.tracker.QueuedEvent;
import com.mbridge.msdk.tracker.RemoteConfig;
import com.mbridge.msdk.tracker.TrackerManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/** The form of one tracker batch: the tracker's extras as fields, and "data", the events (key and extras) as a JSON array. */
public class ReportRecorder implements RemoteConfig {
    @Override
    public Map<String, String> buildParams(TrackerManager manager, List<QueuedEvent> events, JSONObject extras) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (extras != null) {
            for (Iterator<String> keys = extras.keys(); keys.hasNext(); ) {
                String key = keys.next();
                params.put(key, String.valueOf(extras.get(key)));
            }
        }
        JSONArray data = new JSONArray();
        for (QueuedEvent queued : events) {
            JSONObject item = new JSONObject(queued.getEvent().getJson().toString());
            item.put("key", queued.getEvent().getKey());
            data.put(item);
        }
        params.put("data", data.toString());
        return params;
    }
}
