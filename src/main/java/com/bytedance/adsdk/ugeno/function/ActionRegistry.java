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

    /** Null for an unknown or missing name. */
    public static ActionAdapter get(String name) {
        return name == null ? null : ADAPTERS.get(name);
    }
}
