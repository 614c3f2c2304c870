/*
 * Maps the five integer settings of a log config to and from a JSON object under fixed decoded
 * keys. fromJson overwrites each field, and toJson writes only the non-zero ones, so a zero value
 * and a missing key read back the same.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth.ObiwanConfig;

import org.json.JSONObject;

public class LogConfigJsonConverter implements JsonConverter {
    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        // The model must be a LogConfig; any other JsonModel fails this cast with
        // ClassCastException.
        ObiwanConfig.LogConfig logConfig = (ObiwanConfig.LogConfig) model;
        // A null object leaves every field unchanged.
        if (json != null) {
            // optInt gives 0 for a missing key or a value that can't be read as a number, so an
            // absent setting resets its field to 0.
            logConfig.firstSetting = json.optInt(StringDecoder.decode(17422));
            logConfig.secondSetting = json.optInt(StringDecoder.decode(76898));
            logConfig.thirdSetting = json.optInt(StringDecoder.decode(2793));
            logConfig.fourthSetting = json.optInt(StringDecoder.decode(76899));
            logConfig.fifthSetting = json.optInt(StringDecoder.decode(76900));
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        ObiwanConfig.LogConfig logConfig = (ObiwanConfig.LogConfig) model;
        if (json == null) {
            // A null target produces a new object. Otherwise the keys are added to the object
            // passed in, and that same object is returned.
            json = new JSONObject();
        }
        int firstSetting = logConfig.firstSetting;
        if (firstSetting != 0) {
            IoUtils.putInt(json, StringDecoder.decode(17422), firstSetting);
        }
        int secondSetting = logConfig.secondSetting;
        if (secondSetting != 0) {
            IoUtils.putInt(json, StringDecoder.decode(76898), secondSetting);
        }
        int thirdSetting = logConfig.thirdSetting;
        if (thirdSetting != 0) {
            IoUtils.putInt(json, StringDecoder.decode(2793), thirdSetting);
        }
        int fourthSetting = logConfig.fourthSetting;
        if (fourthSetting != 0) {
            IoUtils.putInt(json, StringDecoder.decode(76899), fourthSetting);
        }
        int fifthSetting = logConfig.fifthSetting;
        if (fifthSetting != 0) {
            IoUtils.putInt(json, StringDecoder.decode(76900), fifthSetting);
        }
        return json;
    }
}
