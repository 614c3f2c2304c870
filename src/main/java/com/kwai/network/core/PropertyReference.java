/*
 * Turns a path carrying one of two fixed prefixes into a reference to a cached property, with an
 * optional sub-path after the first dot. evaluate reads the property from Cache and resolves the
 * sub-path with ValueHelper.getPathValue. onError writes a value back: it either replaces the
 * whole cache entry or sets the sub-path inside the cached object.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class PropertyReference extends NamedOption {
    public static final KeyPathFactory FACTORY = new KeyPathFactory() {
        @Override
        public int getPriority() {
            return 11;
        }

        @Override
        public NamedOption create(String path) {
            // Everything after the first 7 characters is the property part, and the length check
            // keeps it non-empty. Only the first dot splits it, so a remainder of "a.b.c" gives
            // property "a" and sub-path "b.c". A remainder with no dot gives a null sub-path.
            if (path.startsWith(StringDecoder.decode(76982)) && path.length() > 7) {
                String propertyAndSub = path.substring(7);
                int sub = propertyAndSub.indexOf('.');
                if (sub < 0) {
                    return new PropertyReference(path, propertyAndSub, null);
                } else {
                    return new PropertyReference(path, propertyAndSub.substring(0, sub),
                        propertyAndSub.substring(sub + 1));
                }
            } else if (path.startsWith(StringDecoder.decode(76983)) && path.length() > 2) {
                // The same split as above, applied after the first 2 characters.
                String propertyAndSub = path.substring(2);
                int sub = propertyAndSub.indexOf('.');
                if (sub < 0) {
                    return new PropertyReference(path, propertyAndSub, null);
                } else {
                    return new PropertyReference(path, propertyAndSub.substring(0, sub),
                        propertyAndSub.substring(sub + 1));
                }
            } else {
                // null tells the caller this factory does not handle the path.
                return null;
            }
        }
    };
    public final String propertyName;
    public final String subPropertyName;

    public PropertyReference(String path, String propertyName, String subPropertyName) {
        super(path);
        this.propertyName = propertyName;
        this.subPropertyName = subPropertyName;
    }

    @Override
    public Object evaluate(CommandContext context, Object lastResult) {
        Object value = Cache.get(propertyName);
        return ValueHelper.getPathValue(value, subPropertyName);
    }

    @Override
    public void onError(CommandContext context, Object value) {
        if (subPropertyName == null) {
            // With no sub-path the cache entry itself is replaced. Otherwise the cached object is
            // changed in place through setPath, and Cache itself is not written.
            Cache.put(propertyName, value);
        } else {
            Object property = Cache.get(propertyName);
            ValueHelper.setPath(property, subPropertyName, value);
        }
    }
}
