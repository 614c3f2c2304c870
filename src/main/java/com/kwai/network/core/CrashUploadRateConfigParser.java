/*
 * Converts a crash upload rate config to and from JSON: three string lists and a default rate.
 * Each is written under the same key it is read from, so a toJson result can be passed back to
 * fromJson.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.crash.CrashUploadRateConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CrashUploadRateConfigParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel jsonModel, JSONObject jsonObject) {
        CrashUploadRateConfig crashUploadRateConfig = (CrashUploadRateConfig) jsonModel;
        // A null object leaves the model untouched. Otherwise each list is replaced by a new one,
        // which stays empty when its array is missing.
        if (jsonObject != null) {
            crashUploadRateConfig.hostList = new ArrayList<String>();
            JSONArray model = jsonObject.optJSONArray(StringDecoder.decode(30848));
            if (model != null) {
                for (int i = 0; i < model.length(); i++) {
                    // Each element is cast to String, so a non-string element throws
                    // ClassCastException and ends the parse.
                    crashUploadRateConfig.hostList.add((String) model.opt(i));
                }
            }

            crashUploadRateConfig.appIdList = new ArrayList<String>();
            JSONArray model2 = jsonObject.optJSONArray(StringDecoder.decode(30849));
            if (model2 != null) {
                for (int i = 0; i < model2.length(); i++) {
                    crashUploadRateConfig.appIdList.add((String) model2.opt(i));
                }
            }

            crashUploadRateConfig.sdkList = new ArrayList<String>();
            JSONArray model3 = jsonObject.optJSONArray(StringDecoder.decode(30850));
            if (model3 != null) {
                for (int i = 0; i < model3.length(); i++) {
                    crashUploadRateConfig.sdkList.add((String) model3.opt(i));
                }
            }

            // The fallback is a decoded string parsed as a double. optDouble returns it when the
            // key is missing or its value cannot be read as a number.
            double defaultValue = new Double(StringDecoder.decode(2839));
            crashUploadRateConfig.defaultRate = jsonObject.optDouble(StringDecoder.decode(30851), defaultValue);
        }
    }

    @Override
    public JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        CrashUploadRateConfig crashUploadRateConfig = (CrashUploadRateConfig) jsonModel;
        // A null target gets a fresh object, so callers may pass null or an existing object to add
        // to.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        List<String> list1 = crashUploadRateConfig.hostList;
        IoUtils.putList(jsonObject, StringDecoder.decode(30848), list1);
        List<String> list2 = crashUploadRateConfig.appIdList;
        IoUtils.putList(jsonObject, StringDecoder.decode(30849), list2);
        List<String> list3 = crashUploadRateConfig.sdkList;
        IoUtils.putList(jsonObject, StringDecoder.decode(30850), list3);
        double d1 = crashUploadRateConfig.defaultRate;
        IoUtils.putDouble(jsonObject, StringDecoder.decode(30851), d1);
        return jsonObject;
    }
}
