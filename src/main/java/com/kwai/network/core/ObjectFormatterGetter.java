/*
 * A value extractor that returns ValueHelper.getSimpleClassName for the given object; the int
 * constructor ignores its argument.
 */
package com.kwai.network.core;

public final class ObjectFormatterGetter implements ReflectionCache.ValueExtractor {
    public ObjectFormatterGetter() {
    }

    @Override
    public final Object get(Object obj) {
        return ValueHelper.getSimpleClassName(obj);
    }

    public ObjectFormatterGetter(int i) {
    }
}
