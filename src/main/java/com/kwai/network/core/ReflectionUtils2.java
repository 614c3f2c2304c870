/*
 * Reflection helpers that find and invoke methods and read or write fields by name, searching the
 * class and then its superclass chain and making members accessible. Arguments may be wrapped in
 * TypedValue2 to state the type used for matching, while the wrapped value is what gets passed.
 * invokeStatic and findMethod throw on failure; the other invoke, get and set helpers log any
 * throwable and return null or do nothing.
 */
package com.kwai.network.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class ReflectionUtils2 {

  public static Class<?>[] toClasses(Object... args) {
    // Returns null, not an empty array, for null or no args, which findMethod reads as a request
    // for a no-parameter method; a null element gives a null class.
    Class<?>[] classes = null;
    if (args != null && args.length > 0) {
      classes = new Class<?>[args.length];

      for (int i = 0; i < args.length; i++) {
        Object obj = args[i];
        if (obj == null || !(obj instanceof ReflectionUtils2.TypedValue2)) {
          classes[i] = obj == null ? null : obj.getClass();
        } else {
          // The declared type lets a caller target, for example, an int or a supertype parameter,
          // or give a type for a null value.
          classes[i] = ((ReflectionUtils2.TypedValue2) obj).type;
        }
      }
    }

    return classes;
  }

  public static Object[] unwrapArgs(Object... args) {
    Object[] unwrappedArgs = null;
    if (args != null && args.length > 0) {
      unwrappedArgs = new Object[args.length];
      for (int i = 0; i < args.length; i++) {
        Object obj = args[i];
        if (obj != null && obj instanceof ReflectionUtils2.TypedValue2) {
          unwrappedArgs[i] = ((ReflectionUtils2.TypedValue2) obj).value;
        } else {
          unwrappedArgs[i] = obj;
        }
      }
    }

    return unwrappedArgs;
  }

  public static  <T> T invokeStatic(Class<?> cls, String methodName, Object... args)
          throws IllegalAccessException,
      NoSuchMethodException, InvocationTargetException {
    // With null as the target, invoke works only for static methods; invoking an instance method
    // found here would throw NullPointerException.
    Method method = findMethod(cls, methodName, toClasses(args));
    return (T) method.invoke(null, unwrapArgs(args));
  }

  public static  <T> T invokeStaticSafe(Class<?> cls, String methodName,
      Object... args) {
    T result = null;
    try {
      result = ReflectionUtils2.<T>invokeStatic(cls, methodName, args);
    } catch (Throwable e) {
      Logger4.logException(e);
    }
    return result;
  }

  public static  <T> T getField(Object object, String fieldName) {
    try {
      // Null is returned both when the field holds null and when the lookup fails, so callers
      // cannot tell the two apart.
      T val = null;
      Class<?> clazz = object.getClass();
      Field field = null;
      while (field == null) {
        try {
          field = clazz.getDeclaredField(fieldName);
          field.setAccessible(true);
        } catch (NoSuchFieldException e) {
          // Moves up to the superclass until the field is found; past Object the class becomes
          // null and the lookup fails.
          clazz = clazz.getSuperclass();
        }
        if (clazz == null) {
          throw new NoSuchFieldException();
        }
      }

      field.setAccessible(true);
      val = (T) field.get(object);
      return val;
    } catch (Throwable e) {
      Logger4.logException(e);
      return null;
    }
  }

  public static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes)
      throws NoSuchMethodException {

    Method method = null;
    Method[] methods = cls.getDeclaredMethods();
    IoUtils.requireNonEmptyOrLog(name, "");
    // Only the first match in getDeclaredMethods order is used; that order is unspecified, so
    // overloads with compatible parameter types may resolve either way.
    for (Method m : methods) {

      if (m.getName().equals(name)) {
        Class<?>[] paramtypes = m.getParameterTypes();
        boolean found = false;
        if (paramtypes == null) {
          if (parameterTypes == null || parameterTypes.length == 0) {
            found = true;
          }
        } else {
          if (parameterTypes == null) {
            if (paramtypes.length == 0) {
              found = true;
            }
          } else {
            if (paramtypes.length == parameterTypes.length) {
              boolean equal = true;
              for (int i = 0; i < paramtypes.length; i++) {
                // A null argument type matches any reference parameter but not a primitive one; a
                // non-null type must be assignable to the parameter.
                if (parameterTypes[i] == null ? paramtypes[i].isPrimitive()
                    : !paramtypes[i].isAssignableFrom(parameterTypes[i])) {
                  // Boxing fallback: an Integer argument for an int parameter fails
                  // isAssignableFrom, but both map to int, so it still matches; a null argument
                  // type maps to null and never passes.
                  if (WRAPPER_TO_PRIMITIVE.containsKey(paramtypes[i]) && WRAPPER_TO_PRIMITIVE.get(
                      paramtypes[i]).equals(WRAPPER_TO_PRIMITIVE.get(parameterTypes[i]))) {
                    continue;
                  }
                  equal = false;
                  break;
                }
              }
              if (equal) {
                found = true;
              }
            }
          }

        }
        if (found) {
          method = m;
          break;
        }
      }
    }
    if (method == null) {
      // Interfaces are not searched; the search follows only the superclass chain and ends with
      // NoSuchMethodException after Object.
      if (cls.getSuperclass() == null) {
        throw new NoSuchMethodException();
      } else {
        return findMethod(cls.getSuperclass(), name, parameterTypes);
      }
    } else {
      method.setAccessible(true);
      return method;
    }
  }

  public static  <T> T invokeStaticByName(String className, String methodName,
      Object... args) {
    T result = null;
    try {
      result = invokeStatic(Class.forName(className), methodName, args);
    } catch (Throwable e) {
      Logger4.logException(e);
    }
    return result;
  }

  public static  <T> T invokeMethod(Object object, String methodName, Object... args) {
    T result = null;
    try {
      Class<?> clazz = object.getClass();
      Method method = findMethod(clazz, methodName, toClasses(args));
      result = (T) method.invoke(object, unwrapArgs(args));
    } catch (Throwable e) {
      Logger4.logException(e);
    }
    return result;
  }

  public static void setField(Object object, String fieldName, Object value) {
    try {
      Class<?> clazz = object.getClass();
      Field field = null;
      while (field == null) {
        try {
          field = clazz.getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
          clazz = clazz.getSuperclass();
        }
        if (clazz == null) {
          throw new NoSuchFieldException();
        }
      }
      field.setAccessible(true);
      field.set(object, value);
    } catch (Throwable e) {
      Logger4.logException(e);
    }
  }

  /**
   * Maps wrappers and primitives alike to the primitive type, so a lookup from either side gives
   * comparable values.
   */
  public static final Map<Class<?>, Class<?>> WRAPPER_TO_PRIMITIVE;

  static {
    WRAPPER_TO_PRIMITIVE = new HashMap<Class<?>, Class<?>>();
    WRAPPER_TO_PRIMITIVE.put(Boolean.class, boolean.class);
    WRAPPER_TO_PRIMITIVE.put(Byte.class, byte.class);
    WRAPPER_TO_PRIMITIVE.put(Character.class, char.class);
    WRAPPER_TO_PRIMITIVE.put(Short.class, short.class);
    WRAPPER_TO_PRIMITIVE.put(Integer.class, int.class);
    WRAPPER_TO_PRIMITIVE.put(Float.class, float.class);
    WRAPPER_TO_PRIMITIVE.put(Long.class, long.class);
    WRAPPER_TO_PRIMITIVE.put(Double.class, double.class);

    WRAPPER_TO_PRIMITIVE.put(boolean.class, boolean.class);
    WRAPPER_TO_PRIMITIVE.put(byte.class, byte.class);
    WRAPPER_TO_PRIMITIVE.put(char.class, char.class);
    WRAPPER_TO_PRIMITIVE.put(short.class, short.class);
    WRAPPER_TO_PRIMITIVE.put(int.class, int.class);
    WRAPPER_TO_PRIMITIVE.put(float.class, float.class);
    WRAPPER_TO_PRIMITIVE.put(long.class, long.class);
    WRAPPER_TO_PRIMITIVE.put(double.class, double.class);
  }

  public static class TypedValue2<T> {
    public Class<? extends T> type;
    public T value;
  }
}
