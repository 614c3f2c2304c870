/*
 * The base for named options: subclasses evaluate against a command context, onError always throws
 * IllegalArgumentException naming the option, and toString returns the name.
 */
package com.kwai.network.core;

import com.StringDecoder;

public abstract class NamedOption implements RpnEvaluable {
    public final String name;

    public NamedOption(String str) {
        this.name = str;
    }

    @Override
    public abstract Object evaluate(CommandContext commandContext, Object obj);

    public void onError(CommandContext commandContext, Object obj) {
        throw new IllegalArgumentException(StringDecoder.decode(2699) + this.name);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
