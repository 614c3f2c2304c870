/*
 * Maps an ad info bean to and from a JSON object field by field. fromJson reads each key with the
 * org.json opt getters, so a missing key gives 0 or empty text, and it hands the nested pack
 * object and each track element to their own parseJson. toJson writes the same keys back. It skips
 * zero numbers and null or empty strings but always writes pack info and the track list, so a bean
 * round-trips except that zero and empty values come back as defaults.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.AdTrackInfo;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNPackInfo;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoJsonParser implements JsonConverter {

    @Override
    public void fromJson(JsonModel modelBean, JSONObject json) {
        // The cast throws ClassCastException for any model that is not a KNAdInfo; a null json
        // then returns with the bean unchanged.
        KNAdInfo bean = (KNAdInfo) modelBean;
        if (json == null) {
            return;
        }

        bean.campaignId = json.optLong(StringDecoder.decode(21525));
        //广告位id
        bean.unitId = json.optLong(StringDecoder.decode(6429));
        bean.creativeId = json.optLong(StringDecoder.decode(4876));
        bean.knAdType = json.optInt(StringDecoder.decode(70218));
        bean.sourceType = json.optInt(StringDecoder.decode(51651));
        bean.price = json.optString(StringDecoder.decode(1302));
        // optString turns a JSON null into the text null, so the value is compared with that text
        // and replaced by an empty string; a missing key already yields an empty string.
        if (JSONObject.NULL.toString().equals(bean.price)) {
            bean.price = "";
        }
        // A fresh pack object is created even when the key is absent, so knPackInfo is non-null
        // after any fromJson call with a non-null json; its parseJson then receives null.
        bean.knPackInfo = new KNPackInfo();
        bean.knPackInfo.parseJson(json.optJSONObject(StringDecoder.decode(70219)));

        bean.adTrackInfo = new ArrayList<AdTrackInfo>();
        JSONArray trackInfoListArray = json.optJSONArray(StringDecoder.decode(70220));
        if (trackInfoListArray != null) {
            for (int i = 0; i < trackInfoListArray.length(); i++) {
                AdTrackInfo trackInfo = new AdTrackInfo();
                // optJSONObject gives null for an element that is not an object, and an entry is
                // still added, so the list length matches the array length.
                trackInfo.parseJson(trackInfoListArray.optJSONObject(i));
                bean.adTrackInfo.add(trackInfo);
            }
        }
        bean.llsid = json.optString(StringDecoder.decode(70221));
        if (JSONObject.NULL.toString().equals(bean.llsid)) {
            bean.llsid = "";
        }
    }

    @Override
    public JSONObject toJson(JsonModel modelBean, JSONObject json) {
        KNAdInfo bean = (KNAdInfo) modelBean;
        // Passing an existing object adds these keys to it; a null one makes a new object, which
        // is returned.
        if (json == null) {
            json = new JSONObject();
        }

        if (bean.campaignId != 0) {
            IoUtils.putLong(json, StringDecoder.decode(21525), bean.campaignId);
        }
        if (bean.unitId != 0) {
            IoUtils.putLong(json, StringDecoder.decode(6429), bean.unitId);
        }
        if (bean.creativeId != 0) {
            IoUtils.putLong(json, StringDecoder.decode(4876), bean.creativeId);
        }
        if (bean.knAdType != 0) {
            IoUtils.putInt(json, StringDecoder.decode(70218), bean.knAdType);
        }
        if (bean.sourceType != 0) {
            IoUtils.putInt(json, StringDecoder.decode(51651), bean.sourceType);
        }
        if (bean.price != null && !bean.price.equals("")) {
            IoUtils.putString(json, StringDecoder.decode(1302), bean.price);
        }
        // Pack info and track list are written unconditionally, whatever their contents.
        IoUtils.putModel(json, StringDecoder.decode(70219), bean.knPackInfo);
        IoUtils.putList(json, StringDecoder.decode(70220), bean.adTrackInfo);
        if (bean.llsid != null && !bean.llsid.equals("")) {
            IoUtils.putString(json, StringDecoder.decode(70221), bean.llsid);
        }
        return json;
    }
}
