/*
 * Converts between a CrashRation's ratios map and a JSON object nested under one key. fromJson
 * replaces ratios with a new map holding each nested key's double value. A missing nested object
 * yields an empty map, and a null jsonObj leaves the model untouched. toJson writes the map back
 * under the same key through IoUtils.putMap and creates the target object when it is null.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.model.CrashRation;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CrashRationJsonAdapter implements JsonConverter {
    @Override
    public void fromJson(JsonModel messageModel, JSONObject jsonObj) {
        CrashRation crashRation = (CrashRation) messageModel;
        if (jsonObj != null) {
            JSONObject jo = jsonObj.optJSONObject(StringDecoder.decode(30801));
            if (jo == null) {
                jo = new JSONObject();
            }
            crashRation.ratios = new HashMap<>();
            final Iterator<String> keys = jo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    // optDouble returns NaN for a value that is not a number, so such a key is
                    // still stored, with NaN.
                    crashRation.ratios.put(key, jo.optDouble(key));
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel messageModel, JSONObject json2) {
        if (json2 == null) {
            json2 = new JSONObject();
        }
        CrashRation crashRation = (CrashRation) messageModel;
        IoUtils.putMap(json2, StringDecoder.decode(30801), crashRation.ratios);
        return json2;
    }
}
