/*
 * Copies a KNData model to and from a JSONObject: two string fields and a list of KNAdInfo
 * entries, each parsed by KNAdInfo.parseJson. Reading normalises absent or null strings to "", and
 * writing omits empty strings.
 */
package com.kwai.network.core;

import com.SigL360;
import com.kwai.network.framework.adCommon.model.KNAdInfo;
import com.kwai.network.framework.adCommon.model.KNData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class KNDataJsonCodec implements JsonConverter {
    @Override
    public void fromJson(JsonModel jsonModel, JSONObject jsonObject) {
        KNData data = (KNData) jsonModel;
        if (jsonObject != null) {
            data.a = jsonObject.optString(SigL360.d(70276));
            if (JSONObject.NULL.toString().equals(data.a)) {
                data.a = "";
            }
            data.llsid = jsonObject.optString(SigL360.d(70221));
            if (JSONObject.NULL.toString().equals(data.llsid)) {
                data.llsid = "";
            }
            // The list is replaced on each call, so a missing or non-array field yields an empty
            // list; a non-object element reaches parseJson as null.
            data.adInfoList = new ArrayList<>();
            JSONArray optJSONArray = jsonObject.optJSONArray(SigL360.d(70277));
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    KNAdInfo kNAdInfo = new KNAdInfo();
                    kNAdInfo.parseJson(optJSONArray.optJSONObject(i));
                    data.adInfoList.add(kNAdInfo);
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        KNData data = (KNData) jsonModel;
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String str = data.a;
        if (str != null && !str.equals("")) {
            String str2 = data.a;
            IoUtils.putValue(jsonObject, SigL360.d(70276), str2);
        }
        String str3 = data.llsid;
        if (str3 != null && !str3.equals("")) {
            String str4 = data.llsid;
            IoUtils.putValue(jsonObject, SigL360.d(70221), str4);
        }
        List<KNAdInfo> list = data.adInfoList;
        IoUtils.putList(jsonObject, SigL360.d(70277), list);
        return jsonObject;
    }
}
