/*
 * A named option whose value lives in one process-wide map, under the part of its name after the
 * first eight characters. FACTORY builds an instance only for names that start with a fixed prefix
 * and are longer than eight characters. evaluate reads that key's path from the shared map.
 * onError writes the given value to the path, or removes the key when the value is null.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.concurrent.ConcurrentHashMap;

public class CacheValue extends NamedOption {

    public final String key;
    /**
     * Static, so every instance and every thread reads and writes the same entries; an entry stays
     * until onError removes or replaces it.
     */
    public static final ConcurrentHashMap<String, Object> cache = new ConcurrentHashMap<>();
    public static final KeyPathFactory FACTORY = new KeyPathFactory() {
        @Override
        public NamedOption create(String name) {
            // Example: a name of nine characters with the prefix gives a one-character key; a name
            // of eight characters or fewer returns null, so no CacheValue is made.
            if (name.startsWith(StringDecoder.d(70514)) && name.length() > 8) {
                return new CacheValue(name, name.substring(8));
            }
            return null;
        }

        @Override
        public int getPriority() {
            return 14;
        }
    };

    public CacheValue(String name, String key) {
        super(name);
        this.key = key;
    }

    @Override
    public Object evaluate(CommandContext context, Object obj) {
        return ValueHelper.getPathValue(cache, this.key);
    }

    @Override
    public void onError(CommandContext context, Object obj) {
        if (obj == null) {
            // ConcurrentHashMap rejects null keys, so the check keeps remove from throwing when
            // the constructor was given a null key.
            String currentKey = this.key;
            if (currentKey != null) {
                cache.remove(currentKey);
                return;
            }
            return;
        }
        // A non-null value goes through ValueHelper.setPath, so a key can address a nested
        // location and not only a top-level entry.
        ValueHelper.setPath(cache, this.key, obj);
    }
}
