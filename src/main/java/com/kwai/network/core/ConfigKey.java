/*
 * Named options that always evaluate to a fixed value, kept in a static registry by name that the
 * PARSER factory looks up. Four constants are registered when the class loads: two carry null, and
 * two carry Boolean TRUE and FALSE.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.HashMap;

public class ConfigKey extends NamedOption {
    public static final HashMap<String, ConfigKey> REGISTRY = new HashMap<>();
    public static final KeyPathFactory PARSER = new KeyPathFactory() {
        @Override
        public int getPriority() {
            return 5;
        }

        @Override
        public NamedOption create(String key) {
            // Returns null for any name that was never registered.
            return ConfigKey.REGISTRY.get(key);
        }
    };
    public static final ConfigKey DEFAULT_KEY = new ConfigKey(StringDecoder.decode(2143), null);
    public static final ConfigKey EMPTY_KEY = new ConfigKey(StringDecoder.decode(70533), null);
    public static final ConfigKey BOOLEAN_TRUE = new ConfigKey(StringDecoder.decode(1178), Boolean.TRUE);
    public static final ConfigKey BOOLEAN_FALSE = new ConfigKey(StringDecoder.decode(1180), Boolean.FALSE);
    public final Object value;

    public static void register(ConfigKey key) {
        // Registering a second key with the same name replaces the first in the registry.
        REGISTRY.put(key.name, key);
    }

    static {
        register(DEFAULT_KEY);
        register(EMPTY_KEY);
        register(BOOLEAN_TRUE);
        register(BOOLEAN_FALSE);
    }

    public ConfigKey(String name, Object value) {
        super(name);
        this.value = value;
    }

    @Override
    public Object evaluate(CommandContext context, Object obj) {
        // The context and input are ignored; the stored value is returned as is, and it may be
        // null.
        return this.value;
    }
}
