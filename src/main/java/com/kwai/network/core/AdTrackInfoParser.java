/*
 * Converts an AdTrackInfo model to and from JSON: fromJson fills the action type and rebuilds the
 * track URL list one element at a time, and toJson writes both back into the given object or a new
 * one. Both methods cast the model without a check, so passing any other JsonModel throws
 * ClassCastException.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.AdTrackInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdTrackInfoParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        AdTrackInfo info = (AdTrackInfo) model;
        // A null json leaves the model untouched, including any existing track URL list.
        if (json != null) {
            info.actionType = json.optInt(StringDecoder.decode(18409));
            // The list is replaced even when the array key is absent, so a parsed model ends up
            // with an empty list and keeps no old entries.
            info.adTrackUrl = new ArrayList<>();
            JSONArray array = json.optJSONArray(StringDecoder.decode(64535));
            if (array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    AdTrackInfo.AdTrackUrl trackUrl = new AdTrackInfo.AdTrackUrl();
                    trackUrl.parseJson(array.optJSONObject(i));
                    info.adTrackUrl.add(trackUrl);
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        AdTrackInfo info = (AdTrackInfo) model;
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }

        // Zero is skipped because org.json's optInt also returns 0 for a missing key, so an unset
        // action type round-trips without the key being written.
        if (info.actionType != 0) {
            IoUtils.putInt(result, StringDecoder.decode(18409), info.actionType);
        }

        List<AdTrackInfo.AdTrackUrl> adTrackUrl = info.adTrackUrl;
        IoUtils.putList(result, StringDecoder.decode(64535), adTrackUrl);
        return result;
    }
}
