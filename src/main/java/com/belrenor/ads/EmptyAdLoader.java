package com.belrenor.ads;

import com.belrenor.loader.PrefsEditor;

import java.util.Map;

/** The store handed out without a context or a name: it keeps nothing and reads back defaults. */
public final class EmptyAdLoader implements PrefsEditor {
    @Override
    public final <T> T read(T def, String key) {
        return def;
    }

    @Override
    public final void write(Object value, String key) {
    }

    @Override
    public final void write(int mode, Object value, String key) {
    }

    @Override
    public final Map getAll() {
        return new java.util.HashMap();
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void putAll(Map values) {
    }

    @Override
    public final void remove(String key) {
    }
}
