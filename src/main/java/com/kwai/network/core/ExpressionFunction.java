/*
 * A named option that FACTORY creates only for names that carry a fixed prefix and are longer than
 * 11 characters.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class ExpressionFunction extends NamedOption {

    public static final KeyPathFactory FACTORY = new KeyPathFactory() {
        @Override
        public int getPriority() {
            return 31;
        }

        @Override
        public NamedOption create(String name) {
            // Everything after the first 11 characters is taken as the function body; a shorter or
            // non-matching name yields null.
            if (name.startsWith(StringDecoder.decode(77027)) && name.length() > 11) {
                String functionBody = name.substring(11);
                return new ExpressionFunction(name, functionBody);
            }
            return null;
        }
    };

    public ExpressionFunction(String name, String functionBody) {
        super(name);
    }

    @Override
    public Object evaluate(CommandContext context, Object arg) {
        return null;
    }
}
