/*
 * Wraps Java reflection behind small holders. loadClass resolves a name through a given
 * ClassLoader into a ClassHolder, ClassHolder.getMethod builds a MethodHolder that searches the
 * class and its superclasses for a declared method and makes it accessible, and
 * MethodHolder.invoke calls it. Class loading and modifier failures surface as the checked
 * ReflectionException. A method that is not found leaves a holder whose method is null, and invoke
 * on such a holder returns null.
 */
package com.mbridge.msdk.mbsignalcommon.mapping;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.LogUtil2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {
    @SuppressWarnings("unchecked")
    public static <T> ClassHolder<T> loadClass(ClassLoader classLoader, String className) throws ReflectionException {
        try {
            // The cast is unchecked, so a wrong T only shows up later when the class is used.
            return new ClassHolder<>((Class<T>) classLoader.loadClass(className));
        } catch (Exception e) {
            throwException(new ReflectionException(e));
            // throwException always throws, so this return is never reached; it only gives the
            // compiler a value on this path.
            return new ClassHolder<>((Class) null);
        }
    }

    public static class ClassHolder<C> {
        protected Class<C> clazz;

        public ClassHolder(Class<C> clazz) {
            this.clazz = clazz;
        }

        public MethodHolder getMethod(String methodName, Class<?>... parameterTypes) throws ReflectionException {
            // Passes 0 as enforceModifiers, so the found method's modifiers are not checked.
            return new MethodHolder(this.clazz, methodName, parameterTypes, 0);
        }
    }

    public static class MethodHolder {
        protected final Method method;

        public MethodHolder(Class<?> clazz, String name, Class<?>[] parameterTypes, int enforceModifiers) throws ReflectionException {
            Class<?> theClass = clazz;
            Method theMethod = null;
            // A null class, as from a ClassHolder built with null, yields a holder whose method is
            // null, so invoke later returns null.
            if (clazz == null) {
                this.method = null;
                return;
            }
            try {
                // Search the class and its superclasses up to (not including) Object
                for (; theClass != Object.class && theClass != null; theClass = theClass.getSuperclass()) {
                    try {
                        // getDeclaredMethod finds non-public methods but only those declared on
                        // theClass itself, hence the walk up the hierarchy; the first match,
                        // nearest the starting class, wins.
                        theMethod = theClass.getDeclaredMethod(name, parameterTypes);
                        break;
                    } catch (NoSuchMethodException e) {
                        // Only the failure at the last class below Object is printed, and only
                        // when DEBUG is set; misses at lower levels are expected while climbing.
                        if (MBridgeConstans.DEBUG && theClass.getSuperclass() == Object.class) {
                            e.printStackTrace();
                        }
                    } catch (SecurityException e2) {
                        if (MBridgeConstans.DEBUG && theClass.getSuperclass() == Object.class) {
                            e2.printStackTrace();
                        }
                    }
                }
                // If no class in the chain declares the method, theMethod stays null and no
                // exception is raised.
                if (theMethod != null) {
                    // Every bit in the mask must be present. Example: a mask of 9 (PUBLIC 1 |
                    // STATIC 8) on a public instance method gives 1 & 9 = 1, not 9, so it throws.
                    if (enforceModifiers > 0 && (theMethod.getModifiers() & enforceModifiers) != enforceModifiers) {
                        ReflectUtils.rethrow(new ReflectionException(theMethod + StringDecoder.d(31286) + enforceModifiers));
                    }
                    // Needed so invoke can call private or protected methods found above.
                    theMethod.setAccessible(true);
                }
                return;
            } catch (Exception e) {
                ReflectionException exception = new ReflectionException(e);
                // theClass is the class the loop was at when the exception arose.
                exception.setTargetClass(theClass);
                exception.setMethodName(name);
                ReflectUtils.rethrow(exception);
                return;
            } finally {
                // Runs on every path after the null-class check, so the final field is assigned
                // even when a rethrow leaves the constructor.
                this.method = theMethod;
            }
        }

        public Object invoke(Object receiver, Object... args) throws IllegalArgumentException, InvocationTargetException {
            Method method = this.method;
            // A null return means no method was found, the call failed or the method itself
            // returned null; callers cannot tell these apart.
            if (method == null) {
                return null;
            }
            try {
                // A null receiver only works for static methods. Any exception, including one
                // thrown by the invoked method, is caught below, logged with its message and
                // turned into null.
                return method.invoke(receiver, args);
            } catch (Exception e) {
                LogUtil2.logInfo(StringDecoder.d(31288), new StringBuilder(StringDecoder.d(31287)).append(e.getMessage()).toString());
                return null;
            }
        }

        public Method getMethod() {
            return this.method;
        }
    }

    private static void throwException(ReflectionException e) throws ReflectionException {
        throw e;
    }

    /**
     * Throws the given exception; MethodHolder uses it for modifier mismatches and lookup
     * failures.
     */
    public static void rethrow(ReflectionException e) throws ReflectionException {
        throwException(e);
    }
}
