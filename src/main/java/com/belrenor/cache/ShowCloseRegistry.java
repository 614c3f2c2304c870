package com.belrenor.cache;

import java.util.concurrent.ConcurrentHashMap;

/** The close handlers of the running shows, by show id (AbstractShowCallback registers them). */
public final class ShowCloseRegistry {
    private static volatile ShowCloseRegistry instance;

    public final ConcurrentHashMap<String, ShowCloseHandler> handlers = new ConcurrentHashMap<>();

    public static ShowCloseRegistry getInstance() {
        if (instance == null) {
            synchronized (ShowCloseRegistry.class) {
                if (instance == null) {
                    instance = new ShowCloseRegistry();
                }
            }
        }
        return instance;
    }
}
