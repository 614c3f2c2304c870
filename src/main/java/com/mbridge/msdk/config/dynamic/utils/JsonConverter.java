/*
 * Converts org.json trees into plain Java collections. Objects become LinkedHashMaps in the key
 * order reported by keys(), and arrays become ArrayLists, with nested containers converted by
 * mutual recursion between toMap and toList. Other values, including JSONObject.NULL, are stored
 * unchanged. Errors during a conversion are logged, not thrown, and the part converted so far is
 * returned.
 */
package com.mbridge.msdk.config.dynamic.utils;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json 到 map 的转换
 * 
 */
public class JsonConverter {
    /**
     * 将JSONArray转换为List
     */
    public List<Object> toList(JSONArray array) {
        // array must be non-null, since length() is called before the try block. If reading an
        // element fails, the list holds only the elements before it.
        List<Object> list = new ArrayList<>(array.length());
        try {
            for (int i = 0; i < array.length(); i++) {
                Object val = array.get(i);
                if (val instanceof JSONObject) {
                    // 如果索引对应的值是JSONObject类型，则将其转换为Map
                    val = toMap((JSONObject) val);
                } else if (val instanceof JSONArray) {
                    // 如果索引对应的值是JSONArray类型，则递归调用该方法转换
                    val = toList((JSONArray) val);
                }
                list.add(val);
            }
        } catch (Throwable t) {
            LogUtil2.error(StringDecoder.decode(92147), t.getMessage(), t);
        }
        return list;
    }

    /**
     * 解析json为Map对象
     */
    public Map<String, Object> parseMap(String jsonStr) {
        // Null or empty input and malformed JSON both give an empty mutable HashMap, so callers
        // cannot tell them apart from an empty object.
        if (TextUtils.isEmpty(jsonStr)) {
            return new HashMap<>();
        }
        try {
            JSONObject json = new JSONObject(jsonStr);
            return toMap(json);
        } catch (JSONException e) {
            LogUtil2.error(StringDecoder.decode(92147), e.getMessage(), e);
        }
        return new HashMap<>();
    }

    public Map<String, Object> toMap(JSONObject obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        // A null or empty object gives an empty LinkedHashMap without iterating.
        if (obj == null || obj.length()==0) {
            return map;
        }
        try {
            // Entries are inserted in the iterator's order, and the LinkedHashMap keeps that
            // order.
            Iterator<String> keysItr = obj.keys();
            while (keysItr.hasNext()) {
                String key = keysItr.next();
                Object value = obj.get(key);
                if (value instanceof JSONObject) {
                    // 如果值是JSONObject类型，则将其转换为Map
                    value = toMap((JSONObject) value);
                    map.put(key, value);
                } else if (value instanceof JSONArray) {
                    // 如果值是JSONArray类型，则将其转换为List
                    value = toList((JSONArray) value);
                    map.put(key, value);
                } else {
                    // 其他类型直接放入Map中
                    map.put(key, value);
                }
            }
        } catch (Throwable t) {
            // A failure midway keeps the entries already put.
            LogUtil2.error(StringDecoder.decode(92147), t.getMessage(), t);
        }
        return map;
    }
}
