package com.kwai.network.core;

import java.lang.reflect.Field;

/**
 * Writes a named property of an object for the RPN engine's set-property function: the field of
 * that name, found as ReflectionCache finds it for reading (declared in the class or a
 * superclass, private ones included). Written from ScriptFunctions' call.
 */
public final class PropertyAccessor {
    private PropertyAccessor() {
    }

    public static void setProperty(Object target, String name, Object value) throws IllegalAccessException {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
                return;
            } catch (NoSuchFieldException ignored) {
                // the field may be declared by a superclass
            }
        }
        throw new IllegalArgumentException(name);
    }
}
