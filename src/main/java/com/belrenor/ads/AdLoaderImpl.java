package com.belrenor.ads;

import android.content.SharedPreferences;

import com.belrenor.loader.PrefsEditor;
import com.belrenor.loader.PreloadRecord;

import java.util.Iterator;
import java.util.Map;

/** A placement's store kept in its preferences file. */
public final class AdLoaderImpl implements PrefsEditor {
    public final PreloadRecord record;

    public AdLoaderImpl(PreloadRecord record) {
        this.record = record;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final <T> T read(T def, String key) {
        SharedPreferences prefs = record.prefs();
        if (!prefs.contains(key)) {
            return def;
        }
        Object value;
        if (def instanceof Long) {
            value = prefs.getLong(key, (Long) def);
        } else if (def instanceof Integer) {
            value = prefs.getInt(key, (Integer) def);
        } else if (def instanceof Boolean) {
            value = prefs.getBoolean(key, (Boolean) def);
        } else if (def instanceof Float) {
            value = prefs.getFloat(key, (Float) def);
        } else {
            value = prefs.getString(key, def == null ? null : String.valueOf(def));
        }
        return (T) value;
    }

    @Override
    public final void write(Object value, String key) {
        SharedPreferences.Editor editor = record.prefs().edit();
        put(editor, key, value);
        editor.apply();
    }

    @Override
    public final void write(int mode, Object value, String key) {
        SharedPreferences.Editor editor = record.prefs().edit();
        put(editor, key, value);
        if (mode == 2) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Override
    public final Map getAll() {
        return record.prefs().getAll();
    }

    @Override
    public final void clear() {
        record.prefs().edit().clear().apply();
    }

    @Override
    public final void putAll(Map values) {
        SharedPreferences.Editor editor = record.prefs().edit();
        Iterator it = values.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            put(editor, String.valueOf(entry.getKey()), entry.getValue());
        }
        editor.apply();
    }

    @Override
    public final void remove(String key) {
        record.prefs().edit().remove(key).apply();
    }

    private static void put(SharedPreferences.Editor editor, String key, Object value) {
        if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, String.valueOf(value));
        }
    }
}
