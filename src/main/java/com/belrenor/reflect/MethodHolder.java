package com.belrenor.reflect;

import java.lang.reflect.Method;

// A method looked up by name and parameter types on a class; null when the class has none.
public final class MethodHolder {
    public final Method method;

    public MethodHolder(Class<?> cls, String name, Class<?>[] parameterTypes) {
        Method found = null;
        try {
            found = cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException e) {
            try {
                found = cls.getDeclaredMethod(name, parameterTypes);
                found.setAccessible(true);
            } catch (NoSuchMethodException ignored) {
            }
        }
        this.method = found;
    }
}
