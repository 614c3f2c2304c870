/*
 * Reads and writes the single result string of a log upload end response under one decoded key.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogEndResponse;

import org.json.JSONObject;

public class LogEndResponseJsonConverter implements JsonConverter {
    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        LogEndResponse logEndResponse = (LogEndResponse) model;
        if (json != null) {
            logEndResponse.result = json.optString(StringDecoder.decode(76923));
            // optString renders a JSON null as the text "null", so a JSON null, the literal text
            // null and a missing key all end up as an empty string.
            if (JSONObject.NULL.toString().equals(logEndResponse.result)) {
                logEndResponse.result = "";
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        LogEndResponse logEndResponse = (LogEndResponse) model;
        if (json == null) {
            json = new JSONObject();
        }
        String str = logEndResponse.result;
        // A null or empty result is left out of the output entirely.
        if (str != null && !str.equals("")) {
            IoUtils.putString(json, StringDecoder.decode(76923), logEndResponse.result);
        }
        return json;
    }
}
