package com.applovin.impl.sdk.utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonUtils {

    public static String getString(JSONObject object, String key, String defaultValue) {
        return object != null && object.has(key) && !object.isNull(key) ? object.optString(key, defaultValue) : defaultValue;
    }

    public static List getList(JSONObject object, String key, List defaultValue) {
        JSONArray array = object != null ? object.optJSONArray(key) : null;
        if (array == null) return defaultValue;
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) list.add(array.opt(i));
        return list;
    }
}
