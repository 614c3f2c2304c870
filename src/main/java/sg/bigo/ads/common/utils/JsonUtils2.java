/*
 * Converts between JSON text and Java maps with org.json, turning parse and conversion failures
 * into null, an empty map or a partly filled map rather than an exception.
 */
package sg.bigo.ads.common.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils2 {

    /**
     * Returns null for a map that CollectionUtil.isEmpty rejects or that JSONObject fails to
     * serialize.
     */
    public static String toJsonString(Map<?, ?> map) {
        if (CollectionUtil.isEmpty(map)) {
            return null;
        }
        try {
            return new JSONObject(map).toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String getStringValue(Map map, Object key) {
        if (map == null) {
            return null;
        }
        Object value = map.get(key);
        if (value == null) {
            return null;
        }
        // Non-string values are turned into text with String.valueOf, so an Integer 5 gives "5".
        return value instanceof String ? (String) value : String.valueOf(value);
    }

    /**
     * Returns a new HashMap, which is empty for empty or malformed input. Values come from
     * optString, so numbers and nested objects are stored as their text.
     */
    public static Map<String, String> jsonToMap(String json) {
        HashMap<String, String> hashMap = new HashMap<>();
        if (StringUtils2.isEmpty((CharSequence) json)) {
            return hashMap;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException ignored) {
        }
        if (jsonObject == null) {
            return hashMap;
        }
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (key != null) {
                String optString = jsonObject.optString(key);
                if (optString != null) {
                    hashMap.put(key, optString);
                }
            }
        }
        return hashMap;
    }

    /**
     * Adds each key's array, as a list of strings, into the caller's map. A failure such as a
     * value that is not an array silently stops the loop, leaving the keys handled earlier in the
     * map.
     */
    public static void parseStringListMap(String json, Map<String, List<String>> map) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                ArrayList<String> arrayList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(jsonArray.getString(i));
                }
                map.put(key, arrayList);
            }
        } catch (Throwable ignored) {
        }
    }
}
