/*
 * Converts a CdnDomainsConfig to and from JSON: fromJson casts the model and fills its strategy
 * type and a list of CdnConfigItem, each parsing its own object, while toJson writes both back.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.framework.adCommon.model.config.AllianceColdConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * AllianceColdConfig.CdnDomainsConfig Json解析
 */

public class CdnDomainsJsonParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel model, JSONObject jsonObject) {
        parseCdnDomains((AllianceColdConfig.CdnDomainsConfig) model, jsonObject);
    }

    /**
     * A null object leaves the model untouched; otherwise the list is replaced even when the array
     * key is missing, so earlier items are dropped and it stays empty.
     */
    public void parseCdnDomains(AllianceColdConfig.CdnDomainsConfig model, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }

        model.strategyType = jsonObject.optInt(StringDecoder.d(1707));
        model.cdnConfigs = new ArrayList<AllianceColdConfig.CdnConfigItem>();
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.d(30333));

        if (jsonArray == null) {
            return;
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            AllianceColdConfig.CdnConfigItem item = new AllianceColdConfig.CdnConfigItem();
            // Each index adds an item whatever parseJson makes of it, so the list length always
            // equals the array length.
            item.parseJson(jsonArray.optJSONObject(i));
            model.cdnConfigs.add(item);
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject jsonObject) {
        AllianceColdConfig.CdnDomainsConfig cfgModel = (AllianceColdConfig.CdnDomainsConfig) model;
        // A supplied object is filled in place and returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int strategyType = cfgModel.strategyType;
        // Zero is left out, which optInt reads back as 0, so a round trip keeps the value.
        if (strategyType != 0) {
            IoUtils.putInt(jsonObject, StringDecoder.d(1707), strategyType);
        }
        IoUtils.putList(jsonObject, StringDecoder.d(30333), cfgModel.cdnConfigs);
        return jsonObject;
    }
}
