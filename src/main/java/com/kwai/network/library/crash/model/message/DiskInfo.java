package com.kwai.network.library.crash.model.message;

import org.json.JSONException;
import org.json.JSONObject;

/** Storage sizes at the time of a crash, in the collector's units. */
public class DiskInfo {
    public double dataDirSize;
    public double externalStorageSize;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("dataDirSize", dataDirSize);
            json.put("externalStorageSize", externalStorageSize);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
