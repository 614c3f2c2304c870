package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.model.ExceptionRemoteConfig;

import org.json.JSONObject;

/**
 * Converts an ExceptionRemoteConfig to and from JSON.
 */
public class ExceptionRemoteConfigParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel bean, JSONObject jSONObject) {
        ExceptionRemoteConfig exceptionRemoteConfig = (ExceptionRemoteConfig) bean;
        if (jSONObject != null) {
            // A missing number reads as 0.
            exceptionRemoteConfig.primaryValue = jSONObject.optInt(StringDecoder.decrypt(81275));
            exceptionRemoteConfig.primaryName = jSONObject.optString(StringDecoder.decrypt(651));
            // optString gives the text "null" for a JSON null. That text, like a missing key, is
            // stored as "".
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.primaryName)) {
                exceptionRemoteConfig.primaryName = "";
            }
            exceptionRemoteConfig.secondaryValue = jSONObject.optInt(StringDecoder.decrypt(81276));
            exceptionRemoteConfig.secondaryName = jSONObject.optString(StringDecoder.decrypt(81277));
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.secondaryName)) {
                exceptionRemoteConfig.secondaryName = "";
            }
            exceptionRemoteConfig.extraName = jSONObject.optString(StringDecoder.decrypt(81278));
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.extraName)) {
                exceptionRemoteConfig.extraName = "";
            }
            exceptionRemoteConfig.label = jSONObject.optString(StringDecoder.decrypt(1707));
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.label)) {
                exceptionRemoteConfig.label = "";
            }
            exceptionRemoteConfig.detail = jSONObject.optString(StringDecoder.decrypt(81279));
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.detail)) {
                exceptionRemoteConfig.detail = "";
            }
            exceptionRemoteConfig.note = jSONObject.optString(StringDecoder.decrypt(81280));
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.note)) {
                exceptionRemoteConfig.note = "";
            }
        }
    }

    /**
     * With no target object, a new one is created and returned.
     */
    @Override
    public JSONObject toJson(JsonModel bean, JSONObject jSONObject) {
        ExceptionRemoteConfig exceptionRemoteConfig = (ExceptionRemoteConfig) bean;
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int i10 = exceptionRemoteConfig.primaryValue;
        String decrypt = StringDecoder.decrypt(81275);
        // A zero number or an empty or null string is left out. Reading the output back gives the
        // same 0 or "", so the round trip holds.
        if (i10 != 0) {
            IoUtils.putInt(jSONObject, decrypt, i10);
        }
        String str = exceptionRemoteConfig.primaryName;
        String decrypt2 = StringDecoder.decrypt(651);
        if (str != null && !str.equals("")) {
            IoUtils.putString(jSONObject, decrypt2, exceptionRemoteConfig.primaryName);
        }
        int i11 = exceptionRemoteConfig.secondaryValue;
        String decrypt3 = StringDecoder.decrypt(81276);
        if (i11 != 0) {
            IoUtils.putInt(jSONObject, decrypt3, i11);
        }
        String str2 = exceptionRemoteConfig.secondaryName;
        String decrypt4 = StringDecoder.decrypt(81277);
        if (str2 != null && !str2.equals("")) {
            IoUtils.putString(jSONObject, decrypt4, exceptionRemoteConfig.secondaryName);
        }
        String str3 = exceptionRemoteConfig.extraName;
        String decrypt5 = StringDecoder.decrypt(81278);
        if (str3 != null && !str3.equals("")) {
            IoUtils.putString(jSONObject, decrypt5, exceptionRemoteConfig.extraName);
        }
        String str4 = exceptionRemoteConfig.label;
        String decrypt6 = StringDecoder.decrypt(1707);
        if (str4 != null && !str4.equals("")) {
            IoUtils.putString(jSONObject, decrypt6, exceptionRemoteConfig.label);
        }
        String str5 = exceptionRemoteConfig.detail;
        String decrypt7 = StringDecoder.decrypt(81279);
        if (str5 != null && !str5.equals("")) {
            IoUtils.putString(jSONObject, decrypt7, exceptionRemoteConfig.detail);
        }
        String str6 = exceptionRemoteConfig.note;
        String decrypt8 = StringDecoder.decrypt(81280);
        if (str6 != null && !str6.equals("")) {
            IoUtils.putString(jSONObject, decrypt8, exceptionRemoteConfig.note);
        }
        return jSONObject;
    }
}
