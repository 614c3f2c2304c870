/*
 * Supplies a path option that ignores the context and the input and returns a fixed string cut
 * from the path itself. Its factory recognises such paths by their prefix and reports priority 22.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class ConstantValue extends NamedOption {
    public static final KeyPathFactory FACTORY = new KeyPathFactory() {
        @Override
        public NamedOption create(String path) {
            if (path.startsWith(StringDecoder.decode(30677))) {
                // Everything from index 9 onward becomes the value, so a matching path exactly
                // nine characters long yields an empty value.
                String value = path.substring(9);
                return new ConstantValue(path, value);
            } else {
                // A null result tells the caller that this factory does not handle the path.
                return null;
            }
        }

        @Override
        public int getPriority() {
            return 22;
        }
    };
    public final String value;

    public ConstantValue(String path, String value) {
        super(path);
        this.value = value;
    }

    @Override
    public Object evaluate(CommandContext context, Object input) {
        return value;
    }
}
