/*
 * Immutable holder of a single name string, with a shared EMPTY instance built from a fixed
 * string.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class NamedKey
{
    public static final NamedKey EMPTY = new NamedKey(StringDecoder.decode(2389));
    public final String value;

    public NamedKey(final String varName)
    {
        this.value = varName;
    }
}
