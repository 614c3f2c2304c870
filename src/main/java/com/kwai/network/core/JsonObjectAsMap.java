package com.kwai.network.core;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

/** A read-only map view of a JSON object (ViewUtils.toMapView); a JSON null reads as null. */
public class JsonObjectAsMap extends AbstractMap<String, Object> {
    public final JSONObject object;

    public JsonObjectAsMap(JSONObject object) {
        this.object = object;
    }

    @Override
    public Object get(Object key) {
        Object value = key instanceof String ? object.opt((String) key) : null;
        return value == JSONObject.NULL ? null : value;
    }

    @Override
    public boolean containsKey(Object key) {
        return key instanceof String && object.has((String) key);
    }

    @Override
    public Set<Entry<String, Object>> entrySet() {
        Set<Entry<String, Object>> entries = new LinkedHashSet<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            entries.add(new SimpleImmutableEntry<>(key, get(key)));
        }
        return entries;
    }
}
