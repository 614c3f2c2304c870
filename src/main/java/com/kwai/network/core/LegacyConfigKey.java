/*
 * A deprecated NamedOption. Its factory, at priority 20, claims strings that start with a decoded
 * prefix and maps the text after the first four characters to a ConfigKeySpec.KeyType constant.
 * evaluate returns that type only when the object equals the full stored string.
 */
package com.kwai.network.core;

import com.StringDecoder;

@Deprecated
public class LegacyConfigKey extends NamedOption {
    public static final KeyPathFactory FACTORY = new KeyPathFactory() {

        @Override
        public int getPriority() {
            return 20;
        }

        @Override
        public NamedOption create(String str) {
            if (str.startsWith(StringDecoder.decode(22827))) {
                // Drops the first four characters; the rest must match a KeyType constant name
                // exactly.
                String substring = str.substring(4);
                try {
                    return new LegacyConfigKey(str, ConfigKeySpec.KeyType.valueOf(substring));
                } catch (IllegalArgumentException e) {
                    return new LegacyConfigKey(str, ConfigKeySpec.KeyType.DEFAULT);
                }
            }
            // null tells the caller this factory does not handle the string.
            return null;
        }
    };
    public final ConfigKeySpec.KeyType keyType;

    public LegacyConfigKey(String str, ConfigKeySpec.KeyType keyType) {
        super(str);
        this.keyType = keyType;
    }

    @Override
    public Object evaluate(CommandContext commandContext, Object obj) {
        // Any other object, including null, evaluates to DEFAULT.
        if (this.name.equals(obj)) {
            return this.keyType;
        }
        return ConfigKeySpec.KeyType.DEFAULT;
    }
}
