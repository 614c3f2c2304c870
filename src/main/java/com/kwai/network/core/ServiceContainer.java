package com.kwai.network.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** A render task's services, one implementation per service type. */
public class ServiceContainer implements ServiceHost, Theme {
    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    /** A null implementation removes the service. */
    public <T> void register(Class<T> type, T service) {
        if (service == null) {
            services.remove(type);
        } else {
            services.put(type, service);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> type) {
        return (T) services.get(type);
    }
}
