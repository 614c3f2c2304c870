/*
 * Converts one switch item between model and JSON under four decoded keys: key, type, extra and
 * value. toJson writes only non-default fields: non-empty strings, a non-zero type and a non-null
 * value. fromJson reads all four back, so an item with empty strings and type 0 writes just its
 * value and reads back with the same defaults.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import org.json.JSONObject;

public class SwitchItemSerializer implements com.kwai.network.core.JsonConverter {
    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        AllianceSwitchModel.SwitchItemModel switchItemModel = (AllianceSwitchModel.SwitchItemModel) jsonModel;
        String str = switchItemModel.key;
        // Empty strings are omitted; optString's empty default restores them on read.
        if (str != null && !str.equals("")) {
            IoUtils.putString(jSONObject, StringDecoder.decode(1212), switchItemModel.key);
        }
        int i = switchItemModel.type;
        // Type 0 is omitted, and optInt returns 0 for a missing key.
        if (i != 0) {
            IoUtils.putValue(jSONObject, StringDecoder.decode(35234), i);
        }
        String str2 = switchItemModel.extra;
        if (str2 != null && !str2.equals("")) {
            IoUtils.putString(jSONObject, StringDecoder.decode(18731), switchItemModel.extra);
        }
        Object obj = switchItemModel.value;
        if (obj != null) {
            IoUtils.putValue(jSONObject, StringDecoder.decode(1148), obj);
        }
        return jSONObject;
    }

    @Override
    public void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        AllianceSwitchModel.SwitchItemModel switchItemModel = (AllianceSwitchModel.SwitchItemModel) jsonModel;
        // A null object leaves the model unchanged.
        if (jSONObject != null) {
            // optString turns a JSON null into the text "null", so the check below maps both that
            // and a literal "null" string to empty.
            switchItemModel.key = jSONObject.optString(StringDecoder.decode(1212));
            if (JSONObject.NULL.toString().equals(switchItemModel.key)) {
                switchItemModel.key = "";
            }
            // A missing or non-numeric value gives 0.
            switchItemModel.type = jSONObject.optInt(StringDecoder.decode(35234));
            switchItemModel.extra = jSONObject.optString(StringDecoder.decode(18731));
            if (JSONObject.NULL.toString().equals(switchItemModel.extra)) {
                switchItemModel.extra = "";
            }
            // The raw value is kept as parsed, so it may be a nested object, JSONObject.NULL, or
            // null when the key is absent.
            switchItemModel.value = jSONObject.opt(StringDecoder.decode(1148));
        }
    }
}
