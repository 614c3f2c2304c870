/*
 * Converts a LogUploadTokenResponse to and from JSON, mapping its token field to one decoded key.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.model.LogUploadTokenResponse;

import org.json.JSONObject;

public class LogUploadTokenParser implements JsonConverter {
    @Override
    public void fromJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        final LogUploadTokenResponse LogUploadTokenResponse = (LogUploadTokenResponse)jsonModel;
        if (jsonObject != null) {
            LogUploadTokenResponse.token = jsonObject.optString(StringDecoder.d(2717));
            // optString turns a JSON null into its literal text, so that text is mapped back to an
            // empty token.
            if (JSONObject.NULL.toString().equals(LogUploadTokenResponse.token)) {
                LogUploadTokenResponse.token = "";
            }
        }
    }

    @Override
    public JSONObject toJson(final JsonModel jsonModel, JSONObject jsonObject) {
        final LogUploadTokenResponse LogUploadTokenResponse = (LogUploadTokenResponse)jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // A null or empty token is left out of the output, so toJson followed by fromJson yields
        // an empty token.
        if (LogUploadTokenResponse.token != null && !LogUploadTokenResponse.token.equals("")) {
            IoUtils.putString(jsonObject, StringDecoder.d(2717), LogUploadTokenResponse.token);
        }
        return jsonObject;
    }
}
