/*
 * Calls a static method by class and method name through reflection, choosing a four-parameter
 * method that fits the runtime types of the given arguments. invokeStaticMethod derives a class
 * for each argument, taking it from a TypedArg when one is given, matches parameters by
 * assignability or through the primitiveTypes table so boxed values fit primitive parameters, and
 * moves to the superclass when a class has no fit. Any exception along the way is logged and null
 * is returned.
 */
package com.ralnevan.insight.nativelib;

import android.util.Log;

import com.SigL360;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import evbelor.vfito.LogFormatter;

public final class ReflectHelper {
    // Maps wrapper and primitive classes to their primitive class, so boxed arguments match primitive parameters.
    private static final Map<Class<?>, Class<?>> primitiveTypes = new HashMap<Class<?>, Class<?>>();

    static {
        primitiveTypes.put(Boolean.class, Boolean.TYPE);
        primitiveTypes.put(Byte.class, Byte.TYPE);
        primitiveTypes.put(Character.class, Character.TYPE);
        primitiveTypes.put(Short.class, Short.TYPE);
        primitiveTypes.put(Integer.class, Integer.TYPE);
        primitiveTypes.put(Float.class, Float.TYPE);
        primitiveTypes.put(Long.class, Long.TYPE);
        primitiveTypes.put(Double.class, Double.TYPE);

        primitiveTypes.put(Boolean.TYPE, Boolean.TYPE);
        primitiveTypes.put(Byte.TYPE, Byte.TYPE);
        primitiveTypes.put(Character.TYPE, Character.TYPE);
        primitiveTypes.put(Short.TYPE, Short.TYPE);
        primitiveTypes.put(Integer.TYPE, Integer.TYPE);
        primitiveTypes.put(Float.TYPE, Float.TYPE);
        primitiveTypes.put(Long.TYPE, Long.TYPE);
        primitiveTypes.put(Double.TYPE, Double.TYPE);
    }

    // Invokes a static method taking exactly four arguments, searching the class and its superclasses.
    public static <T> T invokeStaticMethod(String class_name, String method_name,
                                           Object... vs) {
        // Only the first four elements of vs are used; fewer than four makes indexing throw, which
        // the catch turns into a logged null result.
        try {
            Class c = Class.forName(class_name);
            Class[] argsClasses = new Class[4];
            for (int i = 0; i < argsClasses.length; i++) {
                if (vs[i] != null && vs[i] instanceof TypedArg<?>) {
                    argsClasses[i] = ((TypedArg<?>) vs[i]).type;
                } else {
                    // A plain null argument leaves its class null, and isAssignableFrom then
                    // throws, so a null value has to be passed as a TypedArg carrying its type.
                    argsClasses[i] = vs[i] == null ? null : vs[i].getClass();
                }
            }
            do {
                Method method = null;
                // The first fitting method in whatever order getDeclaredMethods lists them is
                // chosen.
                for (Method m: c.getDeclaredMethods()) {
                    if (!m.getName().equals(method_name))
                        continue;
                    Class<?>[] types = m.getParameterTypes();
                    if (types == null || types.length != 4)
                        continue;
                    boolean match = true;
                    for (int i = 0; i < types.length; i++) {
                        match = types[i].isAssignableFrom(argsClasses[i]);
                        // Example: parameter int and argument Integer are not assignable, but both
                        // map to int in primitiveTypes, so they match; a String argument maps to
                        // null and never matches a primitive parameter.
                        if (!match && primitiveTypes.containsKey(types[i])
                                && primitiveTypes.get(types[i]).equals(primitiveTypes.get(argsClasses[i]))) {
                            match = true;
                        }
                        if (!match) {
                            break;
                        }
                    }
                    if (match) {
                        method = m;
                        break;
                    }
                }
                if (method == null) {
                    // Once the class chain is exhausted without a fit, NoSuchMethodException ends
                    // the search and the catch logs it.
                    if (c.getSuperclass() == null) {
                        throw new NoSuchMethodException();
                    } else {
                        c = c.getSuperclass();
                    }
                } else {
                    // setAccessible lets private and protected matches be called.
                    method.setAccessible(true);
                    Object[] args = new Object[4];
                    for (int i = 0; i < args.length; i++) {
                        // A TypedArg contributes only its value here; its type served just for
                        // matching.
                        if (vs[i] != null && vs[i] instanceof TypedArg<?>) {
                            args[i] = ((TypedArg<?>) vs[i]).value;
                        } else {
                            args[i] = vs[i];
                        }
                    }
                    // The receiver is null because the target must be static; the cast to T is
                    // unchecked, so a wrong T fails at the caller, and an exception thrown by the
                    // target arrives wrapped and is logged below.
                    return (T) method.invoke(null, args);
                }
            } while (true);
        } catch (Exception e) {
            Log.w(SigL360.d(90984), LogFormatter.format(SigL360.d(90982), method_name, SigL360.d(90983), class_name), e);
        }
        return null;
    }

    // An argument with an explicitly given parameter type.
    public final static class TypedArg<T> {
        /**
         * Drives method matching in place of the value's class, so it can name a parameter type
         * other than the value's own class or give a type for a null value.
         */
        public Class<? extends T> type;
        public T value;
    }
}
