/*
 * Converts a KNPackInfo to and from JSON, covering its riaidBase64Str string and a nested
 * VideoInfo.
 */
package com.kwai.network.core;

import com.StringTable;
import com.kwai.network.framework.adCommon.model.KNPackInfo;

import org.json.JSONObject;

public class PackInfoSerializer implements JsonConverter {

    /**
     * json to model
     */
    @Override
    public void fromJson(JsonModel model, JSONObject jsonObject) {
        KNPackInfo knPackInfo = (KNPackInfo) model;
        if (jsonObject != null) {
            // optString gives an empty string for a missing key. Text equal to JSONObject.NULL's
            // string form is also mapped to empty.
            knPackInfo.riaidBase64Str = jsonObject.optString(StringTable.get(70364));
            if (JSONObject.NULL.toString().equals(knPackInfo.riaidBase64Str)) {
                knPackInfo.riaidBase64Str = "";
            }
            // A new VideoInfo replaces any existing one even when the nested object is absent.
            knPackInfo.videoInfo = new KNPackInfo.VideoInfo();
            knPackInfo.videoInfo.parseJson(jsonObject.optJSONObject(StringTable.get(67860)));

        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        KNPackInfo knPackInfo = (KNPackInfo) model;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A null or empty string is left out, so it reads back as empty through fromJson.
        if (knPackInfo.riaidBase64Str != null && !knPackInfo.riaidBase64Str.equals("")) {
            IoUtils.putString(jsonObject, StringTable.get(70364), knPackInfo.riaidBase64Str);
        }
        IoUtils.putModel(jsonObject, StringTable.get(67860), knPackInfo.videoInfo);
        return jsonObject;
    }
}
