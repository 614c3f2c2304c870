/*
 * Copies a crash block and sampling rule between BlockConfig and JSON. fromJson fills four string
 * lists, a list of FeatureConfig objects and the retry, batch, sample-rate and priority numbers.
 * toJson writes the same keys back, creating the target object if none is given. Both methods
 * share the key strings, so a key changed in one must change in the other.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.config.BlockConfig;
import com.kwai.network.library.crash.config.FeatureConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlockConfigParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel jsonModel, JSONObject jSONObject) {
        BlockConfig blockConfig = (BlockConfig) jsonModel;
        // A null object leaves the model untouched; otherwise every list is replaced by a fresh
        // one, so entries from an earlier parse do not survive.
        if (jSONObject != null) {
            blockConfig.packageNames = new ArrayList();
            JSONArray optJSONArray = jSONObject.optJSONArray(StringDecoder.decode(70558));
            int i = 0;
            if (optJSONArray != null) {
                for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                    // Each entry is cast straight to String, so a non-string entry such as a
                    // number throws ClassCastException out of fromJson.
                    blockConfig.packageNames.add((String) optJSONArray.opt(i2));
                }
            }
            blockConfig.processNames = new ArrayList();
            JSONArray optJSONArray2 = jSONObject.optJSONArray(StringDecoder.decode(70559));
            if (optJSONArray2 != null) {
                for (int i3 = 0; i3 < optJSONArray2.length(); i3++) {
                    blockConfig.processNames.add((String) optJSONArray2.opt(i3));
                }
            }
            blockConfig.messageKeywords = new ArrayList();
            JSONArray optJSONArray3 = jSONObject.optJSONArray(StringDecoder.decode(70560));
            if (optJSONArray3 != null) {
                for (int i4 = 0; i4 < optJSONArray3.length(); i4++) {
                    blockConfig.messageKeywords.add((String) optJSONArray3.opt(i4));
                }
            }
            blockConfig.excludedKeywords = new ArrayList();
            JSONArray optJSONArray4 = jSONObject.optJSONArray(StringDecoder.decode(70561));
            if (optJSONArray4 != null) {
                for (int i5 = 0; i5 < optJSONArray4.length(); i5++) {
                    blockConfig.excludedKeywords.add((String) optJSONArray4.opt(i5));
                }
            }
            blockConfig.features = new ArrayList();
            JSONArray optJSONArray5 = jSONObject.optJSONArray(StringDecoder.decode(70562));
            if (optJSONArray5 != null) {
                // i was declared before the first loop and is not used by the other loops, so here
                // it still starts at 0 and counts the feature entries.
                while (i < optJSONArray5.length()) {
                    FeatureConfig featureConfig = new FeatureConfig();
                    // optJSONObject gives null for an entry that is not an object, and that null
                    // is passed to parseJson as is; the new FeatureConfig is added either way.
                    featureConfig.parseJson(optJSONArray5.optJSONObject(i));
                    ((List) blockConfig.features).add(featureConfig);
                    i++;
                }
            }
            // The fallback numbers come from decoded strings parsed by the Integer and Double
            // constructors; optInt and optDouble use them only when the key is missing or its
            // value is not numeric.
            Integer num = new Integer(StringDecoder.decode(5287));
            blockConfig.retryCount = jSONObject.optInt(StringDecoder.decode(70563), num.intValue());
            Integer num2 = new Integer(StringDecoder.decode(1785));
            blockConfig.batchSize = jSONObject.optInt(StringDecoder.decode(70564), num2.intValue());
            blockConfig.sampleRate = jSONObject.optDouble(StringDecoder.decode(24935), new Double(StringDecoder.decode(51898)).doubleValue());
            // priority has no explicit fallback, so a missing key gives 0.
            blockConfig.priority = jSONObject.optInt(StringDecoder.decode(70565));
        }
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        BlockConfig blockConfig = (BlockConfig) jsonModel;
        // When an object is passed in, the keys are added to it and that same instance is
        // returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        JSONObject jSONObject2 = jSONObject;
        IoUtils.putValue(jSONObject2, StringDecoder.decode(70558), blockConfig.packageNames);
        IoUtils.putValue(jSONObject2, StringDecoder.decode(70559), blockConfig.processNames);
        IoUtils.putValue(jSONObject2, StringDecoder.decode(70560), blockConfig.messageKeywords);
        IoUtils.putValue(jSONObject2, StringDecoder.decode(70561), blockConfig.excludedKeywords);
        IoUtils.putValue(jSONObject2, StringDecoder.decode(70562), blockConfig.features);
        IoUtils.putValue(jSONObject2, StringDecoder.decode(70563), blockConfig.retryCount);
        IoUtils.putValue(jSONObject2, StringDecoder.decode(70564), blockConfig.batchSize);
        IoUtils.putValue(jSONObject2, StringDecoder.decode(24935), blockConfig.sampleRate);
        // A zero priority is left out, and fromJson reads a missing key back as 0, so a round trip
        // keeps the value.
        int i = blockConfig.priority;
        if (i != 0) {
            IoUtils.putValue(jSONObject2, StringDecoder.decode(70565), i);
        }
        return jSONObject2;
    }
}
