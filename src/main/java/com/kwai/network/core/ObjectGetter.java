/*
 * Adapts ValueHelper.getKeyValueValue to the ReflectionCache.ValueExtractor interface; both
 * constructors produce the same stateless object.
 */
package com.kwai.network.core;

public final class ObjectGetter implements ReflectionCache.ValueExtractor {
    public ObjectGetter() {
    }

    @Override
    public final Object get(Object obj) {
        return ValueHelper.getKeyValueValue(obj);
    }

    public ObjectGetter(int i) {
    }
}
