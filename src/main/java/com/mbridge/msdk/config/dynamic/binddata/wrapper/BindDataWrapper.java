package com.mbridge.msdk.config.dynamic.binddata.wrapper;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data a dynamic view and the config expressions read and write: named values, with
 * listeners told when the value under their key is written.
 */
public class BindDataWrapper {
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, List<BindDataListener>> listeners = new ConcurrentHashMap<>();
    private Context context;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean has(String key) {
        return key != null && values.containsKey(key);
    }

    public Object get(String key) {
        return key == null ? null : values.get(key);
    }

    /** A null value removes the key. Listeners of the key hear the new value. */
    public void put(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        List<BindDataListener> keyListeners = listeners.get(key);
        if (keyListeners != null) {
            for (BindDataListener listener : keyListeners) {
                listener.onDataChanged(key, value);
            }
        }
    }

    public void set(String key, Object value) {
        put(key, value);
    }

    public void putAll(Map<?, ?> map) {
        if (map != null) {
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                put(String.valueOf(entry.getKey()), entry.getValue());
            }
        }
    }

    public boolean containsKey(String key) {
        return has(key);
    }

    public Object remove(String key) {
        Object old = get(key);
        put(key, null);
        return old;
    }

    public int size() {
        return values.size();
    }

    public Set<String> keySet() {
        return toMap().keySet();
    }

    public Collection<Object> values() {
        return toMap().values();
    }

    public Set<Map.Entry<String, Object>> entrySet() {
        return toMap().entrySet();
    }

    public Map<String, Object> toMap() {
        return new LinkedHashMap<>(values);
    }

    public void addListener(String key, BindDataListener listener) {
        List<BindDataListener> keyListeners = listeners.get(key);
        if (keyListeners == null) {
            keyListeners = new CopyOnWriteArrayList<>(new ArrayList<BindDataListener>());
            listeners.put(key, keyListeners);
        }
        keyListeners.add(listener);
    }
}
