/*
 * A named function node that cannot be evaluated: apply always throws IllegalStateException, whose
 * message is the symbol followed by a decoded text.
 */
package com.kwai.network.core;

import com.StringDecoder;

import evbelor.vfito.StringCipher;

public class PlaceholderValue extends RpnFunction {
    public PlaceholderValue(String variableName) {
        super(variableName, 0);
    }

    @Override
    public Object apply(CommandContext context, Object scope, Object receiver) {
        throw new IllegalStateException(StringCipher.append(new StringBuilder(), symbol, StringDecoder.decode(30799)));
    }
}
