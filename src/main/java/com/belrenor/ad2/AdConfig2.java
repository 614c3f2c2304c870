/*
 * Reads a JSON object into an AdConfig2 whose mode comes from a top-level integer, then walks an
 * optional nested object holding a long, an integer array and an array of objects. Every read uses
 * the org.json opt methods, so a missing or wrongly typed value falls back to a default instead of
 * throwing.
 */
package com.belrenor.ad2;

import android.text.TextUtils;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfig2 {
   
    public int mode;
    
    public static AdConfig2 fromJson(JSONObject jsonObject) {
        // A null input yields null rather than an empty config, so callers must null-check the
        // result.
        if ( jsonObject == null ) {
            return null;
        }
        AdConfig2 config = new AdConfig2();
        // optInt returns 1 when the key is absent or not numeric, e.g. an empty object {} gives
        // mode 1.
        config.mode = jsonObject.optInt(StringDecoder.decode(16601), 1);
        JSONObject configObj = jsonObject.optJSONObject(StringDecoder.decode(16602));
        if (configObj != null) {
            configObj.optLong(StringDecoder.decode(16603), 500L);
            JSONArray splashArray = configObj.optJSONArray(StringDecoder.decode(16604));
            JSONArray nativeArray = configObj.optJSONArray(StringDecoder.decode(16605));
            // An absent or empty array is skipped; inside the loop optInt turns a non-numeric
            // element into 0.
            if (splashArray != null && splashArray.length() > 0) {
                int[] splashIds = new int[splashArray.length()];
                for (int i = 0; i < splashArray.length(); i++) {
                    splashIds[i] = splashArray.optInt(i);
                }
            }
            List<AcSignals> list = new ArrayList<>();
            if (nativeArray != null && nativeArray.length() > 0) {
                for (int j = 0; j < nativeArray.length(); j++) {
                    JSONObject nativeObj = nativeArray.optJSONObject(j);
                    // Entries that are not objects, or whose decoded string key is missing or
                    // empty, add no AcSignals, so the list can be shorter than the array.
                    if (nativeObj != null && !TextUtils.isEmpty(nativeObj.optString(StringDecoder.decode(717)))) {
                        nativeObj.optInt(StringDecoder.decode(2737), 57);
                        nativeObj.optLong(StringDecoder.decode(2793), 500L);
                        AcSignals acSignals = new AcSignals();
                        list.add(acSignals);
                    }
                }
            }

            if ( !list.isEmpty() ) {
                AcSignals[] result = list.toArray(new AcSignals[0]);
            }
        }
        return config;
    }
}
