/*
 * Wraps one fixed object reference; toString puts a decoded prefix before the value's string form,
 * which reads "null" when the value is null.
 */
package com.kwai.network.core;

import com.StringDecoder;

public class ValueWrapper {
    public final Object value;

    public ValueWrapper(Object o) {
        value = o;
    }

    @Override
    public String toString() {
        return StringDecoder.d(30721) + value;
    }
}
