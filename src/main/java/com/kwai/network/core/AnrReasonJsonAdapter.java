/*
 * Copies the three string fields of an AnrReason to and from a JSONObject, using the same three
 * keys in both directions. fromJson reads each field with optString and turns the literal text of
 * JSONObject.NULL into an empty string. toJson writes only fields that are non-null and non-empty,
 * so an empty field becomes an absent key and reads back as "" after a round trip.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.model.message.AnrReason;

import org.json.JSONObject;

public class AnrReasonJsonAdapter implements JsonConverter<AnrReason> {
    @Override
    public void fromJson(AnrReason anrReason, JSONObject jSONObject) {
        // A null object leaves every field of anrReason as it was; a missing key reads back as ""
        // from optString.
        if (jSONObject != null) {
            anrReason.type = jSONObject.optString(StringDecoder.d(70515));
            // A key that holds JSONObject.NULL reads back as that text, not as an empty value, so
            // the comparison turns it into "" like a missing key.
            if (JSONObject.NULL.toString().equals(anrReason.type)) {
                anrReason.type = "";
            }
            anrReason.message = jSONObject.optString(StringDecoder.d(70516));
            if (JSONObject.NULL.toString().equals(anrReason.message)) {
                anrReason.message = "";
            }
            anrReason.detail = jSONObject.optString(StringDecoder.d(70517));
            if (JSONObject.NULL.toString().equals(anrReason.detail)) {
                anrReason.detail = "";
            }
        }
    }

    @Override
    public JSONObject toJson(AnrReason anrReason, JSONObject jSONObject) {
        // A given object is filled in place and returned, so keys already in it stay unless one of
        // the fields below overwrites them.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (anrReason.type != null && !anrReason.type.equals("")) {
            IoUtils.putString(jSONObject, StringDecoder.d(70515), anrReason.type);
        }
        if (anrReason.message != null && !anrReason.message.equals("")) {
            IoUtils.putString(jSONObject, StringDecoder.d(70516), anrReason.message);
        }
        if (anrReason.detail != null && !anrReason.detail.equals("")) {
            IoUtils.putString(jSONObject, StringDecoder.d(70517), anrReason.detail);
        }
        return jSONObject;
    }
}
