package com.bytedance.adsdk.ugeno.function;

import java.util.HashMap;
import java.util.Map;

/** The template functions by name: the built-in ones of FunctionProvider. */
public final class ActionRegistry {

    private static final Map<String, ActionAdapter> ADAPTERS = new HashMap<>();

    static {
        for (ActionAdapter adapter : new FunctionProvider().getFunctions()) {
            ADAPTERS.put(adapter.getName(), adapter);
        }
    }

    private ActionRegistry() {
    }

    /** Adds a function by its name (UgenoManager: the host's actions and extensions); a later one replaces the earlier. */
    public static void register(ActionAdapter adapter) {
        if (adapter != null && adapter.getName() != null) {
            synchronized (ADAPTERS) {
                ADAPTERS.put(adapter.getName(), adapter);
            }
        }
    }

    /** Null for an unknown or missing name. */
    public static ActionAdapter get(String name) {
        if (name == null) {
            return null;
        }
        synchronized (ADAPTERS) {
            return ADAPTERS.get(name);
        }
    }
}
