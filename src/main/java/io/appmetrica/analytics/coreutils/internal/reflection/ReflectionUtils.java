package io.appmetrica.analytics.coreutils.internal.reflection;

public final class ReflectionUtils {

    /** Whether the arguments are, one for one, instances of the given classes. */
    public static boolean isArgumentsOfClasses(Object[] args, Class<?>... classes) {
        if (args == null || args.length != classes.length) return false;
        for (int i = 0; i < args.length; i++) {
            if (!classes[i].isInstance(args[i])) return false;
        }
        return true;
    }
}
