package com.kwai.network.core;

import java.util.AbstractList;

import org.json.JSONArray;

/** A read-only list view of a JSON array (ViewUtils.toListView); a JSON null reads as null. */
public class JsonArrayAsList extends AbstractList<Object> {
    public final JSONArray array;

    public JsonArrayAsList(JSONArray array) {
        this.array = array;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= array.length()) {
            throw new IndexOutOfBoundsException(String.valueOf(index));
        }
        Object value = array.opt(index);
        return value == org.json.JSONObject.NULL ? null : value;
    }

    @Override
    public int size() {
        return array.length();
    }
}
