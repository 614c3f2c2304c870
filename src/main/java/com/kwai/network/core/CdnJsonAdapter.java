/*
 * Converts a CDN entry of KNPackInfo to and from JSON, using a single decoded key for the url.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.KNPackInfo;

import org.json.JSONObject;

/**
 * CDN对象解析
 */
public class CdnJsonAdapter implements JsonConverter {


    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        KNPackInfo.VideoInfo.CDN cdn = (KNPackInfo.VideoInfo.CDN) model;
        if (json != null) {
            cdn.url = json.optString(StringDecoder.decode(97));
            // optString yields the text "null" for a JSON null value, which is stored as an empty
            // string instead; a missing key already gives an empty string.
            if (JSONObject.NULL.toString().equals(cdn.url)) {
                cdn.url = "";
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        KNPackInfo.VideoInfo.CDN cdn = (KNPackInfo.VideoInfo.CDN) model;
        if (json == null) {
            json = new JSONObject();
        }
        String url = cdn.url;
        // A null or empty url writes no key, so reading that JSON back gives an empty url.
        if (url != null && !url.equals("")) {
            IoUtils.putString(json, StringDecoder.decode(97), cdn.url);
        }
        return json;
    }
}
