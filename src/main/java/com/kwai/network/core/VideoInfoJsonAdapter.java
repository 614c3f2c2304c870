/*
 * Maps a VideoInfo to and from JSON as width, height and a nested cdn object, each under a decoded
 * key. fromJson reads the fields and passes the nested object to a fresh CDN's parseJson, and
 * toJson writes them back under the same keys.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.KNPackInfo;

import org.json.JSONObject;

public class VideoInfoJsonAdapter implements JsonConverter {
    
    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        KNPackInfo.VideoInfo item = (KNPackInfo.VideoInfo) model;
        // A null json leaves the item unchanged. Missing width or height read as 0 through optInt.
        if (json != null) {
            item.width = json.optInt(StringDecoder.decode(593));
            item.height = json.optInt(StringDecoder.decode(594));
            item.cdn = new KNPackInfo.VideoInfo.CDN();
            // cdn is always replaced with a new instance, even when the key is absent, and its
            // parseJson then receives null.
            item.cdn.parseJson(json.optJSONObject(StringDecoder.decode(30584)));
        }
    }
    
    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        int width = ((KNPackInfo.VideoInfo) model).width;
        // A zero dimension is omitted from the output, and optInt reads the missing key back as 0,
        // so round trips keep the value.
        if (width != 0) {
            IoUtils.putInt(json, StringDecoder.decode(593), width);
        }
        int height = ((KNPackInfo.VideoInfo) model).height;
        if (height != 0) {
            IoUtils.putInt(json, StringDecoder.decode(594), height);
        }
        IoUtils.putModel(json, StringDecoder.decode(30584), ((KNPackInfo.VideoInfo) model).cdn);
        return json;
    }
}
