/*
 * Converts a SwitchItemWrap, a name plus a list of SwitchItemModel, to and from JSON under two
 * fixed keys. fromJson replaces items with a new list filled by parsing each array element through
 * SwitchItemModel.parseJson. toJson writes the name only when it is non-empty, and always hands
 * the list to IoUtils.putList.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.switchconfig.model.AllianceSwitchModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SwitchConfigJsonAdapter implements JsonConverter<AllianceSwitchModel.SwitchItemWrap> {
    @Override
    public void fromJson(AllianceSwitchModel.SwitchItemWrap switchItemWrap, JSONObject jSONObject) {
        // A null object leaves the wrap unchanged, including any items list it already held.
        if (jSONObject != null) {
            switchItemWrap.name = jSONObject.optString(StringDecoder.d(2773));
            if (JSONObject.NULL.toString().equals(switchItemWrap.name)) {
                switchItemWrap.name = "";
            }
            // A new list is assigned even when the array key is missing, so items ends up empty
            // rather than keeping earlier entries.
            switchItemWrap.items = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.d(2333));
            if (optJSONArray != null) {
                // One model is added per array element; for an element that is not an object,
                // optJSONObject yields null, that null goes to parseJson, and a model is still
                // added.
                for (int i = 0; i < optJSONArray.length(); i++) {
                    AllianceSwitchModel.SwitchItemModel switchItemModel = new AllianceSwitchModel.SwitchItemModel();
                    switchItemModel.parseJson(optJSONArray.optJSONObject(i));
                    switchItemWrap.items.add(switchItemModel);
                }
            }
        }
    }

    @Override
    public JSONObject toJson(AllianceSwitchModel.SwitchItemWrap switchItemWrap, JSONObject jSONObject) {
        // A given object is filled in place and returned; a null one is replaced by a new object.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (switchItemWrap.name != null && !switchItemWrap.name.equals("")) {
            IoUtils.putString(jSONObject, StringDecoder.d(2773), switchItemWrap.name);
        }
        // Unlike the name, the list is passed without an empty check, so its handling rests on
        // IoUtils.putList.
        IoUtils.putList(jSONObject, StringDecoder.d(2333), switchItemWrap.items);
        return jSONObject;
    }
}
