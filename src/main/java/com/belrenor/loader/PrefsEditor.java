package com.belrenor.loader;

import java.util.Map;

/** A named store of small values (numbers, flags, strings), read back with a default. */
public interface PrefsEditor {
    /** The value under key, or def when none is stored; def's type picks the stored type. */
    <T> T read(T def, String key);

    void write(Object value, String key);

    /** As write; mode 2 (a crash being recorded) stores at once instead of in the background. */
    void write(int mode, Object value, String key);

    /** Every stored value by its key. */
    Map getAll();

    void clear();

    void putAll(Map values);

    void remove(String key);
}
