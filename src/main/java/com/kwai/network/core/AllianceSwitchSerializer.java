/*
 * Converts an AllianceSwitchModel to and from JSON under two decoded keys. fromJson builds a fresh
 * cold config from the nested object under the first key, and a fresh list of switch item wrappers
 * from the array under the second. toJson writes the same two fields back under the same keys
 * through IoUtils.putValue. Both methods must use matching keys so that output from toJson reads
 * back through fromJson.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllianceSwitchSerializer implements com.kwai.network.core.JsonConverter {
    @Override
    public void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        AllianceSwitchModel allianceSwitchModel = (AllianceSwitchModel) jsonModel;
        // A null object leaves the model untouched; otherwise both fields are replaced, even when
        // their keys are absent.
        if (jSONObject != null) {
            allianceSwitchModel.coldConfig = new AllianceColdConfig();
            AllianceColdConfig allianceColdConfig = allianceSwitchModel.coldConfig;
            JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder.decode(7163));
            // parseJson gets whatever optJSONObject returned, which is null when the key is
            // missing or holds something other than an object.
            allianceColdConfig.parseJson(optJSONObject);
            allianceSwitchModel.switchItems = new ArrayList<>();
            List<AllianceSwitchModel.SwitchItemWrap> itemList = allianceSwitchModel.switchItems;
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(64642));
            // A missing array leaves switchItems as an empty list rather than null.
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AllianceSwitchModel.SwitchItemWrap switchItemWrap = new AllianceSwitchModel.SwitchItemWrap();
                    // A wrapper is added for every index, even when the entry is not an object and
                    // parseJson gets null, so the list length equals the array length.
                    switchItemWrap.parseJson(optJSONArray.optJSONObject(i));
                    itemList.add(switchItemWrap);
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // With a null target a new object is made; otherwise the fields are added to the caller's
        // object, which is then returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        AllianceSwitchModel allianceSwitchModel = (AllianceSwitchModel) jsonModel;
        IoUtils.putValue(jSONObject, StringDecoder.decode(7163), allianceSwitchModel.coldConfig);
        IoUtils.putValue(jSONObject, StringDecoder.decode(64642), allianceSwitchModel.switchItems);
        return jSONObject;
    }
}
