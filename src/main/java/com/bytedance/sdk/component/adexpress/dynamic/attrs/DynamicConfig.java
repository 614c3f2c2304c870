/*
 * Parses a JSON object into a list of prioritized entries plus three string fields. The entries
 * come from a field holding a string that is itself parsed as a JSON array. Each object element
 * gives an integer priority and a params object built from another string field.
 */
package com.bytedance.sdk.component.adexpress.dynamic.attrs;

import com.StringDecoder;
import com.safedk.android.internal.partials.PangleVideoBridge;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>动态布局配置对象 通过{@link #parse(JSONObject)} 解析</p>
 */
public class DynamicConfig {
    public List<ItemEntry> items;
    public String template;
    public String source;
    public String type;

    public static DynamicConfig parse(JSONObject json) {
        // Null input yields null, not an empty config.
        if (json == null) {
            return null;
        }
        DynamicConfig dynConf = new DynamicConfig();
        String items = json.optString(StringDecoder.decode(27338));
        List<ItemEntry> itemEntryList = new ArrayList<>();
        try {
            // Any JSONException thrown here ends the loop. Entries already added are kept, and the
            // string fields below are still read.
            JSONArray jsonArray = new JSONArray(items);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = jsonArray.optJSONObject(i);
                // Elements that are not JSON objects are skipped.
                if (jsonObj == null) {
                    continue;
                }
                ItemEntry entry = new ItemEntry();
                entry.priority = jsonObj.optInt(StringDecoder.decode(745));
                entry.params = PangleVideoBridge.jsonObjectInit(jsonObj.optString(StringDecoder.decode(27339)));
                itemEntryList.add(entry);
            }

        } catch (JSONException e) {

        }
        // After parse, items is never null, though it may be empty.
        dynConf.items = itemEntryList;

        // optString gives its default for missing fields, so these fields are never null.
        dynConf.template = json.optString(StringDecoder.decode(27340));
        dynConf.source = json.optString(StringDecoder.decode(27341));
        dynConf.type = json.optString(StringDecoder.decode(27342));
        return dynConf;
    }

    public static class ItemEntry {
        public int priority;
        public JSONObject params;
    }

}
