package com.kwai.network.framework.adRequest.info;

import org.json.JSONException;
import org.json.JSONObject;

/** One ad slot asked for in a request: its impression id, the user id and the bid floor. */
public class Impression {
    public String impressionId;
    public String uid = "";
    public double bidFloor;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("impressionId", impressionId);
            json.put("uid", uid);
            json.put("bidFloor", bidFloor);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
