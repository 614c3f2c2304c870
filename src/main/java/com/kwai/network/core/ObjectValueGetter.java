/*
 * Extractor that maps any object to the simple class name given by ValueHelper. The int
 * constructor argument is ignored.
 */
package com.kwai.network.core;

public final class ObjectValueGetter implements ReflectionCache.ValueExtractor
{
    public ObjectValueGetter() {}

    @Override
    public final Object get(Object target)
    {
        return ValueHelper.getSimpleClassName(target);
    }

    public ObjectValueGetter(int i) {}
}
