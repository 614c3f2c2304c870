/*
 * Converts a CustomEventRation to and from JSON, keeping its ratios map as a nested object under
 * one key, each entry a name mapped to a double.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.customLogger.intenal.CustomEventRation;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class CustomEventPriceSerializer implements JsonConverter {
    @Override
    public void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        CustomEventRation customEventRation = (CustomEventRation) jsonModel;
        if (jSONObject != null) {
            JSONObject ratioObject = jSONObject.optJSONObject(StringDecoder.decode(30801));
            // Reset before the null check, so a missing nested object still leaves an empty,
            // non-null map and drops earlier entries; a null JSON argument leaves the map
            // untouched.
            customEventRation.ratios = new HashMap<>();
            if (ratioObject == null) {
                return;
            }
            Iterator<String> keys = ratioObject.keys();
            while (keys.hasNext()) {
                String next = keys.next();
                try {
                    // optDouble yields NaN for a value that can't be read as a number, so such a
                    // key is kept with NaN instead of being skipped.
                    customEventRation.ratios.put(next, Double.valueOf(ratioObject.optDouble(next)));
                } catch (Exception ignored) {
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        // With null input a fresh object is built; otherwise the entry is added to the given
        // object, which is also returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        CustomEventRation customEventRation = (CustomEventRation) jsonModel;
        IoUtils.putMap(jSONObject, StringDecoder.decode(30801), customEventRation.ratios);
        return jSONObject;
    }
}
