package com.bytedance.adsdk.ugeno.event;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One event of a template node as the template writes it: the event's own config (what starts
 * it and its limits) and the configs of the actions it runs when it fires. An action is written
 * in place or by the name of an entry of the template's function object.
 */
public class ActionInfo {

    private final Config config;
    private final List<Config> configs;

    private ActionInfo(Config config, List<Config> configs) {
        this.config = config;
        this.configs = configs;
    }

    /**
     * Null for a missing event object; a named action that the function object lacks is
     * skipped.
     */
    public static ActionInfo parse(JSONObject obj, JSONObject fnObj) {
        if (obj == null) {
            return null;
        }
        List<Config> actions = new ArrayList<>();
        JSONArray list = obj.optJSONArray("actions");
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                if (item == null && fnObj != null) {
                    item = fnObj.optJSONObject(list.optString(i));
                }
                if (item != null) {
                    actions.add(Config.parse(item));
                }
            }
        }
        return new ActionInfo(Config.parse(obj), actions);
    }

    public Config getConfig() {
        return config;
    }

    public List<Config> getConfigs() {
        return configs;
    }

    /** The type, name, key, category and string parameters of one event or action. */
    public static class Config {
        private final String type;
        private final String name;
        private final String key;
        private final String category;
        private final Map<String, String> params;

        Config(String type, String name, String key, String category, Map<String, String> params) {
            this.type = type;
            this.name = name;
            this.key = key;
            this.category = category;
            this.params = params;
        }

        static Config parse(JSONObject json) {
            Map<String, String> params = new HashMap<>();
            JSONObject p = json.optJSONObject("params");
            if (p != null) {
                Iterator<String> keys = p.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    params.put(k, p.optString(k));
                }
            }
            return new Config(json.optString("type"), json.optString("name"), json.optString("key"),
                    json.optString("category"), params);
        }

        /** Values the event measured (e.g. the codes it compared) go to the action as parameters. */
        public void applyValues(Map<String, Object> values) {
            if (values == null) {
                return;
            }
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (!TextUtils.isEmpty(e.getKey())) {
                    params.put(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getKey() {
            return key;
        }

        public String getCategory() {
            return category;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
