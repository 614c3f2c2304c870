// Stand-in for Kuaishou's IoC container (com.kuaishou.commercial.utility.ioc, not served):
// a plain registry of one implementation per service interface, plus the application context.
package com.kuaishou.commercial.utility.ioc;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManager {
    private static final ConcurrentHashMap<Class<?>, Object> services = new ConcurrentHashMap<>();
    private static volatile Context context;
    private static volatile long initTime;

    private ServiceManager() {
    }

    public static void init(Context ctx) {
        context = ctx == null ? null : (ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx);
        initTime = System.currentTimeMillis();
    }

    public static Context getContext() {
        return context;
    }

    public static long getInitTime() {
        return initTime;
    }

    public static <T> void register(Class<T> type, T impl) {
        if (impl == null) services.remove(type);
        else services.put(type, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) services.get(type);
    }
}
