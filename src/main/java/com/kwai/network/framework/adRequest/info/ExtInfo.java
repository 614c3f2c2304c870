package com.kwai.network.framework.adRequest.info;

import org.json.JSONException;
import org.json.JSONObject;

/** The request's extra data from the app: the parsed ext object and the raw ext text. */
public class ExtInfo {
    public JSONObject parsedExt;
    public String rawExt;

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("ext", parsedExt);
            json.put("rawExt", rawExt);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
