package com.bytedance.adsdk.ugeno.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The event actions (triggers) by the type or name a template gives them. The SDK registers its
 * triggers here at init, each under its name (UgenoRegistrar's trigger list).
 */
public final class ActionRegistry {

    private static final Map<String, ActionFactory> FACTORIES = new ConcurrentHashMap<>();

    private ActionRegistry() {
    }

    public static void register(String name, ActionFactory factory) {
        if (name != null && factory != null) {
            FACTORIES.put(name, factory);
        }
    }

    /** Null for an unknown or missing name. */
    public static ActionFactory getFactory(String name) {
        return name == null ? null : FACTORIES.get(name);
    }
}
