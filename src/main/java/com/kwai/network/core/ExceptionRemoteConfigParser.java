/*
 * Maps an ExceptionRemoteConfig to and from a flat JSON object with two int fields and six string
 * fields. Reading a non-null object sets all eight fields, with missing ints as 0 and missing or
 * null strings as empty. Writing skips zero ints and null or empty strings, so a config holding
 * only defaults writes nothing.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.model.ExceptionRemoteConfig;

import org.json.JSONObject;

public class ExceptionRemoteConfigParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel bean, JSONObject jSONObject) {
        ExceptionRemoteConfig exceptionRemoteConfig = (ExceptionRemoteConfig) bean;
        if (jSONObject != null) {
            // optInt returns 0 when the key is missing or not a number, so 0 also stands for
            // absent.
            exceptionRemoteConfig.primaryValue = jSONObject.optInt(StringDecoder.decrypt(81275));
            exceptionRemoteConfig.primaryName = jSONObject.optString(StringDecoder.decrypt(651));
            // optString turns a JSON null into the text "null"; comparing it with
            // JSONObject.NULL.toString() maps it back to an empty string. A real string value
            // "null" is cleared as well.
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.primaryName)) {
                exceptionRemoteConfig.primaryName = "";
            }
            // The secondary pair uses its own keys but the same rules as the primary pair.
            exceptionRemoteConfig.secondaryValue = jSONObject.optInt(StringDecoder.decrypt(81276));
            exceptionRemoteConfig.secondaryName = jSONObject.optString(StringDecoder.decrypt(81277));
            if (JSONObject.NULL.toString().equals(exceptionRemoteConfig.secondaryName)) {
                exceptionRemoteConfig.secondaryName = "";
            }
            // The remaining strings follow the same missing-or-null-to-empty rule.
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

    @Override
    public JSONObject toJson(JsonModel bean, JSONObject jSONObject) {
        ExceptionRemoteConfig exceptionRemoteConfig = (ExceptionRemoteConfig) bean;
        // A null target gets a fresh object; a given one is filled in place and returned.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int primaryValue = exceptionRemoteConfig.primaryValue;
        String decrypt = StringDecoder.decrypt(81275);
        // A zero value is left out, which fromJson reads back as 0: primaryValue 0 writes nothing,
        // while 5 writes the key with 5.
        if (primaryValue != 0) {
            IoUtils.putInt(jSONObject, decrypt, primaryValue);
        }
        String primaryName = exceptionRemoteConfig.primaryName;
        String decrypt2 = StringDecoder.decrypt(651);
        // Null and empty names are left out; fromJson turns the missing key back into an empty
        // string.
        if (primaryName != null && !primaryName.equals("")) {
            IoUtils.putString(jSONObject, decrypt2, exceptionRemoteConfig.primaryName);
        }
        int secondaryValue = exceptionRemoteConfig.secondaryValue;
        String decrypt3 = StringDecoder.decrypt(81276);
        if (secondaryValue != 0) {
            IoUtils.putInt(jSONObject, decrypt3, secondaryValue);
        }
        String secondaryName = exceptionRemoteConfig.secondaryName;
        String decrypt4 = StringDecoder.decrypt(81277);
        if (secondaryName != null && !secondaryName.equals("")) {
            IoUtils.putString(jSONObject, decrypt4, exceptionRemoteConfig.secondaryName);
        }
        String extraName = exceptionRemoteConfig.extraName;
        String decrypt5 = StringDecoder.decrypt(81278);
        if (extraName != null && !extraName.equals("")) {
            IoUtils.putString(jSONObject, decrypt5, exceptionRemoteConfig.extraName);
        }
        String label = exceptionRemoteConfig.label;
        String decrypt6 = StringDecoder.decrypt(1707);
        if (label != null && !label.equals("")) {
            IoUtils.putString(jSONObject, decrypt6, exceptionRemoteConfig.label);
        }
        String detail = exceptionRemoteConfig.detail;
        String decrypt7 = StringDecoder.decrypt(81279);
        if (detail != null && !detail.equals("")) {
            IoUtils.putString(jSONObject, decrypt7, exceptionRemoteConfig.detail);
        }
        String note = exceptionRemoteConfig.note;
        String decrypt8 = StringDecoder.decrypt(81280);
        if (note != null && !note.equals("")) {
            IoUtils.putString(jSONObject, decrypt8, exceptionRemoteConfig.note);
        }
        // In a caller-supplied object, keys that were skipped keep whatever they held before.
        return jSONObject;
    }
}
