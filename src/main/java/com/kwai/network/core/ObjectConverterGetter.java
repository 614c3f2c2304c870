/*
 * A value extractor that returns ValueHelper.getKeyValueKey for the given object; the int
 * constructor ignores its argument.
 */
package com.kwai.network.core;

public final class ObjectConverterGetter implements ReflectionCache.ValueExtractor {
    public ObjectConverterGetter() {
    }

    @Override
    public final Object get(Object obj) {
        return ValueHelper.getKeyValueKey(obj);
    }

    public ObjectConverterGetter(int i) {
    }
}
