package com.ironsource.adqualitysdk.sdk.strings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

/** Builds objects and finds methods by reflection for the rules' bridge calls. */
public final class ReflectionUtil {
    private ReflectionUtil() {
    }

    /** Uses the constructor of exactly the given parameter types. */
    public static Object newInstanceWithArgs(Class clazz, List args, Class[] types) throws Exception {
        Constructor constructor = clazz.getDeclaredConstructor(types);
        constructor.setAccessible(true);
        return constructor.newInstance(args.toArray());
    }

    /** Uses the first constructor whose parameters accept the arguments. */
    public static Object newInstance(Class clazz, List args) throws Exception {
        Object[] values = args.toArray();
        for (Constructor constructor : clazz.getDeclaredConstructors()) {
            if (accepts(constructor.getParameterTypes(), values)) {
                constructor.setAccessible(true);
                return constructor.newInstance(values);
            }
        }
        throw new NoSuchMethodException(clazz.getName() + ".<init>" + args);
    }

    /** The method of that name on the object's class (or the class itself) that takes the arguments, or null. */
    public static Method findMethod(Object target, String name, List args) {
        if (target == null || name == null) {
            return null;
        }
        Object[] values = args == null ? new Object[0] : args.toArray();
        Class type = target instanceof Class ? (Class) target : target.getClass();
        for (; type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && accepts(method.getParameterTypes(), values)) {
                    return method;
                }
            }
        }
        return null;
    }

    private static boolean accepts(Class[] types, Object[] values) {
        if (types.length != values.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            if (values[i] != null && !box(types[i]).isInstance(values[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class box(Class type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == int.class) {
            return Integer.class;
        }
        if (type == long.class) {
            return Long.class;
        }
        if (type == boolean.class) {
            return Boolean.class;
        }
        if (type == double.class) {
            return Double.class;
        }
        if (type == float.class) {
            return Float.class;
        }
        if (type == short.class) {
            return Short.class;
        }
        if (type == byte.class) {
            return Byte.class;
        }
        return Character.class;
    }
}
