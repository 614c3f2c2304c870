package com.ironsource.adqualitysdk.sdk.strings;

import java.util.HashMap;
import java.util.Map;

/** The names a rule sees: its own, then its enclosing scope's. */
public class ConfigHolder2 {
    private final ConfigHolder2 parent;
    private final Map<String, Object> values = new HashMap<>();

    /** A new outermost scope. */
    public static ConfigHolder2 create() {
        return new ConfigHolder2(null);
    }

    public ConfigHolder2(ConfigHolder2 parent) {
        this.parent = parent;
    }

    public final void define(String name, Object value) {
        values.put(name, value);
    }

    /** A variable's value; a name no scope holds is an error. */
    public final Object resolve(String name) {
        for (ConfigHolder2 scope = this; scope != null; scope = scope.parent) {
            if (scope.values.containsKey(name)) {
                return scope.values.get(name);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** A function: the same search, for a name called. */
    public final Object lookup(String name) {
        return resolve(name);
    }
}
