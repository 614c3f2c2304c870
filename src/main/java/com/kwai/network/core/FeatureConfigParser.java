/*
 * Converts a FeatureConfig model to and from JSON over seven string fields, each under its own
 * fixed key. Reading uses optString, so an absent key gives an empty string. The text "null",
 * whether it comes from a JSON null or from a real string value, is also turned into an empty
 * string. Writing skips every field that is null or empty, so empty fields are left out of the
 * output instead of being written as empty strings.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.config.FeatureConfig;

import org.json.JSONObject;

public class FeatureConfigParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel model, JSONObject jsonObject) {
        FeatureConfig featureConfigDataModel = (FeatureConfig) model;
        if (jsonObject != null) {
            featureConfigDataModel.featureKey = jsonObject.optString(StringDecoder.decode(5021));
            // For example, for this field's key, a JSON null and the string "null" both end up as
            // "", the same result as a missing key. The six checks below follow the same rule.
            if (JSONObject.NULL.toString().equals(featureConfigDataModel.featureKey)) {
                featureConfigDataModel.featureKey = "";
            }
            featureConfigDataModel.featureValue = jsonObject.optString(StringDecoder.decode(70158));
            if (JSONObject.NULL.toString().equals(featureConfigDataModel.featureValue)) {
                featureConfigDataModel.featureValue = "";
            }
            featureConfigDataModel.featureScope = jsonObject.optString(StringDecoder.decode(70159));
            if (JSONObject.NULL.toString().equals(featureConfigDataModel.featureScope)) {
                featureConfigDataModel.featureScope = "";
            }
            featureConfigDataModel.featureVersion = jsonObject.optString(StringDecoder.decode(70160));
            if (JSONObject.NULL.toString().equals(featureConfigDataModel.featureVersion)) {
                featureConfigDataModel.featureVersion = "";
            }
            featureConfigDataModel.featureExtra = jsonObject.optString(StringDecoder.decode(70161));
            if (JSONObject.NULL.toString().equals(featureConfigDataModel.featureExtra)) {
                featureConfigDataModel.featureExtra = "";
            }
            featureConfigDataModel.featureTag = jsonObject.optString(StringDecoder.decode(70162));
            if (JSONObject.NULL.toString().equals(featureConfigDataModel.featureTag)) {
                featureConfigDataModel.featureTag = "";
            }
            featureConfigDataModel.featureParams = jsonObject.optString(StringDecoder.decode(70163));
            if (JSONObject.NULL.toString().equals(featureConfigDataModel.featureParams)) {
                featureConfigDataModel.featureParams = "";
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        FeatureConfig featureConfigDataModel = (FeatureConfig) model;
        JSONObject json = jsonObject != null ? jsonObject : new JSONObject();
        String featureKey = featureConfigDataModel.featureKey;
        // A field that fromJson set to "" is not written back, so an input holding JSON null for a
        // key comes out without that key.
        if (featureKey != null && !featureKey.equals("")) {
            String featureKeyValue = featureConfigDataModel.featureKey;
            IoUtils.putString(json, StringDecoder.decode(5021), featureKeyValue);
        }
        String featureValue = featureConfigDataModel.featureValue;
        if (featureValue != null && !featureValue.equals("")) {
            String featureValueValue = featureConfigDataModel.featureValue;
            IoUtils.putString(json, StringDecoder.decode(70158), featureValueValue);
        }
        String featureScope = featureConfigDataModel.featureScope;
        if (featureScope != null && !featureScope.equals("")) {
            String featureScopeValue = featureConfigDataModel.featureScope;
            IoUtils.putString(json, StringDecoder.decode(70159), featureScopeValue);
        }
        String featureVersion = featureConfigDataModel.featureVersion;
        if (featureVersion != null && !featureVersion.equals("")) {
            String featureVersionValue = featureConfigDataModel.featureVersion;
            IoUtils.putString(json, StringDecoder.decode(70160), featureVersionValue);
        }
        String featureExtra = featureConfigDataModel.featureExtra;
        if (featureExtra != null && !featureExtra.equals("")) {
            String featureExtraValue = featureConfigDataModel.featureExtra;
            IoUtils.putString(json, StringDecoder.decode(70161), featureExtraValue);
        }
        String featureTag = featureConfigDataModel.featureTag;
        if (featureTag != null && !featureTag.equals("")) {
            String featureTagValue = featureConfigDataModel.featureTag;
            IoUtils.putString(json, StringDecoder.decode(70162), featureTagValue);
        }
        String featureParams = featureConfigDataModel.featureParams;
        // The last field returns early when empty, which has the same result as the skip checks
        // above.
        if (featureParams == null || featureParams.equals("")) {
            return json;
        }
        String featureParamsValue = featureConfigDataModel.featureParams;
        IoUtils.putString(json, StringDecoder.decode(70163), featureParamsValue);
        return json;
    }
}
