/*
 * A named option whose truth value is kept in a static map shared by all instances. The map is
 * keyed by the text after an 18-character prefix; evaluate reads it as 0 or 1, and onError writes
 * it.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.HashMap;

public class BooleanVariable extends NamedOption {

    /**
     * A key with no entry evaluates as 0.
     */
    public static final HashMap<String, Boolean> values = new HashMap<String, Boolean>();

    public static final KeyPathFactory factory = new KeyPathFactory() {
        @Override
        public int getPriority() {
            return 40;
        }

        @Override
        public NamedOption create(String name) {
            // Names that lack the prefix, or are only 18 characters long or shorter, are declined
            // with null.
            if (name.startsWith(StringDecoder.decode(70260)) && name.length() > 18) {
                String localName = name.substring(18);
                return new BooleanVariable(name, localName);
            } else {
                return null;
            }
        }
    };

    public final String key;

    public BooleanVariable(String name, String key) {
        super(name);
        this.key = key;
    }

    @Override
    public Object evaluate(CommandContext context, Object callbackConfig) {
        // No matter what the value of the boolean is, we need to set the return
        // value to 0 or 1
        return Boolean.TRUE.equals(values.get(key)) ? 1 : 0;
    }

    @Override
    public void onError(CommandContext context, Object value) {
        // Stores the truthiness of the given value, so later evaluations of the same key return 1
        // or 0 to match.
        values.put(key, ValueHelper.isTruthy(value));
    }
}
