/*
 * Converts a LogStartResponse to and from a JSONObject under five fixed keys: a flag, two text
 * fields and two string lists. fromJson does nothing when the object is null. It turns a literal
 * "null" text into an empty string and replaces both lists with new ones, which stay empty when a
 * key is missing. toJson writes the flag only when it is true, and each text only when it is
 * non-null and non-empty, so default values are left out. It creates a JSONObject when none is
 * given and returns it.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogStartResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogStartResponseConverter implements JsonConverter {
    @Override
    public void fromJson(JsonModel responseModel, JSONObject json) {
        LogStartResponse logStartResponse = (LogStartResponse) responseModel;
        if (json != null) {
            logStartResponse.flag = json.optBoolean(StringDecoder.decode(3834));
            logStartResponse.firstText = json.optString(StringDecoder.decode(13728));
            // optString returns the string "null" for a JSON null value, so that text is reset to
            // empty here.
            if (JSONObject.NULL.toString().equals(logStartResponse.firstText)) {
                logStartResponse.firstText = "";
            }
            logStartResponse.secondText = json.optString(StringDecoder.decode(36233));
            if (JSONObject.NULL.toString().equals(logStartResponse.secondText)) {
                logStartResponse.secondText = "";
            }
            // A new list is made on every call, so entries from an earlier fromJson on the same
            // model are discarded.
            logStartResponse.firstTextList = new ArrayList();
            JSONArray array = json.optJSONArray(StringDecoder.decode(77031));
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    // Each element is cast to String, so a non-string element makes fromJson throw
                    // ClassCastException.
                    logStartResponse.firstTextList.add((String) array.opt(i));
                }
            }
            logStartResponse.secondTextList = new ArrayList();
            JSONArray array2 = json.optJSONArray(StringDecoder.decode(77032));
            if (array2 != null) {
                for (int i2 = 0; i2 < array2.length(); i2++) {
                    logStartResponse.secondTextList.add((String) array2.opt(i2));
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel responseModel, JSONObject json) {
        LogStartResponse logStartResponse = (LogStartResponse) responseModel;
        if (json == null) {
            json = new JSONObject();
        }
        boolean flag = logStartResponse.flag;
        if (flag) {
            IoUtils.putBoolean(json, StringDecoder.decode(3834), flag);
        }
        String firstText = logStartResponse.firstText;
        if (!(firstText == null || firstText.equals(""))) {
            IoUtils.putString(json, StringDecoder.decode(13728), logStartResponse.firstText);
        }
        String secondText = logStartResponse.secondText;
        if (!(secondText == null || secondText.equals(""))) {
            IoUtils.putString(json, StringDecoder.decode(36233), logStartResponse.secondText);
        }
        List<String> list = logStartResponse.firstTextList;
        // Lists are handed to IoUtils.putList as they are; how null or empty lists are written is
        // decided there.
        IoUtils.putList(json, StringDecoder.decode(77031), list);
        List<String> list2 = logStartResponse.secondTextList;
        IoUtils.putList(json, StringDecoder.decode(77032), list2);
        return json;
    }
}
