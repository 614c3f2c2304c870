/*
 * Moves a task's id and type between the model and JSON. On reading, a missing key becomes an
 * empty string. toJson writes a field only when it is non-empty, so an empty value and a missing
 * key map onto each other.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth.ObiwanConfig;

import org.json.JSONObject;

public class ObiwanTaskParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        ObiwanConfig.Task task = (ObiwanConfig.Task) jsonModel;
        if (jSONObject != null) {
            task.id = jSONObject.optString(StringDecoder.decode(54302));
            // A value equal to JSONObject.NULL's text, which optString yields for a JSON null, is
            // also turned into an empty string.
            if (JSONObject.NULL.toString().equals(task.id)) {
                task.id = "";
            }
            task.type = jSONObject.optString(StringDecoder.decode(70566));
            if (JSONObject.NULL.toString().equals(task.type)) {
                task.type = "";
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        ObiwanConfig.Task task = (ObiwanConfig.Task) jsonModel;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JSONObject jSONObject2 = jSONObject;
        String str = task.id;
        if (str != null && !str.equals("")) {
            IoUtils.putString(jSONObject2, StringDecoder.decode(54302), task.id);
        }
        String str2 = task.type;
        if (str2 != null && !str2.equals("")) {
            IoUtils.putString(jSONObject2, StringDecoder.decode(70566), task.type);
        }
        return jSONObject2;
    }
}
