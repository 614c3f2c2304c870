/*
 * Converts an ObiwanConfig to and from JSON. For non-null input, fromJson attaches a fresh log
 * config and task list parsed from nested JSON. toJson writes both into the given object or a new
 * one.
 */
package com.kwai.network.core;

import com.StringDecoder;
import com.kwai.network.library.log.obiwan.obiwan.upload.retrieve.azeroth.ObiwanConfig;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ObiwanConfigParser implements JsonConverter {
    @Override
    public void fromJson(JsonModel model, JSONObject json) {
        ObiwanConfig config = (ObiwanConfig) model;
        if (json != null) {
            ObiwanConfig.LogConfig logConfig = new ObiwanConfig.LogConfig();
            config.logConfig = logConfig;
            // If the key is missing, optJSONObject yields null, and that null is still passed to
            // the new LogConfig's parseJson.
            logConfig.parseJson(json.optJSONObject(StringDecoder.decode(7163)));
            config.tasks = new ArrayList<>();
            JSONArray array = json.optJSONArray(StringDecoder.decode(64536));
            if (array != null) {
                for (int i = 0; i < array.length(); ++i) {
                    ObiwanConfig.Task task = new ObiwanConfig.Task();
                    // Array elements that are not objects reach parseJson as null, yet each
                    // iteration still adds a Task, so the list length always equals the array
                    // length.
                    task.parseJson(array.optJSONObject(i));
                    config.tasks.add(task);
                }
            }
        }
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        ObiwanConfig config = (ObiwanConfig) model;
        JSONObject result = json;
        if (json == null) {
            result = new JSONObject();
        }

        // The log config and the task list are written under the same keys that fromJson reads.
        IoUtils.putModel(result, StringDecoder.decode(7163), config.logConfig);
        IoUtils.putList(result, StringDecoder.decode(64536), config.tasks);
        return result;
    }
}
