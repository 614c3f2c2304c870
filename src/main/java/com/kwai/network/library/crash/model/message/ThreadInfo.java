package com.kwai.network.library.crash.model.message;

import org.json.JSONException;
import org.json.JSONObject;

/** One thread at the time of a crash: its name, ids and stack. */
public class ThreadInfo {
    public String name = "";
    public int tid;
    public int sysTid;
    public String text = "";
    public String stackTrace = "";

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
            json.put("tid", tid);
            json.put("sysTid", sysTid);
            json.put("text", text);
            json.put("stackTrace", stackTrace);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
