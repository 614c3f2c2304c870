/*
 * Copies the token field of a LogPrepareResponse from a JSONObject and back into one.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogPrepareResponse;

import org.json.JSONObject;

public class LogPrepareResponseSerializer implements JsonConverter {
    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        LogPrepareResponse rsp = (LogPrepareResponse) model;
        if (json != null) {
            // optString returns "" for a missing key, and the text "null" for a JSON null, which
            // is turned into "" just below.
            rsp.token = json.optString(StringDecoder.decode(54302));
            if (JSONObject.NULL.toString().equals(rsp.token)) {
                rsp.token = "";
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        LogPrepareResponse object = (LogPrepareResponse) model;
        // A null target gets a fresh JSONObject, so the caller always receives a non-null result.
        if (json == null) {
            json = new JSONObject();
        }
        // A null or empty token is left out, so on reading back it becomes "".
        if (object.token != null && !object.token.equals("")) {
            IoUtils.putString(json, StringDecoder.decode(54302), object.token);
        }
        return json;
    }
}
